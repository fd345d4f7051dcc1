/*
 * Records a physical activity as a chosen activity name, a start and end date and time, and a
 * duration in minutes, then stores it. The end defaults to the moment the screen opens and the
 * start to one hour earlier. The four date and time fields and the duration field keep each other
 * in step. Editing a date or hour recomputes the minutes through updateTemps, and Enter in the
 * duration moves the start back from the end through updateDataInici. Durations outside 1 to 999
 * minutes are refused. The activity list loads off the main thread, and saving inserts the record
 * on the disk executor.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreActivitat;
import edu.garvenex.tfm.josepverge.fiftyapp.utils.FiftyHelper;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.NouRegActivitatFisicaViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Pantalla que introdueix un registre d'activitat.
 */
public class NouRegActivitatActivity extends AppCompatActivity implements TextWatcher {

    /**
     * Milisegons en un minut
     */
    public static final int MILISEGONS = 60000;
    /**
     * Text del camp de durada que es pot llegir com a minuts (un int)
     */
    private static final String MINUTS = "\\d{1,9}";
    /**
     * rootView: vista arrel del layout.
     * fiftyHelper: classe que treballa amb dates i missatges de diàleg.
     * tietDataInici, tietHoraInici, tietDataFi, tietHoraFi: hores i dates d'inici i de fi.
     * etTemps: durada de l'activitat.
     * spActivitat: llista d'activitats disponibles.
     * ara: data i hora actuals.
     */
    private View rootView;
    private FiftyHelper fiftyHelper;
    private TextInputEditText tietDataInici;
    private TextInputEditText tietHoraInici;
    private TextInputEditText tietDataFi;
    private TextInputEditText tietHoraFi;
    private EditText etTemps;
    private Spinner spActivitat;
    /**
     * Time the screen was opened, in milliseconds. It is the default end, one hour after the
     * default start, and it is passed to each of the eight date and hour picker listeners; it is
     * not refreshed afterwards.
     */
    private long ara;

    /**
     * Usat a afterTextChanged
     */
    private int start, end;

    /**
     * Usat a afterTextChanged
     */
    private CharSequence valueAfterCheck = null;

