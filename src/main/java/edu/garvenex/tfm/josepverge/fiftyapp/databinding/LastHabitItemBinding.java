/*
 * Fills one habit-record card from a RegHab: a risk icon and a risk-type label from the risk
 * factor, plus the formatted date-time, with a tap anywhere on the card passed to a
 * RegHabClickCallback. Setters store the model or the callback, set a dirty bit and ask for a
 * rebind. executeBindings then takes those bits under the instance lock and writes only the views
 * whose inputs changed. The static bind and inflate overloads all end in the constructor, which
 * maps the views and marks a full refresh so the first pass fills everything and attaches the card
 * listener.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import edu.garvenex.tfm.josepverge.fiftyapp.BR;
import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegHab;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.RegHabClickCallback;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.BindingAdapters;

import java.util.Date;

public class LastHabitItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no bound expression go to fixed slots 4 and 5 of the mapped
        // array; slots 0 to 3 hold the card and the three bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_datahora, 4);
        sViewsWithIds.put(R.id.iv_go_historial, 5);
    }

    @NonNull

    public final ImageView ivGoHistorial;

    @NonNull

    public final ImageView ivTipusFactor;

    @NonNull

    public final TextView labelDatahora;

    @NonNull
    private final CardView mboundView0;

    @Nullable
    private RegHabClickCallback mCallback;

    @NonNull

    public final TextView tvLastDatahora;

    @NonNull

    public final TextView tvTipusFactor;
    /**
     * Dirty bits: 0x1 callback, 0x2 regHab, 0x4 full refresh. The field starts with every bit set,
     * and the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private RegHab mRegHab;

    public LastHabitItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots in total: four bound views plus the two id-only views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        ivGoHistorial = (ImageView) bindings[5];
        ivTipusFactor = (ImageView) bindings[1];
        ivTipusFactor.setTag(null);
        labelDatahora = (TextView) bindings[4];
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        tvLastDatahora = (TextView) bindings[3];
        tvLastDatahora.setTag(null);
        tvTipusFactor = (TextView) bindings[2];
        tvTipusFactor.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        // Sets the full-refresh bit so the first executeBindings both fills the texts and attaches
        // the card listener.
        invalidateAll();
    }

    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped; nothing is
                // lost because 0x4 alone passes both the 0x6 and 0x4 checks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit remains, that is, from a setter or invalidateAll until the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id. An unknown id returns false and changes nothing, while a known
        // id given an object of the wrong type fails at the cast with ClassCastException.
        if (BR.callback == variableId) {

            setCallback((RegHabClickCallback) variable);
        }
        else if (BR.regHab == variableId) {

            setRegHab((RegHab) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable RegHabClickCallback Callback) {
        // The click handler reads mCallback directly when a tap happens, so the new callback takes
        // effect at once, before any rebind.
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 lies outside both masks, so a callback change alone redraws nothing: with
            // flags 0x1, both 0x1 & 0x6 and 0x1 & 0x4 are 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Nullable
    public RegHabClickCallback getCallback() {
        return mCallback;
    }

    public void setRegHab(@Nullable RegHab RegHab) {
        this.mRegHab = RegHab;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x6 mask, so the next pass rereads dataHora and factorRisc
            // and refreshes all three bound views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.regHab);
        super.requestRebind();
    }
    @Nullable
    public RegHab getRegHab() {
        return mRegHab;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (the constructor passes 0), so changing a RegHab in
        // place does not refresh the card; call setRegHab again instead.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets its bit again and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegHabClickCallback callback = mCallback;
        java.util.Date regHabDataHora = null;
        // These are the defaults when regHab is null: a null date and risk factor 0 still reach
        // the adapters, so the card is redrawn from them rather than left stale.
        int regHabFactorRisc = 0;
        RegHab regHab = mRegHab;

        // 0x6 covers a new regHab (0x2) or a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                if (regHab != null) {
                    // read regHab.dataHora
                    regHabDataHora = regHab.getDataHora();
                    // read regHab.factorRisc
                    regHabFactorRisc = regHab.getFactorRisc();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.loadIcona(this.ivTipusFactor, regHabFactorRisc);
            BindingAdapters.formatDataHora(this.tvLastDatahora, regHabDataHora);
            BindingAdapters.loadTipusHabitRisc(this.tvTipusFactor, regHabFactorRisc);
        }
        // The card listener is attached only on a full refresh and never replaced, because it
        // reads the callback and the model only when a tap happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // regHab
        RegHab regHab = mRegHab;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        RegHabClickCallback callback = mCallback;



        // The model and callback were copied into locals above, so a concurrent setter cannot swap
        // them between this null check and the call. sourceId is ignored because only one listener
        // exists, and a null regHab is passed on unchanged.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onClick(regHab);
        }
    }
    @NonNull
    public static LastHabitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default component when none is supplied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LastHabitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates last_habit_item into the given parent, attaching it only if
        // attachToRoot is set, and returns the binding for it.
        return DataBindingUtil.<LastHabitItemBinding>inflate(inflater, edu.garvenex.tfm.josepverge.fiftyapp.R.layout.last_habit_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LastHabitItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LastHabitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks and wraps the new root through
        // bind.
        return bind(inflater.inflate(edu.garvenex.tfm.josepverge.fiftyapp.R.layout.last_habit_item, null, false), bindingComponent);
    }
    @NonNull
    public static LastHabitItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LastHabitItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag,
        // throws a RuntimeException instead of being mapped wrongly.
        if (!"layout/last_habit_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LastHabitItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): regHab
        flag 2 (0x4L): null
    flag mapping end*/
}
