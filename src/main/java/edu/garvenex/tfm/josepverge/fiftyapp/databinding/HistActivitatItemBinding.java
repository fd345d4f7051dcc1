/*
 * Binds one activity-history record to a card layout with three text views. Handing a record to
 * setRegActivitat, directly or through setVariable, stores it and sets bit 0x1 of mDirtyFlags.
 * invalidateAll sets bit 0x2 instead. Both then request a rebind. executeBindings later takes and
 * clears the flags under the object's lock, reads time, type and date from the record once, and
 * writes them to the views. The static inflate and bind methods create the binding, and bind only
 * accepts a root view whose tag names this layout.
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
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreActivitat;

public class HistActivitatItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The container is found by its id rather than by a binding tag, so it takes slot 4 of the
        // five-slot array, after the four tagged views in slots 0 to 3.
        sViewsWithIds.put(R.id.cl_hist_activitat_list, 4);
    }

    @NonNull
    public final android.support.constraint.ConstraintLayout clHistActivitatList;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    public final android.widget.TextView tvHactDataHoraItem;
    @NonNull
    public final android.widget.TextView tvHactTempsItem;
    @NonNull
    public final android.widget.TextView tvHactTipusActItem;
    @Nullable
    private RegistreActivitat mRegActivitat;

    public HistActivitatItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree once and fills a five-element array: tagged views go to
        // the index in their tag, and the container goes to the slot given by the id mapping
        // above. sIncludes is null because the layout includes nothing.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.clHistActivitatList = (android.support.constraint.ConstraintLayout) bindings[4];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        // Each view that later receives data has its mapping tag cleared once it has been read;
        // the container, found by id, is left as it is.
        this.mboundView0.setTag(null);
        this.tvHactDataHoraItem = (android.widget.TextView) bindings[2];
        this.tvHactDataHoraItem.setTag(null);
        this.tvHactTempsItem = (android.widget.TextView) bindings[1];
        this.tvHactTempsItem.setTag(null);
        this.tvHactTipusActItem = (android.widget.TextView) bindings[3];
        this.tvHactTipusActItem.setTag(null);
        setRootTag(root);
        // Marks everything stale so the first pass writes either the record values or, if no
        // record has been set yet, the null defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 from setRegActivitat is absorbed.
                // That loses nothing, because both bits trigger the same full refresh in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; the flags are cleared only
            // there.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.regActivitat == variableId) {
            setRegActivitat((RegistreActivitat) variable);
        }
        else {
            // An unknown variable id leaves the binding untouched and returns false. A matching id
            // with an object that is not a RegistreActivitat throws ClassCastException at the
            // cast.
            variableSet = false;
        }
            return variableSet;
    }

    public void setRegActivitat(@Nullable RegistreActivitat RegActivitat) {
        this.mRegActivitat = RegActivitat;
        synchronized(this) {
            // The flag is set under the same lock executeBindings uses to read and zero the flags,
            // so this change cannot be wiped out between that read and that write.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.regActivitat);
        // This only schedules the refresh; the views change when executeBindings runs.
        super.requestRebind();
    }
    @Nullable
    public RegistreActivitat getRegActivitat() {
        return mRegActivitat;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the record itself is not observed. Editing its fields after it has
        // been set does not refresh the views until setRegActivitat or invalidateAll is called
        // again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock, so a change made while the views are
            // being written sets a fresh bit and is picked up by the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String regActivitatTipusActivitat = null;
        int regActivitatTemps = 0;
        java.util.Date regActivitatDataHora = null;
        // The field is read once into a local so that all three views are filled from the same
        // record, even if setRegActivitat runs during the pass.
        edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreActivitat regActivitat = mRegActivitat;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no record the defaults stay: null for the type and the date, and 0 for the
                // time, so the time view is given 0.
                if (regActivitat != null) {
                    // read regActivitat.temps
                    regActivitatTemps = regActivitat.getTemps();
                    // read regActivitat.tipusActivitat
                    regActivitatTipusActivitat = regActivitat.getTipusActivitat();
                    // read regActivitat.dataHora
                    regActivitatDataHora = regActivitat.getDataHora();
                }
        }
        // The mask 0x3 covers both the record bit and the invalidateAll bit, so either one
        // rewrites all three views together.
        if ((dirtyFlags & 0x3L) != 0) {

            // The date and the time are passed unformatted to the app's own adapters together with
            // their views; the type string is set directly.
            edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.BindingAdapters.formatDataHora(this.tvHactDataHoraItem, regActivitatDataHora);
            edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.BindingAdapters.tempsEnMinuts(this.tvHactTempsItem, regActivitatTemps);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHactTipusActItem, regActivitatTipusActivitat);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before any
     * binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): regActivitat
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static HistActivitatItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistActivitatItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding of this type for the
        // inflated root.
        return android.databinding.DataBindingUtil.<HistActivitatItemBinding>inflate(inflater, edu.garvenex.tfm.josepverge.fiftyapp.R.layout.hist_activitat_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HistActivitatItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistActivitatItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, so no parent layout parameters are applied to
        // the root; bind then checks the root and wraps it.
        return bind(inflater.inflate(edu.garvenex.tfm.josepverge.fiftyapp.R.layout.hist_activitat_item, null, false), bindingComponent);
    }
    @NonNull
    public static HistActivitatItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistActivitatItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must match this layout's tag exactly. Any other view is rejected with a
        // RuntimeException that reports the tag that was found.
        if (!"layout/hist_activitat_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HistActivitatItemBinding(bindingComponent, view);
    }
}
