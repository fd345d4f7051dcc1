/*
 * Screen that lets the user tick which local tables to empty, or refill the default activity
 * types, and then closes itself. Checkbox listeners keep the selection consistent. Unticking any
 * table unticks the master "total" box. Ticking activity types also ticks activity records, and
 * unticking activity records unticks activity types. Each button hands its database work to the
 * app's disk I/O executor, then finishes with a slide animation and a centred toast. The checkbox
 * states are read inside that background task, after the press.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import edu.garvenex.tfm.josepverge.fiftyapp.FiftyApp;
import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.utils.FactorRisc;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.ObjectiuGlobalViewModel;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.ObjectiuMensualViewModel;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.RegHabViewModel;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.TipusActivitatViewModel;

/**
 *  DbManagerSecretActivity:
 *    Activitat que proposa esborrar les taules que s'indiquin.
 *    tipus_activitats.
 *    reghab_activitat.
 *    reghab_alimentacio.
 *    reghab_tabac.
 *    reghab_sobrepes.
 *    reghab_tensio.
 *    obj_mensuals.
 *    obj_global.
 *
 */

public class DbManagerSecretActivity extends AppCompatActivity {

    private CheckBox cbTotal;
    private Button btnEsborrar;
    private Button btnAfegir;
    private CheckBox cbHabActivitat;
    private CheckBox cbHabAlimenta;
    private CheckBox cbHabTabac;
    private CheckBox cbHabSobrepes;
    private CheckBox cbHabTensio;
    private CheckBox cbTipusActivitat;
    private CheckBox cbObjMensual;
    private CheckBox cbObjGlobal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Establir l'orientacio (portrait)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_db_manager_secret);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.detail_tb_db_manager);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getTitle());
        // getSupportActionBar is nullable, so the Up arrow is enabled only when a bar is present.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        cbTotal = findViewById(R.id.cb_total_db);

        cbHabActivitat = findViewById(R.id.cb_reghab_activitat);
        cbHabAlimenta = findViewById(R.id.cb_reghab_alimenta);
        cbHabTabac = findViewById(R.id.cb_reghab_tabac);
        cbHabSobrepes = findViewById(R.id.cb_reghab_sobrepes);
        cbHabTensio = findViewById(R.id.cb_reghab_tensio);
        cbTipusActivitat = findViewById(R.id.cb_tipus_activitats);
        cbObjMensual = findViewById(R.id.cb_obj_mensuals);
        cbObjGlobal = findViewById(R.id.cb_obj_globals);

        btnEsborrar = findViewById(R.id.btn_del_db_manager);
        btnAfegir = findViewById(R.id.btn_add_db_manager);

        // Listeners
        cbTotal.setOnClickListener(view -> setTotsChecks(cbTotal.isChecked()));

        // Deletion is only queued on the executor, so finish, the transition and the success toast
        // run without waiting for it to complete.
        btnEsborrar.setOnClickListener(view -> {
            deleteTaulesChecked();
            finish();
            overridePendingTransition(R.anim.bottom_out, R.anim.bottom_in);
            showToastAvis(R.string.db_mng_missatge_ok);
        });

        // Queues the insert of default activity types and closes the screen the same way as the
        // delete button.
        btnAfegir.setOnClickListener(view -> {
            emplenaTipusActivitatDefecte();
            finish();
            overridePendingTransition(R.anim.bottom_out, R.anim.bottom_in);
            showToastAvis(R.string.db_mng_missatge_ok);
        });


        // Si es desmarca un check ha d'estar desmarcada l'opcio total
        // i la resta d'opcions en funcio de la dependencia amb el tipus d'activitat
        cbHabActivitat.setOnCheckedChangeListener((compoundButton, b) -> {
            setCheckDependenciaTipAct(b);
            setCheckTotal(b);
        });

        cbHabAlimenta.setOnCheckedChangeListener((compoundButton, b) -> setCheckTotal(b));
        cbHabTabac.setOnCheckedChangeListener((compoundButton, b) -> setCheckTotal(b));
        cbHabSobrepes.setOnCheckedChangeListener((compoundButton, b) -> setCheckTotal(b));
        cbHabTensio.setOnCheckedChangeListener((compoundButton, b) -> setCheckTotal(b));

        // Ticking here also ticks activity records. Unticking here leaves activity records as they
        // are, because only the false branch touches this same box.
        cbTipusActivitat.setOnCheckedChangeListener((compoundButton, b) -> {
            setCheckDependenciaTipAct(b);
            setCheckTotal(b);
        });

