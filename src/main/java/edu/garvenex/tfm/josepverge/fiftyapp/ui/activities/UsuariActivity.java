package edu.garvenex.tfm.josepverge.fiftyapp.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Usuari;
import edu.garvenex.tfm.josepverge.fiftyapp.utils.FiftyHelper;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.UsuariViewModel;

/**
 * Activity d'usuari amb les seves dades.
 * Conté un fragment UsuariFragment.
 */
public class UsuariActivity extends AppCompatActivity {

    private FiftyHelper fiftyHelper;
    private LinearLayout rootView;

    private boolean editMode;
    private boolean teclatVisible;

    private ImageView ivFoto;
    private AutoCompleteTextView inputNom;
    private AutoCompleteTextView inputMail;
    private AutoCompleteTextView inputTelefon;
    private TextInputLayout tilNeix;
    private TextInputEditText inputNeix;
    private RadioGroup rgSexe;
    private AutoCompleteTextView inputLider;
    private AutoCompleteTextView inputCompanys;

    private long ara;

    // Vectors
    static {
        // Runs once at class load, before any layout of this activity is inflated, so the compat
        // views can use vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bloquejar orientació landscape
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_usuari);

        // Toolbar
        Toolbar myToolbar = findViewById(R.id.detail_tb_profile_usuari);
        setSupportActionBar(myToolbar);
        myToolbar.setTitle(getTitle());
        // Opcions del boto back
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // FiftyHelper i estat d'edició
        fiftyHelper = new FiftyHelper();
        editMode = false;
        teclatVisible = false;

        // Deteccio Teclat
        rootView = findViewById(R.id.linear_layout_profile_usuari);
        ivFoto = findViewById(R.id.iv_profile_foto);

        inputNom = findViewById(R.id.input_user_nom);
        inputMail = findViewById(R.id.input_user_mail);
        inputTelefon = findViewById(R.id.input_user_phone);
        tilNeix = findViewById(R.id.til_user_neix);
        inputNeix = findViewById(R.id.input_user_neix);
        rgSexe = findViewById(R.id.rg_user_sexe);
        inputLider = findViewById(R.id.input_user_fifty_lider);
        inputCompanys = findViewById(R.id.input_user_fifty_companys);

