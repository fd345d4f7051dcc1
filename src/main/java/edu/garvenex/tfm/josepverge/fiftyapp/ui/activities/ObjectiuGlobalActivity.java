/*
 * Screen that shows the list of global objectives and lets the user add one through a dialog.
 * onCreate sets up the toolbar, the add button and the list fragment. The button opens the dialog,
 * which fills its spinner through loadSpinner and checks the input when OK is pressed.
 * onSaveObjectiuGlobal then inserts the new objective on the disk executor through a freshly built
 * view model, and toasts report success or warnings. The spFactors field is shared by the dialog,
 * loadSpinner and the spinner listener, so it must be assigned before loadSpinner runs.
 */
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuGlobal;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.fragments.ObjectiuGlobalListFragment;
import edu.garvenex.tfm.josepverge.fiftyapp.utils.FactorRisc;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.ObjectiuGlobalViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Activity que mostra informació detallada dels objectius globals.
 */
public class ObjectiuGlobalActivity extends AppCompatActivity {


    private FloatingActionButton fabNouObjectiuGlobal;         // FAB d'ObjectiusGlobals
    /**
     * Holds the spinner of the most recently opened dialog. It is reassigned on every
     * showDialegNouObjectiuGlobal call and read by loadSpinner and by the OK handler.
     */
    private Spinner spFactors;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bloquejar l'orientació de la pantalla
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_objectiu_global);

        Toolbar toolbar = findViewById(R.id.detail_tb_objectius_globals);
        // Registering the toolbar first is what lets getSupportActionBar below return it. The Up
        // button, and with it the home case in onOptionsItemSelected, depends on this order.
        setSupportActionBar(toolbar);
        toolbar.setTitle(getTitle());

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // FAB
        fabNouObjectiuGlobal = findViewById(R.id.fab_nou_objectiu_global);
        fabNouObjectiuGlobal.setOnClickListener(view ->
                showDialegNouObjectiuGlobal());

        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the one already added, and adding again would stack a second list in the frame.
        if (savedInstanceState == null) {
            // Creem i fem visible el ObjectiuGlobalListFragment
            ObjectiuGlobalListFragment fragment = new ObjectiuGlobalListFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_frame_obj_globals_list, fragment, "ObjectiuGlobalListViewModel")
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Up closes this activity directly and plays the right_out/right_in animation. Other
            // items fall through to the superclass.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.right_out, R.anim.right_in);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Mostrar diàleg de nou ObjectiuGlobal.
     */
    public void showDialegNouObjectiuGlobal() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.nou) + " " + getResources().getString(R.string.label_objectiu));
        LayoutInflater layoutInflater = LayoutInflater.from(ObjectiuGlobalActivity.this);
        // Passing the list frame as parent with attachToRoot false gives the view layout
        // parameters without adding it to the frame. The dialog alone shows the view.
        View viewInflated = layoutInflater.inflate(R.layout.input_obj_global_dialog, findViewById(R.id.fl_frame_obj_globals_list), false);
        final EditText input = viewInflated.findViewById(R.id.input_obj_global_desc);
        spFactors = viewInflated.findViewById(R.id.spinner_factors_obj_global);
        // Sincronitzar Spinner
        loadSpinner();
        spFactors.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            final int inactiu = R.drawable.tv_border_inactiu;
            final int transparent = R.drawable.tv_border_transparent;

            @Override
            public void onItemSelected(AdapterView<?> adapter,
                                       View view, int pos, long id) {
                // Position 0 is the prompt entry loadSpinner adds first, so the inactive border
                // marks that no real factor is chosen yet.
                if (pos == 0) {
                    spFactors.setBackgroundResource(inactiu);
                } else {
                    spFactors.setBackgroundResource(transparent);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Asignar el viewInflated al dialeg
        builder.setView(viewInflated);
        // Aquest dialeg no s'extingira si es fa clic fora d'ell
        builder.setCancelable(false);
        // There are three outcomes. With text and a factor, the objective is saved. With empty or
        // blank text, a warning is shown and a brand-new blank dialog opens; this check comes
        // first, so it wins when both are missing. With text but no factor chosen, the factor
        // warning is shown and a new dialog opens.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // Filtre per no poder desar elements en blanc
            if (!input.getText().toString().trim().isEmpty() && (spFactors.getSelectedItemPosition() != 0)) {
                input.setInputType(InputType.TYPE_NULL); // Desactivem l'entrada de text
                dialog.dismiss();
                // The raw spinner position is passed as the factor. Because the prompt sits at 0,
                // position 1 corresponds to FactorRisc.values()[0]. The insert runs
                // asynchronously, so the toast below appears before the save finishes.
                onSaveObjectiuGlobal(input.getText().toString(), spFactors.getSelectedItemPosition());
                showToastNouObjectiu();

            } else if (input.getText().toString().trim().isEmpty()) { // fi !input.getText()...
                showToastAvis(R.string.error_text_buit);
                showDialegNouObjectiuGlobal();

            } else if (spFactors.getSelectedItemPosition() == 0) {
                showToastAvis(R.string.error_falta_factor);
                showDialegNouObjectiuGlobal();
            }

        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            dialog.cancel();
        });
        builder.show();
    }

    /**
     * Carregar el Spinner amb els factors de risc
     */
    public void loadSpinner() {
        // Contruir la llista de factors de risc
        List<String> factors = new ArrayList<>(6);  // factors + el text per defecte
        // The prompt goes in at index 0 and the factors follow in enum order, so each entry's
        // index is its ordinal plus one. The dialog's position-0 checks rely on this layout.
        factors.add(getResources().getString(R.string.escull_factor));
        for (int i = 0; i < FactorRisc.values().length; i++) {
            // getRisc yields a string resource id, which is resolved here to the localised label.
            String sFactor = getResources().getString(FactorRisc.values()[i].getRisc());
            factors.add(sFactor);
        }
        // Construir l'adaptador
        ArrayAdapter<String> adapterFactors = new ArrayAdapter<>(ObjectiuGlobalActivity.this,
                android.R.layout.simple_spinner_item, factors);
        // Afegir l'adaptador al spinner
        adapterFactors.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spFactors.setAdapter(adapterFactors);
    }

    /**
     * Guardar el nou ObjectiuGlobal a la BBDD
     */
    private void onSaveObjectiuGlobal(String descObjectiu, int factor) {
        ((FiftyApp) getApplication()).getmAppExecutors().diskIO().execute(() -> {
            // Creem el ViewModel
            ObjectiuGlobalViewModel.Factory factory =
                    new ObjectiuGlobalViewModel.Factory(getApplication(), 0L);
            // The factory builds the model here, on the disk thread, so the activity's
            // view-model store is not touched off the main thread.
            final ObjectiuGlobalViewModel model = factory.create(ObjectiuGlobalViewModel.class);
            // Creem un ObjectiuGlobal
            ObjectiuGlobal objectiuGlobal = new ObjectiuGlobal();
            // The factor here is never 0, because the OK handler only calls this method after
            // rejecting position 0.
            objectiuGlobal.setFactorRisc(factor);
            objectiuGlobal.setDescObjectiu(descObjectiu);

            // The timestamp is taken when the task runs on the disk thread, not when OK was
            // pressed.
            objectiuGlobal.setDataHora(new Date(System.currentTimeMillis()));
            // L'insertem a la BBDD
            model.insert(objectiuGlobal);
        });
    }

    /**
     * Mostrar en un Toast el missatge de nou elemente registrat OK
     */
    public void showToastNouObjectiu() {
        Toast missatge = Toast.makeText(getApplicationContext(),
                getResources().getString(R.string.nou) + " " + getResources().getString(R.string.label_objectiu) + "\n" +
                        getResources().getString(R.string.desat), Toast.LENGTH_SHORT);
        // Centres the text only when the standard message view is found, since a custom toast view
        // may lack it.
        TextView v = missatge.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);
        missatge.show();
    }

    /**
     * Mostrar en un Toast un missatge d'avís
     */
    public void showToastAvis(int msgResource) {
        // Warnings use the long duration, while the success toast uses the short one.
        Toast missatge = Toast.makeText(getApplicationContext(),
                getResources().getString(msgResource), Toast.LENGTH_LONG);
        TextView v = missatge.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);
        missatge.show();
    }

}
