/*
 * Binds one Usuari's fields into the views of the usuari_item layout. The static bind and inflate
 * methods check the root view's tag and then build the binding. The constructor pulls each view
 * out of a slot array and marks everything dirty. setUsuari stores the user, sets a dirty bit and
 * asks for a rebind. executeBindings takes a snapshot of those bits and, when either bit is set,
 * copies name, mail, phone, birth date and sex into the widgets. The dirty bits in mDirtyFlags are
 * shared state, and every read or write of them is made under synchronized(this).
 */
package edu.garvenex.tfm.josepverge.fiftyapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import edu.garvenex.tfm.josepverge.fiftyapp.BR;
import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Usuari;

public class UsuariItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 6 to 30 of the bindings array. Slots 0 to 5 are not listed here; they
     * hold the root and the five views that receive user data, and the constructor clears their
     * tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_profile_foto, 6);
        sViewsWithIds.put(R.id.divider_profile, 7);
        sViewsWithIds.put(R.id.scroll_view_usuari, 8);
        sViewsWithIds.put(R.id.ic_user_nom, 9);
        sViewsWithIds.put(R.id.til_user_nom, 10);
        sViewsWithIds.put(R.id.ic_user_mail, 11);
        sViewsWithIds.put(R.id.til_user_mail, 12);
        sViewsWithIds.put(R.id.ic_user_phone, 13);
        sViewsWithIds.put(R.id.til_user_phone, 14);
        sViewsWithIds.put(R.id.ic_user_neix, 15);
        sViewsWithIds.put(R.id.til_user_neix, 16);
        sViewsWithIds.put(R.id.ic_user_sexe, 17);
        sViewsWithIds.put(R.id.til_user_sexe, 18);
        sViewsWithIds.put(R.id.rb_user_home, 19);
        sViewsWithIds.put(R.id.rb_user_dona, 20);
        sViewsWithIds.put(R.id.rb_user_no_sexe, 21);
        sViewsWithIds.put(R.id.tv_profile_section_fifty, 22);
        sViewsWithIds.put(R.id.ic_user_fifty_lider, 23);
        sViewsWithIds.put(R.id.til_user_fifty_lider, 24);
        sViewsWithIds.put(R.id.input_user_fifty_lider, 25);
        sViewsWithIds.put(R.id.ic_user_fifty_companys, 26);
        sViewsWithIds.put(R.id.til_user_fifty_companys, 27);
        sViewsWithIds.put(R.id.input_user_fifty_companys, 28);
        sViewsWithIds.put(R.id.divider_profile_btn_fifty, 29);
        sViewsWithIds.put(R.id.btn_profile_go_fifty, 30);
    }
    // views
    @NonNull
    public final android.widget.Button btnProfileGoFifty;
    @NonNull
    public final View dividerProfile;
    @NonNull
    public final View dividerProfileBtnFifty;
    @NonNull
    public final android.widget.ImageView icUserFiftyCompanys;
    @NonNull
    public final android.widget.ImageView icUserFiftyLider;
    @NonNull
    public final android.widget.ImageView icUserMail;
    @NonNull
    public final android.widget.ImageView icUserNeix;
    @NonNull
    public final android.widget.ImageView icUserNom;
    @NonNull
    public final android.widget.ImageView icUserPhone;
    @NonNull
    public final android.widget.ImageView icUserSexe;
    @NonNull
    public final android.widget.AutoCompleteTextView inputUserFiftyCompanys;
    @NonNull
    public final android.widget.AutoCompleteTextView inputUserFiftyLider;
    @NonNull
    public final android.widget.AutoCompleteTextView inputUserMail;
    @NonNull
    public final android.support.design.widget.TextInputEditText inputUserNeix;
    @NonNull
    public final android.widget.AutoCompleteTextView inputUserNom;
    @NonNull
    public final android.widget.AutoCompleteTextView inputUserPhone;
    @NonNull
    public final android.widget.ImageView ivProfileFoto;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RadioButton rbUserDona;
    @NonNull
    public final android.widget.RadioButton rbUserHome;
    @NonNull
    public final android.widget.RadioButton rbUserNoSexe;
    @NonNull
    public final android.widget.RadioGroup rgUserSexe;
    @NonNull
    public final android.widget.ScrollView scrollViewUsuari;
    @NonNull
    public final android.support.design.widget.TextInputLayout tilUserFiftyCompanys;
    @NonNull
    public final android.support.design.widget.TextInputLayout tilUserFiftyLider;
    @NonNull
    public final android.support.design.widget.TextInputLayout tilUserMail;
    @NonNull
    public final android.support.design.widget.TextInputLayout tilUserNeix;
    @NonNull
    public final android.support.design.widget.TextInputLayout tilUserNom;
    @NonNull
    public final android.support.design.widget.TextInputLayout tilUserPhone;
    @NonNull
    public final android.support.design.widget.TextInputLayout tilUserSexe;
    @NonNull
    public final android.widget.TextView tvProfileSectionFifty;
    // variables
    @Nullable
    private Usuari mUsuari;

    public UsuariItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size of 31 is the highest slot, 30, plus one. Each cast below assumes its slot
        // holds that exact widget class, so reordering the map or the layout without updating both
        // gives a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.btnProfileGoFifty = (android.widget.Button) bindings[30];
        this.dividerProfile = (View) bindings[7];
        this.dividerProfileBtnFifty = (View) bindings[29];
        this.icUserFiftyCompanys = (android.widget.ImageView) bindings[26];
        this.icUserFiftyLider = (android.widget.ImageView) bindings[23];
        this.icUserMail = (android.widget.ImageView) bindings[11];
        this.icUserNeix = (android.widget.ImageView) bindings[15];
        this.icUserNom = (android.widget.ImageView) bindings[9];
        this.icUserPhone = (android.widget.ImageView) bindings[13];
        this.icUserSexe = (android.widget.ImageView) bindings[17];
        this.inputUserFiftyCompanys = (android.widget.AutoCompleteTextView) bindings[28];
        this.inputUserFiftyLider = (android.widget.AutoCompleteTextView) bindings[25];
        this.inputUserMail = (android.widget.AutoCompleteTextView) bindings[2];
        // Only the six data-bound views (slots 0 to 5) have their tags cleared after mapping; all
        // the other views keep whatever tag the layout gave them.
        this.inputUserMail.setTag(null);
        this.inputUserNeix = (android.support.design.widget.TextInputEditText) bindings[4];
        this.inputUserNeix.setTag(null);
        this.inputUserNom = (android.widget.AutoCompleteTextView) bindings[1];
        this.inputUserNom.setTag(null);
        this.inputUserPhone = (android.widget.AutoCompleteTextView) bindings[3];
        this.inputUserPhone.setTag(null);
        this.ivProfileFoto = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbUserDona = (android.widget.RadioButton) bindings[20];
        this.rbUserHome = (android.widget.RadioButton) bindings[19];
        this.rbUserNoSexe = (android.widget.RadioButton) bindings[21];
        this.rgUserSexe = (android.widget.RadioGroup) bindings[5];
        this.rgUserSexe.setTag(null);
        this.scrollViewUsuari = (android.widget.ScrollView) bindings[8];
        this.tilUserFiftyCompanys = (android.support.design.widget.TextInputLayout) bindings[27];
        this.tilUserFiftyLider = (android.support.design.widget.TextInputLayout) bindings[24];
        this.tilUserMail = (android.support.design.widget.TextInputLayout) bindings[12];
        this.tilUserNeix = (android.support.design.widget.TextInputLayout) bindings[16];
        this.tilUserNom = (android.support.design.widget.TextInputLayout) bindings[10];
        this.tilUserPhone = (android.support.design.widget.TextInputLayout) bindings[14];
        this.tilUserSexe = (android.support.design.widget.TextInputLayout) bindings[18];
        this.tvProfileSectionFifty = (android.widget.TextView) bindings[22];
        // Attaching the binding to the root comes first, then invalidateAll marks the views dirty,
        // so the first pass writes them even if no user has been set yet.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by bit 1 alone.
                // Because executeBindings tests the mask 0x3, bit 1 by itself still makes it write
                // every view, using null and zero defaults when mUsuari is null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from invalidateAll (0x2) or setUsuari
            // (0x1).
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.usuari is handled. Returning false for other IDs tells the caller this binding
        // has no such variable. A non-Usuari value for BR.usuari fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.usuari == variableId) {
            setUsuari((Usuari) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUsuari(@Nullable Usuari Usuari) {
        // The field is written outside the lock and only the flag update is synchronized. The
        // property-change notice is sent before the rebind is requested.
        this.mUsuari = Usuari;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.usuari);
        super.requestRebind();
    }
    @Nullable
    public Usuari getUsuari() {
        return mUsuari;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark this binding dirty;
        // only setUsuari and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setUsuari call made while the
        // views are being written sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date usuariDataNaixement = null;
        java.lang.String usuariMail = null;
        java.lang.String usuariNomCognoms = null;
        edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Usuari usuari = mUsuari;
        // These defaults are what reach the views when the user is null: null texts, a null date
        // and sex 0.
        int usuariSexe = 0;
        java.lang.String usuariTelefon = null;

        // For example, after setUsuari the flags are 0x1, and 0x1 & 0x3 is nonzero, so the getters
        // are read. After the constructor the flags are 0x2, which also passes the test.
        if ((dirtyFlags & 0x3L) != 0) {
            if (usuari != null) {
                // read usuari.dataNaixement
                usuariDataNaixement = usuari.getDataNaixement();
                // read usuari.mail
                usuariMail = usuari.getMail();
                // read usuari.nomCognoms
                usuariNomCognoms = usuari.getNomCognoms();
                // read usuari.sexe
                usuariSexe = usuari.getSexe();
                // read usuari.telefon
                usuariTelefon = usuari.getTelefon();
            }
        }
        // The same test is repeated here, so a null user still clears every view to the defaults
        // above.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputUserMail, usuariMail);
            // The birth date and the sex value go through the app's own BindingAdapters methods
            // rather than plain text setting, so their display format is decided there.
            edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.BindingAdapters.formatDataCurta(this.inputUserNeix, usuariDataNaixement);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputUserNom, usuariNomCognoms);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputUserPhone, usuariTelefon);
            edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters.BindingAdapters.setRadioButtonSexe(this.rgUserSexe, usuariSexe);
        }
    }
    /**
     * Starts with every bit set, so a pending update is reported until the constructor's
     * invalidateAll overwrites it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): usuari
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static UsuariItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UsuariItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // This overload lets DataBindingUtil inflate the layout under the given parent and return
        // the binding it creates.
        return android.databinding.DataBindingUtil.<UsuariItemBinding>inflate(inflater, edu.garvenex.tfm.josepverge.fiftyapp.R.layout.usuari_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UsuariItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UsuariItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then goes through bind, so the tag check below
        // still applies.
        return bind(inflater.inflate(edu.garvenex.tfm.josepverge.fiftyapp.R.layout.usuari_item, null, false), bindingComponent);
    }
    @NonNull
    public static UsuariItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UsuariItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag. Any other view, including one with a null tag,
        // throws, and the message shows the tag it found.
        if (!"layout/usuari_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UsuariItemBinding(bindingComponent, view);
    }
}
