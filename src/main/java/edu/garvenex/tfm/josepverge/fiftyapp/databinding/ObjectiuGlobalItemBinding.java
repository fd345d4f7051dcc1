/*
 * Fills one global-goal card from an ObjectiuGlobal: a smiley from the satisfaction level, the
 * goal description and a risk-type label from the risk factor, with a tap on the card sent to an
 * ObjectiuGlobalClickCallback. Each setter stores its value, sets its own dirty bit and requests a
 * rebind. executeBindings later takes and clears the bits under the instance lock and writes only
 * the affected views. Creation always goes through bind or an inflate overload into the
 * constructor, which maps the views and sets the full-refresh bit so the first pass writes every
 * view and the click listener.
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
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuGlobal;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.ObjectiuGlobalClickCallback;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.BindingAdapters;

public class ObjectiuGlobalItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The layout container and the divider have ids but no bound values, so they sit at slots
        // 4 and 5, after the card and the three bound views at 0 to 3.
        sViewsWithIds.put(R.id.cl_obj_global_list, 4);
        sViewsWithIds.put(R.id.divider2, 5);
    }

    @NonNull

    public final ConstraintLayout clObjGlobalList;

    @NonNull

    public final View divider2;

    @NonNull

    public final ImageView ivObjGlobalSatisfaItem;

    @NonNull
    private final CardView mboundView0;

    @Nullable
    private ObjectiuGlobalClickCallback mCallback;

    @Nullable
    private ObjectiuGlobal mObjGlobal;

    @NonNull

    public final TextView tvObjGlobalDescItem;

    @NonNull

    public final TextView tvObjGlobalFactorItem;
    /**
     * Bit 0x1 is callback, 0x2 objGlobal and 0x4 full refresh. The initial -1 sets every bit until
     * invalidateAll in the constructor replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * The card's only listener, created once in the constructor and attached on the first full
     * refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ObjectiuGlobalItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the card, the smiley, the two bound texts, and the two id-only views from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        clObjGlobalList = (ConstraintLayout) bindings[4];
        divider2 = (View) bindings[5];
        ivObjGlobalSatisfaItem = (ImageView) bindings[1];
        ivObjGlobalSatisfaItem.setTag(null);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        tvObjGlobalDescItem = (TextView) bindings[3];
        tvObjGlobalDescItem.setTag(null);
        tvObjGlobalFactorItem = (TextView) bindings[2];
        tvObjGlobalFactorItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning 0x4 discards any pending 0x1 or 0x2 bits, which is harmless because
                // 0x4 alone satisfies both checks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means views or the listener still await a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare; a matching id with a value of the
        // wrong class fails at the cast.
        if (BR.callback == variableId) {

            setCallback((ObjectiuGlobalClickCallback) variable);
        }
        else if (BR.objGlobal == variableId) {

            setObjGlobal((ObjectiuGlobal) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable ObjectiuGlobalClickCallback Callback) {
        // The click handler reads mCallback directly when a tap happens, so a replacement callback
        // is used at once.
        this.mCallback = Callback;
        synchronized(this) {
            // 0x1 is outside both masks, so a callback swap alone writes no view: flags 0x1 give
            // 0x1 & 0x6 = 0 and 0x1 & 0x4 = 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Nullable
    public ObjectiuGlobalClickCallback getCallback() {
        return mCallback;
    }

    public void setObjGlobal(@Nullable ObjectiuGlobal ObjGlobal) {
        this.mObjGlobal = ObjGlobal;
        synchronized(this) {
            // 0x2 passes the 0x6 check, so the next pass rereads the three model values and
            // rewrites the smiley and both texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.objGlobal);
        super.requestRebind();
    }
    @Nullable
    public ObjectiuGlobal getObjGlobal() {
        return mObjGlobal;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, edits made inside an ObjectiuGlobal do not reach the card;
        // setObjGlobal has to be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs mid-pass sets its
            // bit again and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObjectiuGlobalClickCallback callback = mCallback;
        // Defaults for a null objGlobal: risk factor 0, satisfaction 0 and a null description are
        // still written, so a card without a model shows these values rather than stale ones.
        int objGlobalFactorRisc = 0;
        int objGlobalNivellSatisfaccio = 0;
        java.lang.String objGlobalDescObjectiu = null;
        ObjectiuGlobal objGlobal = mObjGlobal;

        // 0x6 is true on a new objGlobal (0x2) or a full refresh (0x4); for example, after the
        // constructor the flags are 0x4, and 0x4 & 0x6 = 0x4.
        if ((dirtyFlags & 0x6L) != 0) {



                if (objGlobal != null) {
                    // read objGlobal.factorRisc
                    objGlobalFactorRisc = objGlobal.getFactorRisc();
                    // read objGlobal.nivellSatisfaccio
                    objGlobalNivellSatisfaccio = objGlobal.getNivellSatisfaccio();
                    // read objGlobal.descObjectiu
                    objGlobalDescObjectiu = objGlobal.getDescObjectiu();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.loadSmiley(this.ivObjGlobalSatisfaItem, objGlobalNivellSatisfaccio);
            TextViewBindingAdapter.setText(this.tvObjGlobalDescItem, objGlobalDescObjectiu);
            BindingAdapters.loadTipusHabitRisc(this.tvObjGlobalFactorItem, objGlobalFactorRisc);
        }
        // Only a full refresh attaches the listener; later model or callback changes need no
        // reattachment because the handler reads both when a tap happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // objGlobal
        ObjectiuGlobal objGlobal = mObjGlobal;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        ObjectiuGlobalClickCallback callback = mCallback;



        // objGlobal and callback were copied to locals above, so both come from a single read even
        // if a setter runs concurrently. A null callback makes the tap do nothing, and a null
        // objGlobal is passed through as is.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onClick(objGlobal);
        }
    }
    @NonNull
    public static ObjectiuGlobalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ObjectiuGlobalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates objectiu_global_item into the given parent, attaching it only
        // if attachToRoot is set, and returns the matching binding.
        return DataBindingUtil.<ObjectiuGlobalItemBinding>inflate(inflater, edu.garvenex.tfm.josepverge.fiftyapp.R.layout.objectiu_global_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ObjectiuGlobalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ObjectiuGlobalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root is not attached anywhere, then validates it
        // through bind.
        return bind(inflater.inflate(edu.garvenex.tfm.josepverge.fiftyapp.R.layout.objectiu_global_item, null, false), bindingComponent);
    }
    @NonNull
    public static ObjectiuGlobalItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ObjectiuGlobalItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including none, throws a
        // RuntimeException naming the tag it found.
        if (!"layout/objectiu_global_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ObjectiuGlobalItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): objGlobal
        flag 2 (0x4L): null
    flag mapping end*/
}
