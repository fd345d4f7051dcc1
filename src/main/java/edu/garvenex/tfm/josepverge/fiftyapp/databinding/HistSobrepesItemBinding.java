/*
 * Binds one weight-history record to a card with four text views: three show float values and one
 * shows the date. setRegSobrepes keeps the record and sets bit 0x1 of mDirtyFlags, invalidateAll
 * sets bit 0x2, and both then ask for a rebind. executeBindings swaps the flags to zero under the
 * object's lock and reads the three floats and the date from the record once. It then passes each
 * value, together with its view, to the app's formatting adapters. The static inflate and bind
 * methods build the binding, and bind only takes a root tagged for this layout.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import edu.garvenex.tfm.josepverge.fiftyapp.BR;
import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreSobrepes;

public class HistSobrepesItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The container is found by id and placed in slot 5, after the five tagged views in slots
        // 0 to 4.
        sViewsWithIds.put(R.id.cl_hist_sobrepes_list, 5);
    }

    @NonNull
    public final android.support.constraint.ConstraintLayout clHistSobrepesList;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    public final android.widget.TextView tvHsobAltItem;
    @NonNull
    public final android.widget.TextView tvHsobDataHoraItem;
    @NonNull
    public final android.widget.TextView tvHsobImcItem;
    @NonNull
    public final android.widget.TextView tvHsobPesItem;
    @Nullable
    private RegistreSobrepes mRegSobrepes;

    public HistSobrepesItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One walk of the view tree fills the six-slot array used by the casts below; the layout
        // has no includes.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.clHistSobrepesList = (android.support.constraint.ConstraintLayout) bindings[5];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        // Each view that receives data has its mapping tag cleared once read; the container, found
        // by id, keeps its own.
        this.mboundView0.setTag(null);
        this.tvHsobAltItem = (android.widget.TextView) bindings[4];
        this.tvHsobAltItem.setTag(null);
        this.tvHsobDataHoraItem = (android.widget.TextView) bindings[2];
        this.tvHsobDataHoraItem.setTag(null);
        this.tvHsobImcItem = (android.widget.TextView) bindings[1];
        this.tvHsobImcItem.setTag(null);
        this.tvHsobPesItem = (android.widget.TextView) bindings[3];
        this.tvHsobPesItem.setTag(null);
        setRootTag(root);
        // Marks everything stale so the first pass writes either the record values or, without a
        // record, the zero defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, absorbing a pending 0x1; both bits produce the
                // same full refresh, so nothing is missed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means executeBindings still has a pass to make; only that method
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.regSobrepes == variableId) {
            setRegSobrepes((RegistreSobrepes) variable);
        }
        else {
            // An unknown id returns false and leaves the binding as it was. A matching id with an
            // object that is not a RegistreSobrepes fails at the cast with ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    public void setRegSobrepes(@Nullable RegistreSobrepes RegSobrepes) {
        this.mRegSobrepes = RegSobrepes;
        synchronized(this) {
            // The flag is set under the lock that executeBindings uses to read and zero the flags,
            // so this change cannot be lost between those two steps.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.regSobrepes);
        // This only schedules the refresh; the views change when executeBindings runs.
        super.requestRebind();
    }
    @Nullable
    public RegistreSobrepes getRegSobrepes() {
        return mRegSobrepes;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The record is not observed, so changes to its fields after it has been set are not shown
        // until setRegSobrepes or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together means a change that arrives during this pass
            // sets a new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        float regSobrepesImc = 0f;
        java.util.Date regSobrepesDataHora = null;
        float regSobrepesAlt = 0f;
        float regSobrepesPes = 0f;
        // Reading the field once keeps all four views on the same record, even if the setter runs
        // during the pass.
        edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreSobrepes regSobrepes = mRegSobrepes;

        if ((dirtyFlags & 0x3L) != 0) {



                // Without a record the three floats stay 0f and the date stays null, so the three
                // float views are each formatted from 0f.
                if (regSobrepes != null) {
                    // read regSobrepes.imc
                    regSobrepesImc = regSobrepes.getImc();
                    // read regSobrepes.dataHora
                    regSobrepesDataHora = regSobrepes.getDataHora();
                    // read regSobrepes.alt
                    regSobrepesAlt = regSobrepes.getAlt();
                    // read regSobrepes.pes
                    regSobrepesPes = regSobrepes.getPes();
                }
        }
        // Either the record bit or the invalidateAll bit rewrites all four views together.
        if ((dirtyFlags & 0x3L) != 0) {

            // All three float values go through the same formatFloat adapter as raw floats; only
            // the date uses a different adapter.
            edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.BindingAdapters.formatFloat(this.tvHsobAltItem, regSobrepesAlt);
            edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.BindingAdapters.formatDataHora(this.tvHsobDataHoraItem, regSobrepesDataHora);
            edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.BindingAdapters.formatFloat(this.tvHsobImcItem, regSobrepesImc);
            edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.BindingAdapters.formatFloat(this.tvHsobPesItem, regSobrepesPes);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): regSobrepes
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static HistSobrepesItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistSobrepesItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding of this type for the
        // inflated root.
        return android.databinding.DataBindingUtil.<HistSobrepesItemBinding>inflate(inflater, edu.garvenex.tfm.josepverge.fiftyapp.R.layout.hist_sobrepes_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HistSobrepesItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistSobrepesItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so no parent layout parameters are applied; bind
        // then checks the root and wraps it.
        return bind(inflater.inflate(edu.garvenex.tfm.josepverge.fiftyapp.R.layout.hist_sobrepes_item, null, false), bindingComponent);
    }
    @NonNull
    public static HistSobrepesItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistSobrepesItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must be exactly this layout's tag. Otherwise a RuntimeException reports
        // the tag that was found.
        if (!"layout/hist_sobrepes_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HistSobrepesItemBinding(bindingComponent, view);
    }
}