        // Runs again on every layout pass. The keyboard state is inferred from how much shorter
        // the content is than the window root.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
            // The 100 threshold is in raw pixels, not dp.
            if (heightDiff > 100) { // 99% of the time the height diff will be due to a keyboard.
                teclatVisible = true;
            } else {
                teclatVisible = false;
            }
        });


        // Modificar el camp de data
        editFields(editMode);
        // Captured once, so the date picker always opens relative to the moment the activity was
        // created.
        ara = System.currentTimeMillis();

        // Setting a click listener makes the view clickable again, so this editMode check is what
        // keeps the date picker closed outside edit mode.
        inputNeix.setOnClickListener(v -> {
            if(editMode) {
                fiftyHelper.canviarData(ara, inputNeix, getSupportFragmentManager());
            }
        });

    }

    /**
     * Habilitar o deshabilitar l'edició dels camps.
     * @param edit
     */
    public void editFields(boolean edit) {
            // EditText per escriure el text
        inputNom.setFocusableInTouchMode(edit);
        // Both focus flags follow edit so that, when locked, a touch neither focuses the field nor
        // opens the keyboard.
        inputNom.setFocusable(edit);
        inputMail.setFocusableInTouchMode(edit);
        inputMail.setFocusable(edit);
        inputTelefon.setFocusableInTouchMode(edit);
        inputTelefon.setFocusable(edit);
        // The date field is never typed into, so only its click state matters; the listener in
        // onCreate also checks editMode.
        inputNeix.setClickable(edit);
        inputLider.setFocusableInTouchMode(edit);
        inputLider.setFocusable(edit);
        inputCompanys.setFocusableInTouchMode(edit);
        inputCompanys.setFocusable(edit);
        // A RadioGroup does not block clicks on its buttons, so each child is enabled or disabled
        // one by one.
        for (int i = 0; i < rgSexe.getChildCount(); i++) {
            rgSexe.getChildAt(i).setClickable(edit);
        }
    }

    /**
     * Creem els botons del menu
     * @param menu
     * @return un boolea
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_desar, menu);

        // This runs again after every invalidateOptionsMenu, so the items always follow editMode:
        // Edit outside edit mode, Cancel and Done inside it.
        menu.findItem(R.id.action_edit).setVisible(!editMode);
        menu.findItem(R.id.action_cancel).setVisible(editMode);
        menu.findItem(R.id.action_done).setVisible(editMode);

        return true;
    }

    /**
     * Controlem les actuacions als clics dels botons del menú
     *
     * @param item
     * @return un boolea
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_edit) {
            // editMode must change before invalidateOptionsMenu so the rebuilt menu shows the
            // right items.
            editMode = true;
            editFields(editMode);
            // Si el teclat no es visible que es mostri
            if (!teclatVisible) {
                fiftyHelper.toggleSoftKeyboard(UsuariActivity.this, FiftyHelper.visible.SHOW);
            }
            invalidateOptionsMenu();
            return true;
        }
        if (item.getItemId() == R.id.action_cancel) {
            // Descartem els canvis reiniciant l'activity
            finish();
            // Relaunching with the same intent gives a fresh instance with editMode false and a
            // new fragment that fills the fields again.
            startActivity(getIntent());
            return true;
        }
        if (item.getItemId() == R.id.action_done) {
            // Sortim del mode d'edició i desem les dades de l'usuari
            editMode = false;
            editFields(editMode);
            // Si el teclat es visible que s'amagi
            if (teclatVisible) {
                fiftyHelper.toggleSoftKeyboard(UsuariActivity.this, FiftyHelper.visible.HIDE);
            }
            invalidateOptionsMenu();
            // The save runs on the disk executor, so the toast below is shown without waiting for
            // the write to finish.
            onSaveMenuTap();
            showToastSaveDades();
            return true;
        }

        if (item.getItemId() == android.R.id.home) {
            finish();
            // Called right after finish() to replace the default exit animation.
            overridePendingTransition(R.anim.right_out, R.anim.right_in);
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Esbrinem el sexe que s'ha seleccionat i actualitzem els camps a la base de dades
     */
    private void onSaveMenuTap() {

        // The application holds the AppExecutors, because the ViewModel will perform an async task.
        FiftyApp fiftyApp = (FiftyApp) getApplication();

        // The fields are read here, on the main thread; only the write runs on disk.
        // Stays 0 when no button is checked. The codes 1, 2 and 3 match the ones the
        // checkRadioButton binding adapter reads.
        int sexe = 0;
        switch (rgSexe.getCheckedRadioButtonId()) {
            case R.id.rb_user_home:
                sexe = 1;
                break;
            case R.id.rb_user_dona:
                sexe = 2;
                break;
            case R.id.rb_user_no_sexe:
                sexe = 3;
                break;
        }

        Usuari usuari = new Usuari();
        usuari.setNomCognoms(inputNom.getText().toString());
        usuari.setMail(inputMail.getText().toString());
        usuari.setTelefon(inputTelefon.getText().toString());
        // The field holds only a date, so a midnight time is appended to build the date-time
        // string given to DateConverter.
        String data = inputNeix.getText().toString()+" 00:00";
        usuari.setDataNaixement(DateConverter.toDateFromString(data));
        usuari.setSexe(sexe);

        fiftyApp.getmAppExecutors().diskIO().execute(() -> {
            // Utilitzem un Factory personalitzat, que crea el ViewModel fora del fil principal
            UsuariViewModel.Factory factory = new UsuariViewModel.Factory(getApplication());
            UsuariViewModel usuariViewModel = factory.create(UsuariViewModel.class);
            usuariViewModel.update(usuari);

        });

    }

    /**
     * Missatge emergent quan s'ha guardat un registre nou a la base de dades
     */
    public void showToastSaveDades() {

        Toast missatge = Toast.makeText(getApplicationContext(),
                getResources().getString(R.string.registre) +
                        getResources().getString(R.string.desat),
                Toast.LENGTH_LONG);
        TextView v = missatge.getView().findViewById(android.R.id.message);
        // The message is centred only when the standard message view is found; otherwise the toast
        // keeps its default alignment.
        if (v != null) {
            v.setGravity(Gravity.CENTER);
        }
        missatge.show();

    }


}
