package edu.garvenex.tfm.josepverge.fiftyapp.ui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreSobrepes;
import edu.garvenex.tfm.josepverge.fiftyapp.utils.FiftyHelper;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.NouRegSobrepesViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Activity per crear un nou registre de Sobrepès
 */
public class NouRegSobrepesActivity extends AppCompatActivity implements NumberPicker.OnValueChangeListener {

    /**
     * Index i of the weight fraction picker shows FRACCIONS_10[i], and that same string is what
     * gets passed to FiftyHelper. For example, index 2 shows and sends "20". The array length also
     * sets that picker's maximum value.
     */
    public static final String[] FRACCIONS_10 = new String[] {"00", "10", "20", "30", "40", "50", "60", "70", "80", "90"};

    private View rootView;
    private NumberPicker npEnterPes;
    private NumberPicker npFraccioPes;
    private NumberPicker npEnterAlt;
    private NumberPicker npFraccioAlt;
    private TextInputEditText tietData;
    private TextInputEditText tietHora;
    private TextView tvImc;
    private FiftyHelper fiftyHelper;
    /**
     * Time captured once in onCreate. It fills the date and time fields and is handed to every
     * date and time dialog.
     */
    private long ara;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bloqueja l'orientació a "Portrait" (vertical)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_nou_reg_sobrepes);

        // ToDo: Revisar i igualar amb els altres. General's
        // Configura la CollapsingToolbarLayout
        Toolbar toolbar = findViewById(R.id.detail_tb_9_sobrepes);
        setSupportActionBar(toolbar);
        CollapsingToolbarLayout ctlToolbar = findViewById(R.id.tb_layout_9_sobrepes);
        ctlToolbar.setTitle(getTitle());

        // Habilita el botó HOME
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        fiftyHelper = new FiftyHelper();    // per quan es canvien les fraccions dels NumberPickers

        rootView = findViewById(R.id.main_view_9_sobrepes);

        npEnterPes = findViewById(R.id.np_enter_pes);
        npFraccioPes = findViewById(R.id.np_fraccio_pes);
        npEnterAlt = findViewById(R.id.np_enter_alt);
        npFraccioAlt = findViewById(R.id.np_fraccio_alt);
        tvImc = findViewById(R.id.tv_imc);
        tietData = findViewById(R.id.tiet_data_9_sobrepes);
        tietHora = findViewById(R.id.tiet_hora_9_sobrepes);
        ImageView ivCalendari = findViewById(R.id.iv_calendari_9_sobrepes);
        ImageView ivRellotge = findViewById(R.id.iv_hora_9_sobrepes);

