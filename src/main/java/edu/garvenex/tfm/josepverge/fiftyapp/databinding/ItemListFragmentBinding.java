/*
 * Binds a list screen that switches between a RecyclerView and a loading TextView from one
 * boolean. setIsLoading stores the flag, sets a dirty bit and requests a rebind. executeBindings
 * then passes the flag to one view and its negation to the other through BindingAdapters.showHide.
 * The two views always receive opposite values. The factories check the root's layout tag before
 * constructing the binding.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import edu.garvenex.tfm.josepverge.fiftyapp.BR;

public class ItemListFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView itemsList;
    @NonNull
    public final android.widget.TextView loadingTv;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private boolean mIsLoading;

    public ItemListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 the LinearLayout root, 1 the loading text, 2 the list. No view is looked
        // up by id, so sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemsList = (android.support.v7.widget.RecyclerView) bindings[2];
        this.itemsList.setTag(null);
        this.loadingTv = (android.widget.TextView) bindings[1];
        this.loadingTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Until setIsLoading is called, mIsLoading is false. The first pass therefore gives the
        // list true and the loading text false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit is set. That is enough because executeBindings tests
                // the mask 0x3L.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isLoading == variableId) {
            // The value is cast to Boolean and then unboxed. Passing null for BR.isLoading throws
            // NullPointerException, and a non-Boolean throws ClassCastException.
            setIsLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every call marks bit 0x1 and schedules a rebind, even when the value is unchanged.
     */
    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }
    public boolean getIsLoading() {
        return mIsLoading;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing outside setIsLoading triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock. A setter racing with this
            // pass re-marks them and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLoading = mIsLoading;
        boolean isLoadingNot = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, isLoading true gives isLoadingNot false. The list then receives false
            // and the loading text receives true, and the reverse when loading ends.
            isLoadingNot = !isLoading;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.BindingAdapters.showHide(this.itemsList, isLoadingNot);
            edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.BindingAdapters.showHide(this.loadingTv, isLoading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ItemListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, edu.garvenex.tfm.josepverge.fiftyapp.R.layout.item_list_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then runs the same tag check as bind.
        return bind(inflater.inflate(edu.garvenex.tfm.josepverge.fiftyapp.R.layout.item_list_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static ItemListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemListFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The constructor nulls the root's tag, so calling bind again on a view it has already
        // bound fails this check.
        if (!"layout/item_list_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemListFragmentBinding(bindingComponent, view);
    }
}
