package edu.garvenex.tfm.josepverge.fiftyapp.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.fragments.RegAlimentacioListFragment;

/**
 * Activity que mostra l'historial dels registres d'alimentació.
 */
public class HistoricAlimentacioActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bloquejar l'orientació de la pantalla
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_historic_alimentacio);

        Toolbar toolbar = findViewById(R.id.detail_tb_historic_alimentacio);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getTitle());

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (savedInstanceState == null) {
            // Creem i fem visible el RegAlimentacioListFragment
            RegAlimentacioListFragment fragment = new RegAlimentacioListFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_frame_historic_alimentacio_list, fragment, RegAlimentacioListFragment.TAG)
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