    /**
     * Builds the form, fills the defaults, starts loading the activity list and wires the
     * listeners. The default dates are written before the text watchers are attached near the end,
     * so filling them does not trigger validation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creem vista fixa amb portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_nou_reg_activitat);

        // Configuració de la toolbar
        Toolbar toolbar = findViewById(R.id.detail_tb_9_activitat);
        setSupportActionBar(toolbar);
        CollapsingToolbarLayout ctlToolbar = findViewById(R.id.tb_layout_9_activitat);
        ctlToolbar.setTitle(getTitle());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Components visuals
        this.fiftyHelper = new FiftyHelper();
        this.rootView = findViewById(R.id.main_view_9_activitat);
        this.tietDataInici = findViewById(R.id.tiet_data_ini_9_activitat);
        this.tietHoraInici = findViewById(R.id.tiet_hora_ini_9_activitat);
        this.tietDataFi = findViewById(R.id.tiet_data_fi_9_activitat);
        this.tietHoraFi = findViewById(R.id.tiet_hora_fi_9_activitat);
        ImageView ivCalendariInici = findViewById(R.id.iv_calendari_ini_9_activitat);
        ImageView ivRellotgeInici = findViewById(R.id.iv_hora_ini_9_activitat);
        ImageView ivCalendariFi = findViewById(R.id.iv_calendari_fi_9_activitat);
        ImageView ivRellotgeFi = findViewById(R.id.iv_hora_fi_9_activitat);
        this.etTemps = findViewById(R.id.et_temps_9_activitat);
        this.spActivitat = findViewById(R.id.spinner_tipus_9_activitat);

        // Agafem l'hora i la data de fi, posem com a data d'inici 1 hora abans i calculem durada
        this.ara = System.currentTimeMillis();
        // 3600 * 1000 ms is one hour, so the default start is 60 minutes before ara.
        long abans = ara - (3600 * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String data = dateFormat.format(new Date(abans));
        tietDataInici.setText(data);
        String dataFi = dateFormat.format(new Date(ara));
        tietDataFi.setText(dataFi);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String hora = timeFormat.format(new Date(abans));
        tietHoraInici.setText(hora);
        String horaFi = timeFormat.format(new Date(ara));
        tietHoraFi.setText(horaFi);
        // (ara - abans) / MILISEGONS = 3,600,000 / 60,000 = 60, so the duration field starts at
        // 60.
        etTemps.setText(String.format(Locale.getDefault(), "%d", (ara - abans)/MILISEGONS));

        // Assignem asynctask per incloure l'spinner
        AsyncTaskFillSpinner atFillSpinner = new AsyncTaskFillSpinner(this);
        // The task's background step only hands loadSpinnerActivitats to the disk executor, so the
        // spinner stays empty until that job posts its adapter.
        atFillSpinner.execute();

        // Accions quan es toqui la data o la hora d'inici
        ivCalendariInici.setOnClickListener(view ->
                fiftyHelper.canviarData(ara, tietDataInici, getSupportFragmentManager()));
        // The icon and the field itself open the same date picker, which is given ara and the
        // field it writes into.
        tietDataInici.setOnClickListener(view ->
                fiftyHelper.canviarData(ara, tietDataInici, getSupportFragmentManager()));
        ivRellotgeInici.setOnClickListener(view ->
                fiftyHelper.canviarHora(ara, tietHoraInici, getSupportFragmentManager()));
        tietHoraInici.setOnClickListener(view ->
                fiftyHelper.canviarHora(ara, tietHoraInici, getSupportFragmentManager()));

        // Accions quan es toqui la data o la hora de fi
        ivCalendariFi.setOnClickListener(view ->
                fiftyHelper.canviarData(ara, tietDataFi, getSupportFragmentManager()));
        tietDataFi.setOnClickListener(view ->
                fiftyHelper.canviarData(ara, tietDataFi, getSupportFragmentManager()));
        ivRellotgeFi.setOnClickListener(view ->
                fiftyHelper.canviarHora(ara, tietHoraFi, getSupportFragmentManager()));
        tietHoraFi.setOnClickListener(view ->
                fiftyHelper.canviarHora(ara, tietHoraFi, getSupportFragmentManager()));

        // Valida si es canvien les dates i les hores d'inici o de fi d'activitat
        tietDataInici.addTextChangedListener(this);
        // All four fields share this activity as their watcher, so a change to any of them runs
        // afterTextChanged, which recomputes the duration.
        tietHoraInici.addTextChangedListener(this);
        tietDataFi.addTextChangedListener(this);
        tietHoraFi.addTextChangedListener(this);

        // Accions si es canvia manualment la durada
        etTemps.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Any key hides the cursor; clicking the field shows it again.
                etTemps.setCursorVisible(false);
                // Only the press of Enter is handled here; its release and every other key return
                // false and reach the field as usual.
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager in =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(
                                etTemps.getApplicationWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    // Up to nine digits are read as whole minutes and move the start back from
                    // the end. Empty or longer text gets an error and the field is refilled from
                    // the current dates.
                    if (etTemps.getText().toString().matches(MINUTS)) {
                        // Nine digits at most keep Integer.parseInt in range, since 999,999,999 is
                        // below 2,147,483,647.
                        updateDataInici(tietDataInici, tietHoraInici, tietDataFi, tietHoraFi,
                                Integer.parseInt(etTemps.getText().toString()));
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.error_valor_incorrecte,
                                Toast.LENGTH_LONG).show();
                        updateTemps(tietDataInici, tietHoraInici, tietDataFi, tietHoraFi, etTemps);
                    }
                    return true;
                }
                return false;
            }
        });
        etTemps.setOnClickListener(view -> {
            if (view.getId() == etTemps.getId()) {
                etTemps.setCursorVisible(true);
            }
        });

        // Si l'usuari selecciona un item, canviem color del fons
        spActivitat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // Position 0 is the prompt inserted by loadSpinnerActivitats, so it keeps the
                // inactive border until a real activity is picked.
                if (pos == 0) {
                    spActivitat.setBackgroundResource(R.drawable.tv_border_inactiu);
                } else {
                    spActivitat.setBackgroundResource(R.drawable.tv_border_transparent);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Carrega a l'spinner les activitats disponibles
     */
    public void loadSpinnerActivitats() {
        ((FiftyApp)getApplication()).getmAppExecutors().diskIO().execute(() -> {

            // Runs on the disk executor. The list comes from the repository's active activities
            // and is changed in place by the next line.
            List<String> activitats = ((FiftyApp)getApplication()).getRepository().getActivitatsActives();
            // Index 0 holds the prompt, which shifts every activity down by one; this is why
            // onSaveMenuTap refuses position 0.
            activitats.add(0, getResources().getString(R.string.escull_activitat));
            ArrayAdapter<String> adapterActivitats = new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_item, activitats);
            adapterActivitats.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // The adapter is built on the disk thread but attached on the main thread, because
            // views may only be touched from the main thread.
            runOnUiThread(() -> spActivitat.setAdapter(adapterActivitats));
        });
    }

    /**
     * Tasca asíncrona que omple l'spinner d'activitats.
     */
    public class AsyncTaskFillSpinner extends AsyncTask<Void, Integer, Void> {
        Context mContext;

        AsyncTaskFillSpinner(Context context) {
            this.mContext = context;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Only queues loadSpinnerActivitats on the disk executor and returns at once; the list
            // itself is read there.
            loadSpinnerActivitats();
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both form screens inflate the same menu.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Done saves the record, search opens the activity history with a left slide, and the home
     * arrow closes the screen with a right slide. Any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_done) {
            onSaveMenuTap();
            return true;
        }

        if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent(getBaseContext(), HistoricActivitatActivity.class);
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
     * Keeps the text as it was before the change, plus the start and length of the range about to
     * be replaced, so afterTextChanged can put them back if the new dates are refused.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        valueAfterCheck = charSequence;
        this.start = start;
        end = count;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * Runs after each edit of any of the four date and hour fields. updateTemps writes the new
     * minutes into the duration field when the span is 1 to 999 minutes; otherwise it shows an
     * error and returns false.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        boolean isValid = updateTemps(tietDataInici, tietHoraInici, tietDataFi, tietHoraFi, etTemps);
        if (!isValid) {
            // Replaces the characters from start to end with the sequence saved in
            // beforeTextChanged; end holds the count saved there.
            editable.replace(start, end, valueAfterCheck);
        }
    }

    /**
     * Si manualment s'actualitza el temps actualitza les dates d'inici
     */
    public void updateDataInici(TextInputEditText tietDataIni, TextInputEditText tietHoraIni,
                                TextInputEditText tietDataFi, TextInputEditText tietHoraFi,
                                int minuts) {
        // Parses the end from its date and hour fields joined by a space. If that parse fails,
        // nothing on screen changes and the watchers stay attached.
        SimpleDateFormat sdfDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        String sDataHoraFi = tietDataFi.getText().toString() + " " +
                tietHoraFi.getText().toString();
        Date dataHoraFi = null;
        try {
            dataHoraFi = sdfDataHora.parse(sDataHoraFi);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        if (dataHoraFi != null) {
            long temps = dataHoraFi.getTime();
            // The cast keeps the product in long, since 999,999,999 minutes times 60,000 would
            // overflow an int. Example: an end of 18:30 and 45 minutes give a start of 17:45. An
            // end of 00:30 and 90 minutes give 23:00 on the previous day, so the date field
            // changes too.
            long tempsIni = temps - ((long) minuts * MILISEGONS);
            // Date and hour are written with the watcher off and checked once together. A refused
            // duration puts both back and refills the minutes field from them.
            String dataIniAbans = tietDataIni.getText().toString();
            String horaIniAbans = tietHoraIni.getText().toString();
            tietDataIni.removeTextChangedListener(this);
            tietHoraIni.removeTextChangedListener(this);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy",
                    Locale.getDefault());
            tietDataIni.setText(dateFormat.format(new Date(tempsIni)));
            SimpleDateFormat sdfHora = new SimpleDateFormat("HH:mm", Locale.getDefault());
            tietHoraIni.setText(sdfHora.format(new Date(tempsIni)));
            // Example: 1,500 typed minutes give a span of 1,500, which updateTemps refuses with a
            // toast. The restore call then finds the old span again, such as 60, and writes it
            // back.
            if (!updateTemps(tietDataIni, tietHoraIni, tietDataFi, tietHoraFi, etTemps)) {
                tietDataIni.setText(dataIniAbans);
                tietHoraIni.setText(horaIniAbans);
                updateTemps(tietDataIni, tietHoraIni, tietDataFi, tietHoraFi, etTemps);
            }
            // The watchers go back on only after the final text is set, so none of these writes
            // reaches afterTextChanged.
            tietDataIni.addTextChangedListener(this);
            tietHoraIni.addTextChangedListener(this);
        }
    }

    /**
     * Si manualment s'actualitza la data actualitza el temps.
     * Retorna si la durada resultant és vàlida.
     */
    public boolean updateTemps(TextInputEditText tietDataIni, TextInputEditText tietHoraIni,
                               TextInputEditText tietDataFi, TextInputEditText tietHoraFi,
                               EditText etTemps) {
        // The duration is the difference in minutes between end and start. Each of the two is
        // joined as date, space and hour, then parsed with the same pattern.
        SimpleDateFormat sdfDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        String sDataHoraFi = tietDataFi.getText().toString() + " " +
                tietHoraFi.getText().toString();
        String sDataHoraInici = tietDataIni.getText().toString() + " " +
                tietHoraIni.getText().toString();
        Date dataHoraFi = null;
        Date dataHoraInici = null;
        // If the end fails to parse, the start is not parsed at all. Either failure leaves a date
        // null, and the method returns false without a toast.
        try {
            dataHoraFi = sdfDataHora.parse(sDataHoraFi);
            dataHoraInici = sdfDataHora.parse(sDataHoraInici);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        if (dataHoraFi != null && dataHoraInici != null) {
            // Integer division drops any leftover milliseconds; 17:30 to 18:30 gives 3,600,000 /
            // 60,000 = 60.
            long temps = (dataHoraFi.getTime() - dataHoraInici.getTime()) / MILISEGONS;
            // Accepted spans run from 1 to 999 minutes (16 h 39 min). Equal times give 0 and a
            // start after the end gives a negative value; both are refused.
            if (temps > 0 && temps < 1000) {
                etTemps.setText(String.format(Locale.getDefault(), "%d", temps));
                return true;
            } else {
                Toast.makeText(getApplicationContext(), R.string.error_valor_incorrecte,
                        Toast.LENGTH_LONG).show();
                return false;
            }

        }
        return false;
    }

    /**
     * Per mostrar missatges al toast
     */
    public void showToastAvis(int msg) {
        // Shows a long toast with the given string resource, and centres its text when the toast
        // view contains the standard message TextView.
        Toast missatge = Toast.makeText(getApplicationContext(),
                getResources().getString(msg), Toast.LENGTH_LONG);
        TextView v = missatge.getView().findViewById(android.R.id.message);
        if( v != null) v.setGravity(Gravity.CENTER);
        missatge.show();
    }

    /**
     * Es crea l'objecte en tocar la icona de guardar
     */
    private void onSaveMenuTap() {
        // The checks run in order: an activity must be chosen, then the duration must be one to
        // nine digits. Only then is the record built.
        if (spActivitat.getSelectedItemPosition() == 0) {
            // No ha seleccionat activitat
            showToastAvis(R.string.error_falta_activitat);
        } else if (!etTemps.getText().toString().matches(MINUTS)) {
            // A duration left empty or too long gets the same error as an empty Enter, the field
            // is refilled from the dates and nothing is saved.
            showToastAvis(R.string.error_valor_incorrecte);
            updateTemps(tietDataInici, tietHoraInici, tietDataFi, tietHoraFi, etTemps);
        } else {
            // The record is read from the screen on the main thread; only the insert runs on disk.
            RegistreActivitat regActivitat = new RegistreActivitat();
            // The spinner's text is stored as the activity type, and the record's date and time
            // are the end, not the start.
            regActivitat.setTipusActivitat(spActivitat.getSelectedItem().toString());
            regActivitat.setTemps(Integer.parseInt(etTemps.getText().toString()));
            String data = tietDataFi.getText().toString() + " " +
                    tietHoraFi.getText().toString();
            regActivitat.setDataHora(DateConverter.toDateFromString(data));
            ((FiftyApp) getApplication()).getmAppExecutors().diskIO().execute(() -> {
                // The view model is made directly from its factory on the disk thread and used
                // once, for this insert.
                NouRegActivitatFisicaViewModel.Factory factory =
                        new NouRegActivitatFisicaViewModel.Factory(getApplication());
                NouRegActivitatFisicaViewModel model =
                        factory.create(NouRegActivitatFisicaViewModel.class);
                model.insert(regActivitat);
                // Closing waits until the insert call has returned, then reports RESULT_OK with an
                // empty intent to the caller.
                runOnUiThread(() -> {
                    Intent replyIntent = new Intent();
                    setResult(RESULT_OK, replyIntent);
                    finish();
                    overridePendingTransition(R.anim.bottom_out, R.anim.bottom_in);
                });
            });
        }
    }
}
