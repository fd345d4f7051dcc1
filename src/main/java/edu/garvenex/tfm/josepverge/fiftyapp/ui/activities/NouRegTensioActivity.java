package edu.garvenex.tfm.josepverge.fiftyapp.ui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTensio;
import edu.garvenex.tfm.josepverge.fiftyapp.utils.FiftyHelper;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.NouRegTensioViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Activity per crear un nou registre de Tensió
 */
public class NouRegTensioActivity extends AppCompatActivity {

    private View rootView;
    private NumberPicker npSistolica;
    private NumberPicker npDiastolica;
    private NumberPicker npPPM;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private TextInputEditText tietData;
    private TextInputEditText tietHora;
    private FiftyHelper fiftyHelper;
    /**
     * Time captured once in onCreate. It fills the date and time fields and is handed to the date
     * and time dialogs.
     */
    private long ara;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bloqueja l'orientació a "Portrait" (vertical)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_nou_reg_tensio);

        // ToDo: Revisar i igualar amb els altres. General's
        // Configura la CollapsingToolbarLayout
        Toolbar toolbar = findViewById(R.id.detail_tb_9_tensio);
        setSupportActionBar(toolbar);
        CollapsingToolbarLayout ctlToolbar = findViewById(R.id.tb_layout_9_tensio);
        ctlToolbar.setTitle(getTitle());

        // Habilita el botó HOME
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        fiftyHelper = new FiftyHelper();
        rootView = findViewById(R.id.main_view_9_tensio);

        npSistolica = findViewById(R.id.np_sistolica);
        npDiastolica = findViewById(R.id.np_diastolica);
        npPPM = findViewById(R.id.np_ppm);
        rb1 = findViewById(R.id.rb_mesura1);
        rb2 = findViewById(R.id.rb_mesura2);
        rb3 = findViewById(R.id.rb_mesura3);
        tietData = findViewById(R.id.tiet_data_9_tensio);
        tietHora = findViewById(R.id.tiet_hora_9_tensio);
        ImageView ivCalendari = findViewById(R.id.iv_calendari_9_tensio);
        ImageView ivRellotge = findViewById(R.id.iv_hora_9_tensio);

        /*************************** tractament dels NumberPickers ********************************/
        //Configuració de la quantitat de valors, el valor per defecte, i propietats relacionades
        // amb el bucle de la visualització
        npSistolica.setMinValue(30);
        npDiastolica.setMinValue(15);
        npPPM.setMinValue(30);
        npSistolica.setMaxValue(250);
        npDiastolica.setMaxValue(150);
        npPPM.setMaxValue(250);
        // The defaults are 120 systolic, 70 diastolic and 74 pulse, and they are stored unchanged
        // if the user saves without touching the pickers.
        npSistolica.setValue(120);              // valor per defecte
        npDiastolica.setValue(70);              // valor per defecte
        npPPM.setValue(74);                     // valor per defecte
        npSistolica.setWrapSelectorWheel(false);// Bucle tancat
        npDiastolica.setWrapSelectorWheel(false);// Bucle tancat
        npPPM.setWrapSelectorWheel(false);      // Bucle tancat

        /*************************** tractament dels TextInputTexts ***************************/
        // Agafa l'hora actual i la posa als TextInputTexts de data i hora
        ara = System.currentTimeMillis();
        // Joined with a space on save, e.g. "05/03/2024 09:30", this is the text
        // DateConverter.toDateFromString receives.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String data = sdf.format(new Date(ara));
        tietData.setText(data);
        sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String hora = sdf.format(new Date(ara));
        tietHora.setText(hora);

        // Permet canviar la data i hora del registre
        ivCalendari.setOnClickListener((View v) -> fiftyHelper.canviarData(ara, tietData, getSupportFragmentManager()));
        tietData.setOnClickListener((View v) -> fiftyHelper.canviarData(ara, tietData, getSupportFragmentManager()));
        ivRellotge.setOnClickListener((View v) -> fiftyHelper.canviarHora(ara, tietHora, getSupportFragmentManager()));
        tietHora.setOnClickListener((View v) -> fiftyHelper.canviarHora(ara, tietHora, getSupportFragmentManager()));

    }

    /**
     * Per afegir el menú al Toolbar
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // El menú que conté la icona "Save" (un tic verd)
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /** Per tractar les opcions del menú Toolbar ("Save", cerca i "Up")
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_done) {
            onSaveMenuTap();
            return true;
        }
        else if(id == R.id.action_search) {
            // Opens the blood pressure history, with the transition applied straight after
            // startActivity.
            startActivity(new Intent(getBaseContext(), HistoricTensioActivity.class));

            // la pantalla entre f(x) de search és la que s'està traient mentre entra l'activity HistoricTensio
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
            return true;
        }
        else if (id == android.R.id.home) {
            // Si s'ha pulsat la fletxa de "Up" tanca l'activity

            finish();
            overridePendingTransition(R.anim.right_out, R.anim.right_in);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /** Tracta la TAP al botó de "Save", que crearà el registre i el desarà a la BBDD
     */
    private void onSaveMenuTap() {

        // 1. Creem el nou Registre de Tensio amb el que mostra la pantalla, al fil principal
        int mesura;
        // The measurement number comes from the radio buttons. rb2 is checked first, then rb3,
        // and if neither is checked (rb1 or none) the number is 1.
        if (rb2.isChecked())
            mesura = 2;
        else if (rb3.isChecked())
            mesura = 3;
        else mesura = 1;


        RegistreTensio regTensio = new RegistreTensio();
        // The picker values are stored directly, so they stay within the ranges set in
        // onCreate.
        regTensio.setTas(npSistolica.getValue());
        regTensio.setTad(npDiastolica.getValue());
        regTensio.setPpm(npPPM.getValue());
        regTensio.setNumMesura(mesura);
        String data = tietData.getText().toString()
                + " " + tietHora.getText().toString();
        // The two field texts joined by a space become the record's date and time.
        regTensio.setDataHora(DateConverter.toDateFromString(data));

        // Afegim el nou registre a la base de dades, efecte encadenat:
        // ViewModel - Repository - Database --> Entity
        ((FiftyApp) getApplication()).getmAppExecutors().diskIO().execute(() -> {

            // 2. Creem un Factory per poder passar paràmetres al ViewModel
            NouRegTensioViewModel.Factory factory = new NouRegTensioViewModel.Factory(getApplication());

            // 3. El Factory crea el ViewModel aquí, fora del fil principal
            final NouRegTensioViewModel model = factory.create(NouRegTensioViewModel.class);

            // S'insereix el registre de Tensio a la BBDD
            model.insert(regTensio);

            // Tanquem l'Activity, al fil principal
            runOnUiThread(() -> {
                Intent replyIntent = new Intent();  // Petit intent (missatge) per retornar el resultat
                // The reply intent carries no extras, so the caller only receives RESULT_OK.
                setResult(RESULT_OK, replyIntent);
                finish();

                // Transaccions entre activities
                overridePendingTransition(R.anim.bottom_out, R.anim.bottom_in);
            });
        });
    }
}
