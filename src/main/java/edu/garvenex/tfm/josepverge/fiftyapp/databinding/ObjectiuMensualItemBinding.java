/*
 * Fills one monthly-goal card from an ObjectiuMensual: a smiley from the satisfaction level, the
 * month through a month-name adapter, the year as plain digits and the goal description, with a
 * tap on the card sent to an ObjectiuMensualClickCallback. Setters record the new value, set a
 * dirty bit and request a rebind. executeBindings takes and clears the bits under the instance
 * lock and updates only the affected views. bind and the inflate overloads lead into the
 * constructor, which maps seven view slots and marks a full refresh so the first pass writes every
 * view and the card listener.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import edu.garvenex.tfm.josepverge.fiftyapp.BR;
import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuMensual;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.ObjectiuMensualClickCallback;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.BindingAdapters;

public class ObjectiuMensualItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container and the divider have ids but no bound values, so they get slots 5 and 6,
        // after the card and the four bound views at 0 to 4.
        sViewsWithIds.put(R.id.cl_obj_mensual_list, 5);
        sViewsWithIds.put(R.id.divider2, 6);
    }

    @NonNull

    public final ConstraintLayout clObjMensualList;

    @NonNull

    public final View divider2;

    @NonNull

    public final ImageView ivObjMensualSatisfaItem;

    @NonNull
    private final CardView mboundView0;

    @Nullable
    private ObjectiuMensualClickCallback mCallback;

    @Nullable
    private ObjectiuMensual mObjMensual;

    @NonNull

    public final TextView tvObjMensualAnyItem;

    @NonNull

    public final TextView tvObjMensualDescItem;

    @NonNull

    public final TextView tvObjMensualMesItem;
    /**
     * Bit 0x1 is callback, 0x2 objMensual and 0x4 full refresh. The initial -1 holds every bit
     * until the constructor's invalidateAll sets just 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * The single card listener, created in the constructor and attached only on a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ObjectiuMensualItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the card, the smiley, three bound texts, and the two id-only views.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        clObjMensualList = (ConstraintLayout) bindings[5];
        divider2 = (View) bindings[6];
        ivObjMensualSatisfaItem = (ImageView) bindings[1];
        ivObjMensualSatisfaItem.setTag(null);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        tvObjMensualAnyItem = (TextView) bindings[3];
        tvObjMensualAnyItem.setTag(null);
        tvObjMensualDescItem = (TextView) bindings[4];
        tvObjMensualDescItem.setTag(null);
        tvObjMensualMesItem = (TextView) bindings[2];
        tvObjMensualMesItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwriting with 0x4 drops pending 0x1 or 0x2 bits, but 0x4 alone passes both
                // checks, so every view is still written.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id this layout does not declare yields false with nothing changed; the right id with
        // an object of another class fails at the cast.
        if (BR.callback == variableId) {

            setCallback((ObjectiuMensualClickCallback) variable);
        }
        else if (BR.objMensual == variableId) {

            setObjMensual((ObjectiuMensual) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable ObjectiuMensualClickCallback Callback) {
        // Clicks read mCallback when they happen, so the new callback applies immediately, before
        // any rebind.
        this.mCallback = Callback;
        synchronized(this) {
            // 0x1 matches neither mask, so changing only the callback writes no view: 0x1 & 0x6 =
            // 0 and 0x1 & 0x4 = 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Nullable
    public ObjectiuMensualClickCallback getCallback() {
        return mCallback;
    }

    public void setObjMensual(@Nullable ObjectiuMensual ObjMensual) {
        this.mObjMensual = ObjMensual;
        synchronized(this) {
            // 0x2 matches the 0x6 mask, so the next pass rereads month, year, satisfaction and
            // description and rewrites all four bound views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.objMensual);
        super.requestRebind();
    }
    @Nullable
    public ObjectiuMensual getObjMensual() {
        return mObjMensual;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the constructor passes 0), so changing an ObjectiuMensual in
        // place leaves the card as it was until setObjMensual is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked block lets a setter that runs during the
            // pass set its bit again and trigger a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObjectiuMensualClickCallback callback = mCallback;
        // Defaults for a null objMensual: month 0, satisfaction 0, year 0 and a null description
        // still reach the views, so an empty card is overwritten rather than left stale.
        int objMensualMes = 0;
        int objMensualNivellSatisfaccio = 0;
        java.lang.String integerToStringObjMensualAny = null;
        int objMensualAny = 0;
        java.lang.String objMensualDescObjectiu = null;
        ObjectiuMensual objMensual = mObjMensual;

        // 0x6 catches a new objMensual (0x2) or a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                if (objMensual != null) {
                    // read objMensual.mes
                    objMensualMes = objMensual.getMes();
                    // read objMensual.nivellSatisfaccio
                    objMensualNivellSatisfaccio = objMensual.getNivellSatisfaccio();
                    // read objMensual.any
                    objMensualAny = objMensual.getAny();
                    // read objMensual.descObjectiu
                    objMensualDescObjectiu = objMensual.getDescObjectiu();
                }
            // read Integer.toString(objMensual.any)
            integerToStringObjMensualAny = Integer.toString(objMensualAny);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.loadSmiley(this.ivObjMensualSatisfaItem, objMensualNivellSatisfaccio);
            TextViewBindingAdapter.setText(this.tvObjMensualAnyItem, integerToStringObjMensualAny);
            TextViewBindingAdapter.setText(this.tvObjMensualDescItem, objMensualDescObjectiu);
            BindingAdapters.monthToString(this.tvObjMensualMesItem, objMensualMes);
        }
        // The listener is set only on a full refresh; changing the callback or the model later
        // needs no reattachment because the handler reads both when a tap happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // objMensual
        ObjectiuMensual objMensual = mObjMensual;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        ObjectiuMensualClickCallback callback = mCallback;



        // objMensual and callback were copied to locals above, so one read of each is used even
        // under a concurrent setter. A null callback turns the tap into a no-op, and a null
        // objMensual is forwarded unchanged.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onClick(objMensual);
        }
    }
    @NonNull
    public static ObjectiuMensualItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component when the caller passes none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ObjectiuMensualItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates objectiu_mensual_item into the given parent, attaching it only
        // if attachToRoot is set, and returns this binding class.
        return DataBindingUtil.<ObjectiuMensualItemBinding>inflate(inflater, edu.garvenex.tfm.josepverge.fiftyapp.R.layout.objectiu_mensual_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ObjectiuMensualItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ObjectiuMensualItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then hands the root to bind for the tag check
        // and wrapping.
        return bind(inflater.inflate(edu.garvenex.tfm.josepverge.fiftyapp.R.layout.objectiu_mensual_item, null, false), bindingComponent);
    }
    @NonNull
    public static ObjectiuMensualItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ObjectiuMensualItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must match this layout exactly. Any other value, including a missing tag,
        // throws a RuntimeException that quotes the tag found.
        if (!"layout/objectiu_mensual_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ObjectiuMensualItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): objMensual
        flag 2 (0x4L): null
    flag mapping end*/
}
