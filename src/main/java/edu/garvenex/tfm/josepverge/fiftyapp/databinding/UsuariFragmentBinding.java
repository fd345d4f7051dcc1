/*
 * Binds usuari_fragment by watching the view model's usuari field and pushing its current value
 * into the included usuari_item binding. Setting the view model, or a change in the watched field
 * reported through onFieldChange, makes executeBindings register the field again, read it and call
 * setUsuari on the child. Each pass ends by running the child's own bindings, and invalidateAll
 * and hasPendingBindings also cover the child.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import edu.garvenex.tfm.josepverge.fiftyapp.BR;
import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Usuari;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.UsuariViewModel;

/**
 * Vincula el layout usuari_fragment: passa usuariViewModel.usuari al layout inclòs usuari_item.
 * El bit 0x1 és el camp observable usuari, el 0x2 la variable usuariViewModel i el 0x4 demana
 * refer-ho tot.
 */
public class UsuariFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // Size 2 covers the root and the include, matching the count passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // L'arrel (slot 0) inclou usuari_item al slot 1.
        sIncludes.setIncludes(0,
            new String[] {"usuari_item"},
            new int[] {1},
            new int[] {R.layout.usuari_item});
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final UsuariItemBinding mboundView1;
    // variables
    @Nullable
    private UsuariViewModel mUsuariViewModel;

    public UsuariFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Un camp observable: usuariViewModel.usuari (id local 0).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 holds the child binding that mapBindings created for the include, not a plain
        // View.
        this.mboundView1 = (UsuariItemBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full refresh also rebinds everything inside
        // usuari_item.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings runs it.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.usuariViewModel == variableId) {
            setUsuariViewModel((UsuariViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUsuariViewModel(@Nullable UsuariViewModel UsuariViewModel) {
        this.mUsuariViewModel = UsuariViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.usuariViewModel);
        super.requestRebind();
    }
    @Nullable
    public UsuariViewModel getUsuariViewModel() {
        return mUsuariViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is registered only with usuariViewModel.usuari, so this cast matches
                // what the slot holds.
                return onChangeUsuariViewModelUsuari((ObservableField<Usuari>) object, fieldId);
        }
        return false;
    }

    /**
     * Quan el model canvia l'usuari, es marca el bit 0x1 perquè el layout inclòs el torni a llegir.
     */
    private boolean onChangeUsuariViewModelUsuari(ObservableField<Usuari> UsuariViewModelUsuari, int fieldId) {
        // Reacts only to BR._all; any other fieldId returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Usuari> usuariViewModelUsuari = null;
        Usuari usuariViewModelUsuariGet = null;
        UsuariViewModel usuariViewModel = mUsuariViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                // A null view model leaves the field null, so the registration is dropped and the
                // child receives setUsuari(null).
                if (usuariViewModel != null) {
                    // read usuariViewModel.usuari
                    usuariViewModelUsuari = usuariViewModel.usuari;
                }
                // Observa el camp nou i deixa d'observar l'anterior.
                updateRegistration(0, usuariViewModelUsuari);

                // For example, after the model calls usuari.set(u), onChange sets 0x1; since 0x1 &
                // 0x7 is nonzero, u is read here and passed to the child.
                if (usuariViewModelUsuari != null) {
                    // read usuariViewModel.usuari.get()
                    usuariViewModelUsuariGet = usuariViewModelUsuari.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setUsuari(usuariViewModelUsuariGet);
        }
        // Runs on every pass, so the child applies the Usuari it was just given, along with any
        // changes of its own, in this same pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): usuariViewModel.usuari
        flag 1 (0x2L): usuariViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
