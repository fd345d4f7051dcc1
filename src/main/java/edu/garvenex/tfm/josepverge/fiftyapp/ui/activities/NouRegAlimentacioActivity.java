/*
 * Records a food intake with a number of foods from 1 to 15, whether it included fruit and whether
 * it included vegetables, and a date and hour that default to when the screen opened. The date and
 * hour fields are set through pickers, opened from the fields or from their icons. The menu saves
 * the record, opens the intake history or closes the screen. Saving builds the record from the
 * screen, inserts it on the disk executor and only then closes with RESULT_OK.
 */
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
import android.widget.Switch;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreAlimentacio;
import edu.garvenex.tfm.josepverge.fiftyapp.utils.FiftyHelper;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.NouRegAlimentacioViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pantalla d'introducció d'un nou registre d'ingesta d'aliments.
 */
public class NouRegAlimentacioActivity extends AppCompatActivity {

    /**
     * rootView: vista arrel del layout.
     * npAliments: NumberPicker que permet escollir la quantitat d'aliments
     * swFruita: Si porta fruita o no
     * swVerdura: Si porta verdura o no
     * tietData: data del registre
     * tietHora: hora del registre
     * fiftyHelper: classe que treballa amb dates i missatges de diàleg.
     * ara: data i hora actuals.
     */
    private View rootView;
    private NumberPicker npAliments;
    private Switch swFruita;
    private Switch swVerdura;
    private TextInputEditText tietData;
    private TextInputEditText tietHora;
    private FiftyHelper fiftyHelper;
    /**
     * Time the screen opened, in milliseconds. It fills the default date and hour and is passed to
     * both pickers; it is not refreshed later.
     */
    private long ara;

    /**
     * Fields are filled before any listener is attached. There are no text watchers on this
     * screen, so date and hour edits are not cross-checked against anything.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_nou_reg_alimentacio);

        // Configuració de la toolbar
        Toolbar toolbar = findViewById(R.id.detail_tb_9_alimentacio);
        setSupportActionBar(toolbar);
        CollapsingToolbarLayout ctlToolbar = findViewById(R.id.tb_layout_9_alimentacio);
        ctlToolbar.setTitle(getTitle());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Components visuals
        this.fiftyHelper = new FiftyHelper();
        this.rootView = findViewById(R.id.main_view_9_alimentacio);
        this.npAliments = findViewById(R.id.np_alimentacio);
        this.swFruita = findViewById(R.id.switch_fruita);
        this.swVerdura = findViewById(R.id.switch_verdura);
        this.tietData = findViewById(R.id.tiet_data_9_alimentacio);
        this.tietHora = findViewById(R.id.tiet_hora_9_alimentacio);
        ImageView ivCalendari = findViewById(R.id.iv_calendari_9_alimentacio);
        ImageView ivRellotge = findViewById(R.id.iv_hora_9_alimentacio);

        // Valors inicials
        npAliments.setMinValue(1);
        npAliments.setMaxValue(15);
        npAliments.setValue(1);
        npAliments.setWrapSelectorWheel(false);
        swFruita.setChecked(false);
        swVerdura.setChecked(false);
        ara = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String data = dateFormat.format(new Date(ara));
        tietData.setText(data);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String hora = timeFormat.format(new Date(ara));
        tietHora.setText(hora);

        // Accions quan es toqui la data o la hora del registre
        ivCalendari.setOnClickListener(view ->
                fiftyHelper.canviarData(ara, tietData, getSupportFragmentManager()));
        // The field and its icon open the same picker, which is given ara and the field to write
        // into.
        tietData.setOnClickListener(view ->
                fiftyHelper.canviarData(ara, tietData, getSupportFragmentManager()));
        ivRellotge.setOnClickListener(view ->
                fiftyHelper.canviarHora(ara, tietHora, getSupportFragmentManager()));
        tietHora.setOnClickListener(view ->
                fiftyHelper.canviarHora(ara, tietHora, getSupportFragmentManager()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Same menu handling as the activity form, except that search opens the food history.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_done) {
            onSaveMenuTap();
            return true;
        }

        if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent(getBaseContext(), HistoricAlimentacioActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
            return true;
        }

        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.right_out, R.anim.right_in);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Es crea el registre d'ingesta i es tanca l'activitat actual
     */
    private void onSaveMenuTap() {
        // The record is read from the screen on the main thread; only the insert runs on disk.
        RegistreAlimentacio regAlimentacio = new RegistreAlimentacio();
        // Unlike the activity form, no field is checked before the record is built; the quantity
        // is whatever the picker shows.
        regAlimentacio.setQuantitat(npAliments.getValue());
        regAlimentacio.setFruita(swFruita.isChecked());
        regAlimentacio.setVerdura(swVerdura.isChecked());
        // The stored time joins the date and hour fields with a space, in the same shape the
        // activity form uses.
        String data = tietData.getText().toString() + " " +
                tietHora.getText().toString();
        regAlimentacio.setDataHora(DateConverter.toDateFromString(data));
        ((FiftyApp) getApplication()).getmAppExecutors().diskIO().execute(() -> {
            NouRegAlimentacioViewModel.Factory factory =
                    new NouRegAlimentacioViewModel.Factory(getApplication());
            // The view model comes straight from its factory on the disk thread and serves only
            // this insert.
            NouRegAlimentacioViewModel model = factory.create(NouRegAlimentacioViewModel.class);
            model.insert(regAlimentacio);
            // Closing is posted back to the main thread after the insert call returns, so the
            // caller receives RESULT_OK only after that call.
            runOnUiThread(() -> {
                Intent replyIntent = new Intent();
                setResult(RESULT_OK, replyIntent);
                finish();
                overridePendingTransition(R.anim.bottom_out, R.anim.bottom_in);
            });
        });
    }
}
