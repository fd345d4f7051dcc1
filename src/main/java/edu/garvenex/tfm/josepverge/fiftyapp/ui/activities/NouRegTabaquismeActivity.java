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

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTabaquisme;
import edu.garvenex.tfm.josepverge.fiftyapp.utils.FiftyHelper;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.NouRegTabaquismeViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Activity per crear un nou registre de Tabaquisme
 */
public class NouRegTabaquismeActivity extends AppCompatActivity {

    private View rootView;
    private NumberPicker npTabac;
    private ImageView ivCorTabac;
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
        setContentView(R.layout.activity_nou_reg_tabaquisme);

        // ToDo: Revisar i igualar amb els altres. General's
        // Configura la CollapsingToolbarLayout
        Toolbar toolbar = findViewById(R.id.detail_tb_9_tabaquisme);
        setSupportActionBar(toolbar);
        CollapsingToolbarLayout ctlToolbar = findViewById(R.id.tb_layout_9_tabaquisme);
        ctlToolbar.setTitle(getTitle());

        // Habilita el botó HOME
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        fiftyHelper = new FiftyHelper();
        rootView = findViewById(R.id.main_view_9_tabaquisme);

        npTabac = findViewById(R.id.np_tabac);
        ivCorTabac = findViewById(R.id.iv_cor_tabac);
        tietData = findViewById(R.id.tiet_data_9_tabaquisme);
        tietHora = findViewById(R.id.tiet_hora_9_tabaquisme);
        ImageView ivCalendari = findViewById(R.id.iv_calendari_9_tabaquisme);
        ImageView ivRellotge = findViewById(R.id.iv_hora_9_tabaquisme);

        /*************************** tractament dels NumberPickers ********************************/
        //Configuració de la quantitat de valors, el valor per defecte, i propietats relacionades
        // amb el bucle de la visualització
        npTabac.setMinValue(1);
        npTabac.setMaxValue(25);
        npTabac.setValue(1);
        npTabac.setWrapSelectorWheel(false); // Bucle tancat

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
        // Canvi de la imatge del cor segons el valor del np
        npTabac.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // npTabac.getValue() already equals newVal when this runs.
            switch (npTabac.getValue()) {
                case 1:
                    ivCorTabac.setImageResource(R.drawable.img_cor_tabac_1_rosat);
                    break;
                case 2:
                    ivCorTabac.setImageResource(R.drawable.img_cor_tabac_2_vermell);
                    break;
                case 3:
                    ivCorTabac.setImageResource(R.drawable.img_cor_tabac_3_gris);
                    break;
                default:
                    ivCorTabac.setImageResource(R.drawable.img_cor_tabac_4_negre);
            }
        });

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
            // Opens the smoking history, with the transition applied straight after startActivity.
            startActivity(new Intent(getBaseContext(), HistoricTabaquismeActivity.class));

            // la pantalla entre f(x) de search és la que s'està traient mentre entra l'activity HistoricTabaquisme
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

        // 1. Creem el nou Registre de Tabaquisme amb el que mostra la pantalla, al fil principal
        RegistreTabaquisme regTabaquisme = new RegistreTabaquisme();
        // The value is stored as picked, so it is always between 1 and 25.
        regTabaquisme.setQuantitat(npTabac.getValue());
        String data = tietData.getText().toString()
                + " " + tietHora.getText().toString();
        // The two field texts joined by a space become the record's date and time.
        regTabaquisme.setDataHora(DateConverter.toDateFromString(data));

        // Afegim el nou registre a la base de dades, efecte encadenat:
        // ViewModel - Repository - Database --> Entity
        ((FiftyApp) getApplication()).getmAppExecutors().diskIO().execute(() -> {

            // 2. Creem un Factory per poder passar paràmetres al ViewModel
            NouRegTabaquismeViewModel.Factory factory = new NouRegTabaquismeViewModel.Factory(getApplication());

            // 3. El Factory crea el ViewModel aquí, fora del fil principal
            final NouRegTabaquismeViewModel model = factory.create(NouRegTabaquismeViewModel.class);

            // S'insereix el registre de Tabaquisme a la BBDD
            model.insert(regTabaquisme);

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
