package edu.garvenex.tfm.josepverge.fiftyapp.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuMensual;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.fragments.ObjectiuMensualListFragment;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.ObjectiuMensualViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Activity que mostra informació detallada dels objectius mensuals.
 */
public class ObjectiuMensualActivity extends AppCompatActivity {

    /**
     * The FAB opens the new monthly-goal dialog. The list is ObjectiuMensualListFragment inside
     * fl_frame_obj_mensuals_list.
     */
    private FloatingActionButton fabNouObjectiuMensual;    // FAB d'ObjectiusMensuals
    /**
     * These are reassigned each time the dialog is built, so they always refer to the spinners of
     * the latest dialog.
     */
    private Spinner spMesos, spAnys;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bloquejar l'orientació de la pantalla
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_objectiu_mensual);

        Toolbar toolbar = findViewById(R.id.detail_tb_objectius_mensuals);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getTitle());

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // FAB
        fabNouObjectiuMensual = findViewById(R.id.fab_nou_objectiu_mensual);
        fabNouObjectiuMensual.setOnClickListener(view ->
                showDialegNouObjectiuMensual());

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would show a second list.
        if (savedInstanceState == null) {

            // Creem i fem visible el ObjectiuMensualListFragment
            ObjectiuMensualListFragment fragment = new ObjectiuMensualListFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_frame_obj_mensuals_list, fragment, "ObjectiuMensualListViewModel")
                    .commit();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                // This must follow finish() directly for the custom exit animation to apply.
                overridePendingTransition(R.anim.right_out, R.anim.right_in);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Mostrar diàleg de nou ObjectiuMensual.
     */
    public void showDialegNouObjectiuMensual() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.nou) + " " + getResources().getString(R.string.label_objectiu));
        LayoutInflater layoutInflater = LayoutInflater.from(ObjectiuMensualActivity.this);
        // The frame only supplies layout parameters; the view stays detached until builder.setView
        // attaches it.
        View viewInflated = layoutInflater.inflate(R.layout.input_obj_mensual_dialog, findViewById(R.id.fl_frame_obj_mensuals_list), false);
        final EditText input = viewInflated.findViewById(R.id.input_obj_mensual_desc);
        spMesos = viewInflated.findViewById(R.id.spinner_mesos_obj_mensual);
        spAnys = viewInflated.findViewById(R.id.spinner_anys_obj_mensual);
        // Sincronitzar Spinners
        loadSpinners();

        // Asignar el viewInflated al dialeg
        builder.setView(viewInflated);
        // Aquest dialeg no s'extingira si es fa clic fora d'ell
        builder.setCancelable(false);
        // The dialog closes whatever happens here. On empty text a fresh dialog is built, so month
        // and year reset to their defaults. Only the text is checked, because loadSpinners always
        // leaves both spinners with a selection.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // Filtre per no poder desar elements en blanc
            if (!input.getText().toString().trim().isEmpty()) {
                // The text is still read below; this only stops further editing.
                input.setInputType(InputType.TYPE_NULL); // Desactivem l'entrada de text
                dialog.dismiss();
                // The month goes in as a 0-based position and the year as its display string,
                // which is parsed on the disk thread.
                onSaveObjectiuMensual(input.getText().toString(), spMesos.getSelectedItemPosition()
                        , spAnys.getSelectedItem().toString());
                // This is shown before the disk thread has written the row.
                showToastNouObjectiu();
            } else { // fi !input.getText()...
                showToastAvis(R.string.error_text_buit);
                showDialegNouObjectiuMensual();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            dialog.cancel();
        });
        builder.show();
    }

    /**
     * Carregar els Spinners de mesos i anys
     */
    public void loadSpinners() {
        // Mesos
        // Obtenir el mes actual fent servir calendari
        int mesActual = Calendar.getInstance().get(Calendar.MONTH);
        // mesActual is 0-based (January = 0) and is used directly as a spinner position, so this
        // list is expected to start at January with one entry per month. For example, March gives
        // 2, selects the third entry, and is saved as 3.
        List<String> mesos = DateConverter.mesosAny("mesos");
        ArrayAdapter<String> adapterMesos = new ArrayAdapter<>(
                this,
                android.R.layout.simple_spinner_item, mesos);
        adapterMesos.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMesos.setAdapter(adapterMesos);
        // Seleccionar el valor per defecte, el mes actual
        spMesos.setSelection(mesActual);
        // Anys
        List<String> anys = DateConverter.mesosAny("anys");
        // Each year entry is later passed to Integer.parseInt, so the list must hold plain integer
        // strings. A non-numeric entry would throw on the disk thread.
        ArrayAdapter<String> adapterAnys = new ArrayAdapter<>(
                this,
                android.R.layout.simple_spinner_item, anys);
        adapterAnys.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAnys.setAdapter(adapterAnys);
        // Seleccionar el segon item
        spAnys.setSelection(1);
    }

    /**
     * Guardar el nou ObjectiuMensual a la BBDD
     */
    private void onSaveObjectiuMensual(String descObjectiu, int mes, String any) {
        ((FiftyApp) getApplication()).getmAppExecutors().diskIO().execute(() -> {
            // Creem el ViewModel
            ObjectiuMensualViewModel.Factory factory =
                    new ObjectiuMensualViewModel.Factory(getApplication(), 0L);
            // The factory builds the model here, on the disk thread, so the activity's
            // view-model store is not touched off the main thread.
            final ObjectiuMensualViewModel model = factory.create(ObjectiuMensualViewModel.class);
            // Creem un ObjectiuMensual
            ObjectiuMensual objectiuMensual = new ObjectiuMensual();
            // Sumem 1 doncs la posició al spinner és 0-11
            objectiuMensual.setMes(mes + 1);
            // El convertim a enter
            objectiuMensual.setAny(Integer.parseInt(any));
            objectiuMensual.setDescObjectiu(descObjectiu);
            // The timestamp is taken when the task runs, not when OK was pressed.
            objectiuMensual.setDataHora(new Date(System.currentTimeMillis()));
            // L'insertem a la BBDD
            model.insert(objectiuMensual);
        });
    }

    /**
     * Mostrar en un Toast el missatge de nou elemente registrat OK
     */
    public void showToastNouObjectiu() {
        Toast missatge = Toast.makeText(getApplicationContext(),
                getResources().getString(R.string.nou) + " " + getResources().getString(R.string.label_objectiu) + "\n" +
                        getResources().getString(R.string.desat), Toast.LENGTH_SHORT);
        // Gravity is applied only when the standard message TextView is present.
        TextView v = missatge.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);
        missatge.show();
    }

    /**
     * Mostrar en un Toast un missatge d'avís
     */
    public void showToastAvis(int msgResource) {
        Toast missatge = Toast.makeText(getApplicationContext(),
                getResources().getString(msgResource), Toast.LENGTH_LONG);
        TextView v = missatge.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);
        missatge.show();
    }

}
