/*
 * Binds one smoking-history card to a RegistreTabaquisme record. The constructor finds the card's
 * views once. Each call to setRegTabaquisme then sets a dirty bit and asks for a rebind. The
 * rebind runs executeBindings, which reads the record's date-time and quantity and writes them
 * into an ImageView and two TextViews through the shared BindingAdapters. Instances come from the
 * inflate or bind factories, which check the root view's layout tag first. The dirty-flag long,
 * guarded by synchronized(this), is the only state shared between the setters and the rebind pass.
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
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTabaquisme;

public class HistTabaquismeItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // This container has no binding expression, so it is found by its id and stored in slot 4
        // of the bindings array, after the four tagged views in slots 0 to 3.
        sViewsWithIds.put(R.id.cl_hist_tabaquisme_list, 4);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout clHistTabaquismeList;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    public final android.widget.ImageView tvHtabCorItem;
    @NonNull
    public final android.widget.TextView tvHtabDataHoraItem;
    @NonNull
    public final android.widget.TextView tvHtabQuantitatItem;
    // variables
    @Nullable
    private RegistreTabaquisme mRegTabaquisme;

    public HistTabaquismeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns 5 entries; each cast below depends on its index
        // matching this layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.clHistTabaquismeList = (android.support.constraint.ConstraintLayout) bindings[4];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        // Clears the marker tag that mapBindings used to find this view, so the tag is free for
        // other code.
        this.mboundView0.setTag(null);
        this.tvHtabCorItem = (android.widget.ImageView) bindings[3];
        this.tvHtabCorItem.setTag(null);
        this.tvHtabDataHoraItem = (android.widget.TextView) bindings[2];
        this.tvHtabDataHoraItem.setTag(null);
        this.tvHtabQuantitatItem = (android.widget.TextView) bindings[1];
        this.tvHtabQuantitatItem.setTag(null);
        // Stores this binding on the root view, so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the invalidate-all bit, and executeBindings tests the mask 0x3L. This
                // bit alone therefore rewrites every view, even when no record has been set.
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
        // Only BR.regTabaquisme is recognised; any other id returns false and leaves the state
        // untouched.
        if (BR.regTabaquisme == variableId) {
            setRegTabaquisme((RegistreTabaquisme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null record is allowed. On the next pass the quantity shows "0" and the date adapter
     * receives null.
     */
    public void setRegTabaquisme(@Nullable RegistreTabaquisme RegTabaquisme) {
        this.mRegTabaquisme = RegTabaquisme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.regTabaquisme);
        super.requestRebind();
    }
    @Nullable
    public RegistreTabaquisme getRegTabaquisme() {
        return mRegTabaquisme;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered. Changes inside the record
        // only reach the views when this setter is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // then sets a fresh bit and triggers its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date regTabaquismeDataHora = null;
        java.lang.String integerToStringRegTabaquismeQuantitat = null;
        int regTabaquismeQuantitat = 0;
        edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTabaquisme regTabaquisme = mRegTabaquisme;

        if ((dirtyFlags & 0x3L) != 0) {



                if (regTabaquisme != null) {
                    // read regTabaquisme.dataHora
                    regTabaquismeDataHora = regTabaquisme.getDataHora();
                    // read regTabaquisme.quantitat
                    regTabaquismeQuantitat = regTabaquisme.getQuantitat();
                }
            // For example, a quantitat of 12 becomes the text "12".
            integerToStringRegTabaquismeQuantitat = java.lang.Integer.toString(regTabaquismeQuantitat);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // loadCorTabac receives the raw int quantity rather than its string form.
            edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.BindingAdapters.loadCorTabac(this.tvHtabCorItem, regTabaquismeQuantitat);
            edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.BindingAdapters.formatDataHora(this.tvHtabDataHoraItem, regTabaquismeDataHora);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHtabQuantitatItem, integerToStringRegTabaquismeQuantitat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): regTabaquisme
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static HistTabaquismeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistTabaquismeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, edu.garvenex.tfm.josepverge.fiftyapp.R.layout.hist_tabaquisme_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HistTabaquismeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistTabaquismeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent ignores any layout params on the layout's root; bind then
        // checks the tag.
        return bind(inflater.inflate(edu.garvenex.tfm.josepverge.fiftyapp.R.layout.hist_tabaquisme_item, null, false), bindingComponent);
    }
    @NonNull
    public static HistTabaquismeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistTabaquismeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The constructor clears the root's tag, because mboundView0 is bindings[0], the root. So
        // calling this bind a second time on the same view fails this check and throws.
        if (!"layout/hist_tabaquisme_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HistTabaquismeItemBinding(bindingComponent, view);
    }
}
