/*
 * Supplies the nutrition record list to HistoricActivity, which adds it under this fragment's TAG
 * only when there is no saved state.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.activities;

import android.support.v4.app.Fragment;

import edu.garvenex.tfm.josepverge.fiftyapp.ui.fragments.RegAlimentacioListFragment;

/**
 * Activity que mostra l'historial dels registres de alimentació.
 */
public class HistoricAlimentacioActivity extends HistoricActivity {

    @Override
    protected Fragment creaFragmentLlista() {
        return new RegAlimentacioListFragment();
    }

    @Override
    protected String tagFragmentLlista() {
        return RegAlimentacioListFragment.TAG;
    }
}