        /*************************** tractament dels NumberPickers ********************************/
        /* Personalització internes dels NumberPickers */
        npFraccioPes.setDisplayedValues(FRACCIONS_10);
        // The height fraction picker shows two digits, e.g. 5 is shown as "05", and FiftyHelper
        // receives the same two digits, so 2 m 05 cm is read as 2.05.
        NumberPicker.Formatter formatter = new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return String.format("%02d", i);
            }
        };
        npFraccioAlt.setFormatter(formatter);

        //Configuració de la quantitat de valors, el valor per defecte, i propietats relacionades
        // amb el bucle de la visualització
        npEnterPes.setMinValue(10);
        npFraccioPes.setMinValue(0);
        npEnterPes.setMaxValue(200);
        // The maximum is tied to the array length so every selectable index has an entry in
        // FRACCIONS_10. A larger maximum would make FRACCIONS_10[getValue()] throw
        // ArrayIndexOutOfBoundsException.
        npFraccioPes.setMaxValue(FRACCIONS_10.length - 1);
        npEnterPes.setValue(75);                // valor per defecte
        // This is index 2, not the number 20, so the default weight reads 75 with fraction "20".
        npFraccioPes.setValue(2);               // valor per defecte = "20" --> valors que es mostren
        // Height whole part runs 0..2 and the fraction 0..99, with a default of 1 and 74.
        npEnterAlt.setMinValue(0);
        npFraccioAlt.setMinValue(0);
        npEnterAlt.setMaxValue(2);
        npFraccioAlt.setMaxValue(99);
        npEnterAlt.setValue(1);                 // valor per defecte
        npFraccioAlt.setValue(74);              // valor per defecte
        npEnterPes.setWrapSelectorWheel(false); // Bucle tancat
        // Only the weight fraction wraps, so it goes from "90" to "00" without changing the whole
        // weight.
        npFraccioPes.setWrapSelectorWheel(true);// Bucle obert
        npEnterAlt.setWrapSelectorWheel(false); // Bucle tancat
        npFraccioAlt.setWrapSelectorWheel(false);// Bucle tancat

        // Calcula l'IMC per defecte
        // This is computed here because setValue does not notify OnValueChangeListener, so the
        // defaults above never trigger onValueChange.
        tvImc.setText(fiftyHelper.calculaImcToString(Integer.toString(npEnterPes.getValue()), FRACCIONS_10[npFraccioPes.getValue()],
                Integer.toString(npEnterAlt.getValue()), String.format("%02d", npFraccioAlt.getValue())));

        // Posa el color de fons a l'IMC per defecte
        setImcBackground(tvImc.getText().toString());

        /*************************** tractament dels TextInputTexts ***************************/
        // Agafa l'hora actual i la posa als TextInputTexts de data i hora
        ara = System.currentTimeMillis();
        // The date and time texts are later joined with a space, e.g. "05/03/2024 09:30", and that
        // string is what DateConverter.toDateFromString receives.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String data = sdf.format(new Date(ara));
        tietData.setText(data);
        sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String hora = sdf.format(new Date(ara));
        tietHora.setText(hora);

        // Torna a generar el TextView de l'IMC i cada cop que es canvii el valor d'alguna fracció
        npEnterPes.setOnValueChangedListener(this);
        npFraccioPes.setOnValueChangedListener(this);
        npEnterAlt.setOnValueChangedListener(this);
        npFraccioAlt.setOnValueChangedListener(this);

        // Permet canviar la data i hora del registre
        ivCalendari.setOnClickListener((View v) -> fiftyHelper.canviarData(ara, tietData, getSupportFragmentManager()));
        tietData.setOnClickListener((View v) -> fiftyHelper.canviarData(ara, tietData, getSupportFragmentManager()));
        ivRellotge.setOnClickListener((View v) -> fiftyHelper.canviarHora(ara, tietHora, getSupportFragmentManager()));
        tietHora.setOnClickListener((View v) -> fiftyHelper.canviarHora(ara, tietHora, getSupportFragmentManager()));

        /* Canvia el color del Drawable de fons del TextView de l'IMC segons el seu valor */
        tvImc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                String sValor = editable.toString();
                setImcBackground(sValor);
            }
        });
    }

    /**
     * Funció que s'implementa de l'interfície NumberPicker.OnValueChangeListener
     * Consisteix en un deteccor d'events de canvi de valor dels NumberPickers
     * Calcula i actualitza el valor de l'IMC i posa el de color de fons del TextView segons el seu valor
     * @param picker NumberPicker
     * @param oldVal int
     * @param newVal int
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Canvi d'IMC del TextView
        tvImc.setText(fiftyHelper.calculaImcToString(Integer.toString(npEnterPes.getValue()), FRACCIONS_10[npFraccioPes.getValue()],
                Integer.toString(npEnterAlt.getValue()), String.format("%02d", npFraccioAlt.getValue())));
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
            // Opens the overweight history. The transition is applied right after startActivity so
            // it covers this switch.
            startActivity(new Intent(getBaseContext(), HistoricSobrepesActivity.class));

            // la pantalla entre f(x) de search és la que s'està traient mentre entra l'activity HistoricSobrepes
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

    /**
     * Posa el color de fons del TextView de l'IMC segons el seu valor
     * @param sValor valor de l'IMC en text
     */
    public void setImcBackground(String sValor) {
        // The comma is replaced so that text formatted with a decimal comma, e.g. "24,5", parses
        // as 24.5. Text that is still not a number throws NumberFormatException.
        float vImc = Float.parseFloat(sValor.replace(",", "."));
        // Below 25 is green, from 25 up to just under 30 is yellow, and 30 or more is red. For
        // example, 24.99 is green, 25.0 is yellow and 30.0 is red.
        if (vImc < 25.0F)
            tvImc.setBackgroundResource(R.drawable.tv_border_semafor_verd);
        else if (vImc < 30.0F)
            tvImc.setBackgroundResource(R.drawable.tv_border_semafor_groc);
        else tvImc.setBackgroundResource(R.drawable.tv_border_semafor_vermell);
    }

    /** Tracta la TAP al botó de "Save", que crearà el registre i el desarà a la BBDD
     */
    private void onSaveMenuTap() {

        // Creem el nou Registre de Sobrepes amb el que mostra la pantalla, al fil principal
        RegistreSobrepes regSobrepes = new RegistreSobrepes();
        // The weight is built from the whole part and the displayed fraction string, not from
        // the picker index.
        regSobrepes.setPes(fiftyHelper.pesToFloat(
                Integer.toString(npEnterPes.getValue()),
                FRACCIONS_10[npFraccioPes.getValue()]));
        regSobrepes.setAlt(fiftyHelper.altToFloat(
                Integer.toString(npEnterAlt.getValue()),
                String.format("%02d", npFraccioAlt.getValue())));
        // The stored IMC is parsed from the text shown on screen rather than computed again
        // from the pickers.
        regSobrepes.setImc(fiftyHelper.imcToFloat(tvImc.getText().toString()));
        // This has the same "dd/MM/yyyy HH:mm" shape as the texts written in onCreate or by
        // the dialogs.
        String data = tietData.getText().toString()
                + " " + tietHora.getText().toString();
        regSobrepes.setDataHora(DateConverter.toDateFromString(data));

        // Afegim el nou registre a la base de dades, efecte encadenat:
        // ViewModel - Repository - Database --> Entity
        ((FiftyApp) getApplication()).getmAppExecutors().diskIO().execute(() -> {

            // 1. Creem un Factory per poder passar paràmetres al ViewModel
            NouRegSobrepesViewModel.Factory factory = new NouRegSobrepesViewModel.Factory(getApplication());

            // 2. El Factory crea el ViewModel aquí, fora del fil principal
            final NouRegSobrepesViewModel model = factory.create(NouRegSobrepesViewModel.class);

            // S'insereix el registre de Sobrepes a la BBDD
            model.insert(regSobrepes);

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