        cbObjMensual.setOnCheckedChangeListener((compoundButton, b) -> setCheckTotal(b));
        cbObjGlobal.setOnCheckedChangeListener((compoundButton, b) -> setCheckTotal(b));
    }

    /**
     * Each setChecked that changes a state fires that box's checked-change listener. Unticking
     * everything also calls setCheckTotal(false), which does nothing new because the master box is
     * already off.
     */
    private void setTotsChecks(boolean check){
        cbHabActivitat.setChecked(check);
        cbHabAlimenta.setChecked(check);
        cbHabTabac.setChecked(check);
        cbHabSobrepes.setChecked(check);
        cbHabTensio.setChecked(check);
        cbTipusActivitat.setChecked(check);
        cbObjMensual.setChecked(check);
        cbObjGlobal.setChecked(check);
    }

    /**
     * Only the false case acts, so ticking every box by hand never ticks the master box back on.
     */
    private void setCheckTotal(boolean check) {
        // Si es desmarca algun check, el check mestre (total) s'ha de desmarcar
        if (!check) cbTotal.setChecked(check);

    }

    /**
     * Two boxes share this method: true ticks activity records, false unticks activity types. For
     * the box that called it, its half is a no-op, since setChecked fires listeners only on a real
     * state change, which also keeps the two listeners from looping.
     */
    private void setCheckDependenciaTipAct(boolean check) {
        // Degut a la dependencia amb el tipus d'activitat
        // si es marca el check de tip. Act. hem de marcar el check de reg. Act.
        if (check) {
            cbHabActivitat.setChecked(check);
        } else {
            // i si es desmarca el check de reg. Act. hem de desmarcar el check de tip. Act.
            cbTipusActivitat.setChecked(check);
        }
    }

    /**
     * Runs on the disk I/O thread and builds each view model through its Factory. It deletes
     * records for each ticked risk factor by its FactorRisc code, then activity types, monthly
     * goals and global goals. Records go before activity types, and the checkbox rules let
     * activity types be ticked only together with activity records.
     */
    private void deleteTaulesChecked() {

        ((FiftyApp) getApplication()).getmAppExecutors().diskIO().execute(() -> {
            // Cridar als viewmodels
            RegHabViewModel.Factory rhFactory = new RegHabViewModel.Factory(getApplication(), 0L);
            final RegHabViewModel rhModel = rhFactory.create(RegHabViewModel.class);
            // Esborrar cadascuna de les taules marcades
            if (cbHabActivitat.isChecked()) {
                rhModel.deleteAllByUsuariFactor(FactorRisc.ACTIVITAT.getTipus());
            }
            if (cbHabAlimenta.isChecked()) {
                rhModel.deleteAllByUsuariFactor(FactorRisc.ALIMENTACIO.getTipus());
            }
            if (cbHabTabac.isChecked()) {
                rhModel.deleteAllByUsuariFactor(FactorRisc.TABAQUISME.getTipus());
            }
            if (cbHabSobrepes.isChecked()) {
                rhModel.deleteAllByUsuariFactor(FactorRisc.SOBREPES.getTipus());
            }
            if (cbHabTensio.isChecked()) {
                rhModel.deleteAllByUsuariFactor(FactorRisc.TENSIO.getTipus());
            }
            // Cridar a les altres taules
            TipusActivitatViewModel.Factory taFactory = new TipusActivitatViewModel.Factory(getApplication(), 0L);
            final TipusActivitatViewModel taModel = taFactory.create(TipusActivitatViewModel.class);
            if (cbTipusActivitat.isChecked()) {
                taModel.deleteAll();
            }
            ObjectiuMensualViewModel.Factory omFactory = new ObjectiuMensualViewModel.Factory(getApplication(), 0L);
            final ObjectiuMensualViewModel omModel = omFactory.create(ObjectiuMensualViewModel.class);
            if (cbObjMensual.isChecked()) {
                omModel.deleteAll();
            }
            ObjectiuGlobalViewModel.Factory ogFactory = new ObjectiuGlobalViewModel.Factory(getApplication(), 0L);
            final ObjectiuGlobalViewModel ogModel = ogFactory.create(ObjectiuGlobalViewModel.class);
            if (cbObjGlobal.isChecked()) {
                ogModel.deleteAll();
            }
        });

    }

    /**
     * Only queues insertAllDefecte on the disk I/O executor and returns at once.
     */
    private void emplenaTipusActivitatDefecte() {
        // Insercio de tipus d'activitat per defecte
        ((FiftyApp) getApplication()).getmAppExecutors().diskIO().execute(() -> {
            // Cridar al viewmodel
            TipusActivitatViewModel.Factory taFactory = new TipusActivitatViewModel.Factory(getApplication(), 0L);
            final TipusActivitatViewModel taModel = taFactory.create(TipusActivitatViewModel.class);
            // Insercio de dades per defecte
            taModel.insertAllDefecte();
        });
    }

    /**
     * The Up arrow closes the screen with the right-slide animation, and other items fall through
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // respond to menu item selection
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.right_out, R.anim.right_in);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Long toast whose text comes from the given string resource, shown on the application context
     * so it outlives this finished activity.
     */
    public void showToastAvis(int msgResource) {
        // Toast de notificacio
        Toast missatge = Toast.makeText(getApplicationContext(),
                getResources().getString(msgResource),
                Toast.LENGTH_LONG);
        // The text is centred only when the toast's view holds the standard message TextView;
        // otherwise it keeps its default alignment.
        final TextView v = missatge.getView().findViewById(android.R.id.message);
        if( v != null) v.setGravity(Gravity.CENTER);
        missatge.show();

    }
}
