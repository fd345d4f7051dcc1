/*
 * Supplies the physical activity record list to HistoricActivity, which adds it under this
 * fragment's TAG only on a fresh start, so a restored fragment is kept.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.activities;

import android.support.v4.app.Fragment;

import edu.garvenex.tfm.josepverge.fiftyapp.ui.fragments.RegActivitatFisicaListFragment;

/**
 * Activity que mostra l'historial dels registres de activitat física.
 */
public class HistoricActivitatActivity extends HistoricActivity {

    @Override
    protected Fragment creaFragmentLlista() {
        return new RegActivitatFisicaListFragment();
    }

    @Override
    protected String tagFragmentLlista() {
        return RegActivitatFisicaListFragment.TAG;
    }
}
