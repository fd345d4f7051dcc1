package android.databinding;

import android.view.View;

/**
 * Created by {@link DataBindingUtil} with {@code new}: hands each call on to the app's
 * {@link DataBinderMapperImpl}.
 */
public class DataBinderMapper {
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
