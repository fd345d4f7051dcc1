/*
 * Binds the activity_usuari layout, which has no variables. The constructor maps the root
 * LinearLayout and the toolbar once, and the only flag the binding ever sets is the full-rebind
 * bit 0x1, which executeBindings clears without touching a view.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import edu.garvenex.tfm.josepverge.fiftyapp.R;

/**
 * Vincula el layout activity_usuari, que no té variables: només la toolbar i l'arrel.
 */
public class ActivityUsuariBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_tb_profile_usuari, 1);
    }
    // views
    @NonNull
    public final android.support.v7.widget.Toolbar detailTbProfileUsuari;
    @NonNull
    public final android.widget.LinearLayout linearLayoutProfileUsuari;

    public ActivityUsuariBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observable fields, because the layout has no expressions to watch.
        super(bindingComponent, root, 0);
        // Slots: 0 arrel, 1 toolbar.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.detailTbProfileUsuari = (android.support.v7.widget.Toolbar) bindings[1];
        this.linearLayoutProfileUsuari = (android.widget.LinearLayout) bindings[0];
        // Clears the view tag that was used to find the root during mapping; setRootTag then links
        // the root to this binding.
        this.linearLayoutProfileUsuari.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag, so hasPendingBindings reports true until the rebind
                // requested below has run.
                mDirtyFlags = 0x1L;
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

    /**
     * Cap variable: qualsevol id retorna false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered, so no change can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Res a vincular: només es netegen els flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
