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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.TipusActivitat;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.fragments.TipusActivitatListFragment;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.TipusActivitatViewModel;

/**
 * Activity que mostra els tipus d'activitat.
 * Conté un FAB per afegir un nou tipus d'activitat.
 */
public class TipusActivitatActivity extends AppCompatActivity {

    /**
     * The FAB opens the new activity-type dialog. The list is TipusActivitatListFragment in
     * fl_frame_tip_act_list.
     */
    private FloatingActionButton fabNouTipusActivitat;       // FAB de nou TipusActivitat


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bloquejar l'orientació de la pantalla
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_tipus_activitat);

        Toolbar toolbar = findViewById(R.id.detail_tb_tipus_activitat);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getTitle());

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // FAB
        fabNouTipusActivitat = findViewById(R.id.fab_nou_tipus_activitat);
        fabNouTipusActivitat.setOnClickListener(view ->
                showDialegNouTipusActivitat());

        // On recreation the restored fragment already exists, so adding it again would duplicate
        // the list.
        if (savedInstanceState == null) {

            // Creem i fem visible el TipusActivitatListFragment
            TipusActivitatListFragment fragment = new TipusActivitatListFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_frame_tip_act_list, fragment, "TipusActivitatListViewModel")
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
     * Mostrar diàleg de nou TipusActivitat.
     */
    public void showDialegNouTipusActivitat() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.nou) + " " + getResources().getString(R.string.label_tipus_activitat));
        LayoutInflater layoutInflater = LayoutInflater.from(TipusActivitatActivity.this);
        // The frame only supplies layout parameters; the view is attached by builder.setView.
        View viewInflated = layoutInflater.inflate(R.layout.input_tipus_activitat_dialog, findViewById(R.id.fl_frame_tip_act_list), false);
        final EditText input = viewInflated.findViewById(R.id.input_nou_tip_act);
        final CheckBox check = viewInflated.findViewById(R.id.checkbox_nou_tip_act);
        // Asignar el viewInflated al dialeg
        builder.setView(viewInflated);
        // Aquest dialeg no s'extingira si es fa clic fora d'ell
        builder.setCancelable(false);
        // The dialog closes whatever happens here. On empty text a new dialog is built, so the
        // checkbox also returns to its layout default.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // Filtre per no poder desar elements en blanc
            if (!input.getText().toString().trim().isEmpty()) {
                // The text is still read below; this only stops further editing.
                input.setInputType(InputType.TYPE_NULL); // Desactivem l'entrada de text
                dialog.dismiss();
                // The text is passed untrimmed, and the checkbox state becomes the active flag.
                onSaveTipusActivitat(input.getText().toString(), check.isChecked());
                // This is shown before the disk thread has written the row.
                showToastNouTipus();
            } else { // fi !input.getText()...
                showToastAvis(R.string.error_text_buit);
                showDialegNouTipusActivitat();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            dialog.cancel();
        });
        builder.show();
    }

    /**
     * Guardar el nou TipusActivitat a la BBDD
     */
    private void onSaveTipusActivitat(String descActivitat, boolean checked) {
        ((FiftyApp) getApplication()).getmAppExecutors().diskIO().execute(()-> {
            // Creem el ViewModel
            TipusActivitatViewModel.Factory factory =
                    new TipusActivitatViewModel.Factory(getApplication(), 0L);
            // The factory builds the model here, on the disk thread, so the activity's
            // view-model store is not touched off the main thread.
            final TipusActivitatViewModel model = factory.create(TipusActivitatViewModel.class);
            // Creem un TipusActivitat
            TipusActivitat tipusActivitat = new TipusActivitat();
            tipusActivitat.setActiu(checked);
            // Fem que la primera lletra sigui sempre majúscula
            String strUpperCaseFirst =
                    descActivitat.substring(0, 1).toUpperCase() + descActivitat.substring(1);
            // This is only reached with text that is non-empty after trimming, so substring(0, 1)
            // cannot throw. Only the first character changes: "caminar" becomes "Caminar", while
            // leading spaces are kept as typed.
            tipusActivitat.setDescActivitat(strUpperCaseFirst);

            // L'insertem a la BBDD
            model.insert(tipusActivitat);
        });
    }

    /**
     * Mostrar en un Toast el missatge de nou elemente registrat OK
     */
    public void showToastNouTipus() {
        Toast missatge = Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.nou) + " " + getResources().getString(R.string.label_tipus_activitat) + "\n" +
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
