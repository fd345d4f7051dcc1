/*
 * Binds one TipusActivitat to a card row. The setters store the value and set a bit (0x1 callback,
 * 0x2 entity, 0x4 full rebind). executeBindings then copies actiu and descActivitat into the views
 * only when 0x6 is hit. A single listener made in the constructor is attached to the card on a
 * full rebind, and it reads the current callback and entity on each click.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import edu.garvenex.tfm.josepverge.fiftyapp.BR;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.TipusActivitat;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.TipusActivitatClickCallback;

/**
 * Vincula un TipusActivitat a la targeta tipus_activitat_item i passa els clics de la targeta a un
 * TipusActivitatClickCallback.
 */
public class TipusActivitatItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull

    public final CheckBox cbTipActActiuItem;

    @NonNull
    private final CardView mboundView0;

    @Nullable
    private TipusActivitatClickCallback mCallback;

    @Nullable
    private TipusActivitat mTipusActivitat;

    @NonNull

    public final TextView tvTipActDescItem;

    /**
     * The value -1 sets every bit; the constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public TipusActivitatItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Tres posicions: targeta 0, descripció 1, actiu 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        cbTipActActiuItem = (CheckBox) bindings[2];
        cbTipActActiuItem.setTag(null);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        tvTipActDescItem = (TextView) bindings[1];
        tvTipActDescItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        // Runs after mCallback3 exists, because the full rebind it schedules attaches that
        // listener to the card.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This one bit is enough for a full refresh: it passes both the 0x6 test for the
                // views and the 0x4 test for the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id; a wrong type for a known id fails at the cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (BR.callback == variableId) {

            setCallback((TipusActivitatClickCallback) variable);
        }
        else if (BR.tipusActivitat == variableId) {

            setTipusActivitat((TipusActivitat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable TipusActivitatClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // The bit is outside the 0x6 and 0x4 masks, so a new callback redraws nothing; clicks
            // pick it up directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    public void setTipusActivitat(@Nullable TipusActivitat TipusActivitat) {
        this.mTipusActivitat = TipusActivitat;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tipusActivitat);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so a setter that runs during this
            // pass keeps its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean tipusActivitatActiu = false;
        java.lang.String tipusActivitatDescActivitat = null;
        TipusActivitat tipusActivitat = mTipusActivitat;

        if ((dirtyFlags & 0x6L) != 0) {

                // With a null entity the defaults apply: the checkbox is set unchecked and the
                // text is set to null.
                if (tipusActivitat != null) {
                    // read tipusActivitat.actiu
                    tipusActivitatActiu = tipusActivitat.isActiu();
                    // read tipusActivitat.descActivitat
                    tipusActivitatDescActivitat = tipusActivitat.getDescActivitat();
                }
        }

        // For example, after setTipusActivitat alone the flags are 0x2: 0x2 & 0x6 is nonzero, so
        // both views update, and 0x2 & 0x4 is zero, so the listener is left in place.
        if ((dirtyFlags & 0x6L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.cbTipActActiuItem, tipusActivitatActiu);
            TextViewBindingAdapter.setText(this.tvTipActDescItem, tipusActivitatDescActivitat);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // tipusActivitat
        TipusActivitat tipusActivitat = mTipusActivitat;
        // callback
        TipusActivitatClickCallback callback = mCallback;

        // With no callback, clicks do nothing; with a callback set, a null entity is still passed
        // through.
        if ((callback) != (null)) {

            callback.onClick(tipusActivitat);
        }
    }
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): tipusActivitat
        flag 2 (0x4L): null
    flag mapping end*/
}
