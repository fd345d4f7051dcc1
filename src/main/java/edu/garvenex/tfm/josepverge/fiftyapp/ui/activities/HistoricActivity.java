package edu.garvenex.tfm.josepverge.fiftyapp.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import edu.garvenex.tfm.josepverge.fiftyapp.R;

/**
 * Base de les activities d'historial: una Toolbar amb el botó Up i el fragment de la llista de
 * registres del factor de risc.
 */
public abstract class HistoricActivity extends AppCompatActivity {

    /**
     * Crea el fragment de la llista de registres del factor de risc.
     */
    protected abstract Fragment creaFragmentLlista();

    /**
     * Etiqueta del fragment de la llista.
     */
    protected abstract String tagFragmentLlista();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bloquejar l'orientació de la pantalla
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_historic);

        Toolbar toolbar = findViewById(R.id.detail_tb_historic);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getTitle());

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (savedInstanceState == null) {
            // Creem i fem visible el fragment de la llista
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_frame_historic_list, creaFragmentLlista(), tagFragmentLlista())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.right_out, R.anim.right_in);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
