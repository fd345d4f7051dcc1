package android.databinding;

/**
 * Component handed to the binding classes. The app's binding adapters are all static, so it
 * carries no getters.
 */
public interface DataBindingComponent {
}
