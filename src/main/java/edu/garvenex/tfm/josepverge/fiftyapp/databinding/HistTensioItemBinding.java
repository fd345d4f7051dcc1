/*
 * Binds one blood-pressure history card to a RegistreTensio record. Setting the record marks a
 * dirty bit and requests a rebind. executeBindings then reads five values from the record: the
 * measurement number, date-time, tas, tad and ppm. It turns the four integers into decimal strings
 * and writes them, with the formatted date, into five TextViews. The inflate and bind factories
 * build the binding only after checking the root view's layout tag. Setters and the rebind pass
 * share a single dirty-flag long, read and written under synchronized(this).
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
import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTensio;

public class HistTensioItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The list container carries no expression and is located by id, so it gets the last slot,
        // 6.
        sViewsWithIds.put(R.id.cl_hist_tensio_list, 6);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout clHistTensioList;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    public final android.widget.TextView tvHtenDataHoraItem;
    @NonNull
    public final android.widget.TextView tvHtenMesuraItem;
    @NonNull
    public final android.widget.TextView tvHtenPpmItem;
    @NonNull
    public final android.widget.TextView tvHtenTadItem;
    @NonNull
    public final android.widget.TextView tvHtenTasItem;
    // variables
    @Nullable
    private RegistreTensio mRegTensio;

    public HistTensioItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns 7 entries. The slots are: 0 the card root, 1 measurement number, 2 date-time, 3
        // tas, 4 tad, 5 ppm, 6 the container. Swapping an index here would put a value in the
        // wrong TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.clHistTensioList = (android.support.constraint.ConstraintLayout) bindings[6];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        // Each bound view's marker tag is cleared after mapping so the tag can be reused.
        this.mboundView0.setTag(null);
        this.tvHtenDataHoraItem = (android.widget.TextView) bindings[2];
        this.tvHtenDataHoraItem.setTag(null);
        this.tvHtenMesuraItem = (android.widget.TextView) bindings[1];
        this.tvHtenMesuraItem.setTag(null);
        this.tvHtenPpmItem = (android.widget.TextView) bindings[5];
        this.tvHtenPpmItem.setTag(null);
        this.tvHtenTadItem = (android.widget.TextView) bindings[4];
        this.tvHtenTadItem.setTag(null);
        this.tvHtenTasItem = (android.widget.TextView) bindings[3];
        this.tvHtenTasItem.setTag(null);
        setRootTag(root);
        // Forces the first pass to fill every view, even before setRegTensio is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with the invalidate-all bit 0x2L, which the 0x3L test
                // in executeBindings treats the same as a record change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.regTensio returns false; a non-RegistreTensio value for this id
        // throws ClassCastException.
        if (BR.regTensio == variableId) {
            setRegTensio((RegistreTensio) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the record, even with the same instance, sets bit 0x1. It also notifies
     * BR.regTensio listeners and schedules a rebind. The views update only when that rebind runs.
     */
    public void setRegTensio(@Nullable RegistreTensio RegTensio) {
        this.mRegTensio = RegTensio;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.regTensio);
        super.requestRebind();
    }
    @Nullable
    public RegistreTensio getRegTensio() {
        return mRegTensio;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and reset under the lock. A concurrent setRegTensio during
            // this pass then leaves a new bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int regTensioTas = 0;
        java.lang.String integerToStringRegTensioTad = null;
        java.lang.String integerToStringRegTensioTas = null;
        edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTensio regTensio = mRegTensio;
        int regTensioPpm = 0;
        int regTensioTad = 0;
        int regTensioNumMesura = 0;
        java.util.Date regTensioDataHora = null;
        java.lang.String integerToStringRegTensioNumMesura = null;
        java.lang.String integerToStringRegTensioPpm = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no record, the four ints stay 0 and the date stays null. Each number view
                // then shows "0" and formatDataHora receives null.
                if (regTensio != null) {
                    // read regTensio.tas
                    regTensioTas = regTensio.getTas();
                    // read regTensio.dataHora
                    regTensioDataHora = regTensio.getDataHora();
                    // read regTensio.ppm
                    regTensioPpm = regTensio.getPpm();
                    // read regTensio.tad
                    regTensioTad = regTensio.getTad();
                    // read regTensio.numMesura
                    regTensioNumMesura = regTensio.getNumMesura();
                }
            // For example, tas 135 becomes "135". Values are shown as plain decimal integers with
            // no unit or padding.
            integerToStringRegTensioTas = java.lang.Integer.toString(regTensioTas);


            integerToStringRegTensioPpm = java.lang.Integer.toString(regTensioPpm);
            integerToStringRegTensioTad = java.lang.Integer.toString(regTensioTad);
            integerToStringRegTensioNumMesura = java.lang.Integer.toString(regTensioNumMesura);
        }
        // Both flag bits lead to the same full rewrite: all five views are set together, and none
        // is updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {

            // The date goes through the shared formatDataHora adapter, as the item cards do. The
            // numbers use the standard TextView setter.
            edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.BindingAdapters.formatDataHora(this.tvHtenDataHoraItem, regTensioDataHora);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHtenMesuraItem, integerToStringRegTensioNumMesura);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHtenPpmItem, integerToStringRegTensioPpm);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHtenTadItem, integerToStringRegTensioTad);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHtenTasItem, integerToStringRegTensioTas);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): regTensio
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static HistTensioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistTensioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, so the parent and attachToRoot behave as in
        // LayoutInflater.
        return DataBindingUtil.inflate(inflater, edu.garvenex.tfm.josepverge.fiftyapp.R.layout.hist_tensio_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HistTensioItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistTensioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(edu.garvenex.tfm.josepverge.fiftyapp.R.layout.hist_tensio_item, null, false), bindingComponent);
    }
    @NonNull
    public static HistTensioItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistTensioItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound (its root tag was nulled by the
        // constructor), fails here with a RuntimeException naming the tag it found.
        if (!"layout/hist_tensio_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HistTensioItemBinding(bindingComponent, view);
    }
}
