package android.databinding;

import android.view.View;

/**
 * Created by {@link DataBindingUtil} with {@code new}: hands each call on to the app's
 * {@link DataBinderMapperImpl}.
 */
public class DataBinderMapper {
    /** The app's minSdkVersion, read by {@link ViewDataBinding}. */
    static final int TARGET_MIN_SDK = 21;

    private DataBinderMapperImpl mImpl;

    private DataBinderMapperImpl impl() {
        if (mImpl == null) {
            mImpl = new DataBinderMapperImpl();
        }
        return mImpl;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        return impl().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        return impl().getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    public String convertBrIdToString(int localId) {
        return impl().convertBrIdToString(localId);
    }
}
