/*
 * Binds one food-history record to a card with a quantity text, a date text and two check boxes.
 * setRegAlimentacio stores the record and sets bit 0x1 of mDirtyFlags, invalidateAll sets bit 0x2,
 * and each then requests a rebind. executeBindings takes and clears the flags under the object's
 * lock and reads the quantity, the date and the fruit and vegetable flags from the record. It
 * turns the quantity into text and pushes all four values to their views. The binding is created
 * through the static inflate and bind methods, and bind refuses any root whose tag does not name
 * this layout.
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
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreAlimentacio;

public class HistAlimentacioItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Three views are located by id rather than by binding tag; they fill slots 5 to 7, after
        // the five tagged views in slots 0 to 4.
        sViewsWithIds.put(R.id.cl_hist_alimentacio_list, 5);
        sViewsWithIds.put(R.id.tv_hali_fruita_item, 6);
        sViewsWithIds.put(R.id.tv_hali_verdura_item, 7);
    }

    @NonNull
    public final android.widget.CheckBox checkBoxFruita;
    @NonNull
    public final android.widget.CheckBox checkBoxVerdura;
    @NonNull
    public final android.support.constraint.ConstraintLayout clHistAlimentacioList;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    public final android.widget.TextView tvHaliDataHoraItem;
    @NonNull
    public final android.widget.TextView tvHaliFruitaItem;
    @NonNull
    public final android.widget.TextView tvHaliQuantitatItem;
    @NonNull
    public final android.widget.TextView tvHaliVerduraItem;
    @Nullable
    private RegistreAlimentacio mRegAlimentacio;

    public HistAlimentacioItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A single pass over the view tree fills the eight-slot array that the casts below read
        // from.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.checkBoxFruita = (android.widget.CheckBox) bindings[3];
        this.checkBoxFruita.setTag(null);
        this.checkBoxVerdura = (android.widget.CheckBox) bindings[4];
        this.checkBoxVerdura.setTag(null);
        this.clHistAlimentacioList = (android.support.constraint.ConstraintLayout) bindings[5];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHaliDataHoraItem = (android.widget.TextView) bindings[2];
        this.tvHaliDataHoraItem.setTag(null);
        // This text view and tvHaliVerduraItem get no data in executeBindings, so their tags are
        // not cleared; they are only exposed as fields.
        this.tvHaliFruitaItem = (android.widget.TextView) bindings[6];
        this.tvHaliQuantitatItem = (android.widget.TextView) bindings[1];
        this.tvHaliQuantitatItem.setTag(null);
        this.tvHaliVerduraItem = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Marks everything stale so the first pass writes either the record values or, if no
        // record has been set, the defaults of unchecked boxes and a quantity of "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which absorbs a pending 0x1; that is harmless
                // because both bits lead to the same full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; only executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.regAlimentacio == variableId) {
            setRegAlimentacio((RegistreAlimentacio) variable);
        }
        else {
            // An unknown id changes nothing and returns false. A matching id with an object of the
            // wrong type throws ClassCastException at the cast.
            variableSet = false;
        }
            return variableSet;
    }

    public void setRegAlimentacio(@Nullable RegistreAlimentacio RegAlimentacio) {
        this.mRegAlimentacio = RegAlimentacio;
        synchronized(this) {
            // The flag is set under the lock that executeBindings uses to read and zero the flags,
            // so this change cannot be lost between those two steps.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.regAlimentacio);
        // This only schedules the refresh; the views update when executeBindings runs.
        super.requestRebind();
    }
    @Nullable
    public RegistreAlimentacio getRegAlimentacio() {
        return mRegAlimentacio;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The record is not observed, so changing its fields after setting it leaves the views
        // stale until setRegAlimentacio or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the flags together under the lock means a change that arrives
            // during this pass sets a new bit for the next pass.
            mDirtyFlags = 0;
        }
        boolean regAlimentacioVerdura = false;
        boolean regAlimentacioFruita = false;
        java.util.Date regAlimentacioDataHora = null;
        java.lang.String integerToStringRegAlimentacioQuantitat = null;
        // The field is read once so that all four views are filled from the same record, even if
        // the setter runs during the pass.
        edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreAlimentacio regAlimentacio = mRegAlimentacio;
        int regAlimentacioQuantitat = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the record is null, both booleans stay false, the date stays null and the
                // quantity stays 0. Integer.toString still runs, so the quantity view shows "0"
                // and both boxes show unchecked.
                if (regAlimentacio != null) {
                    // read regAlimentacio.verdura
                    regAlimentacioVerdura = regAlimentacio.isVerdura();
                    // read regAlimentacio.dataHora
                    regAlimentacioDataHora = regAlimentacio.getDataHora();
                    // read regAlimentacio.quantitat
                    regAlimentacioQuantitat = regAlimentacio.getQuantitat();
                    // read regAlimentacio.fruita
                    regAlimentacioFruita = regAlimentacio.isFruita();
                }


                // read Integer.toString(regAlimentacio.quantitat)
                integerToStringRegAlimentacioQuantitat = java.lang.Integer.toString(regAlimentacioQuantitat);
        }
        // Either flag bit rewrites all four views. The checked state is set from the record on
        // every pass, overwriting any tick made on the boxes themselves.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxFruita, regAlimentacioFruita);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxVerdura, regAlimentacioVerdura);
            edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.BindingAdapters.formatDataHora(this.tvHaliDataHoraItem, regAlimentacioDataHora);
            // The quantity appears as plain decimal text; for example, a quantity of 12 is set as
            // "12".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHaliQuantitatItem, integerToStringRegAlimentacioQuantitat);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): regAlimentacio
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static HistAlimentacioItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistAlimentacioItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding of this type for the
        // inflated root.
        return android.databinding.DataBindingUtil.<HistAlimentacioItemBinding>inflate(inflater, edu.garvenex.tfm.josepverge.fiftyapp.R.layout.hist_alimentacio_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HistAlimentacioItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistAlimentacioItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so no parent layout parameters reach the root;
        // bind then checks the root and wraps it.
        return bind(inflater.inflate(edu.garvenex.tfm.josepverge.fiftyapp.R.layout.hist_alimentacio_item, null, false), bindingComponent);
    }
    @NonNull
    public static HistAlimentacioItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistAlimentacioItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying exactly this layout's tag is accepted; any other view throws a
        // RuntimeException that shows the tag it had.
        if (!"layout/hist_alimentacio_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HistAlimentacioItemBinding(bindingComponent, view);
    }
}
