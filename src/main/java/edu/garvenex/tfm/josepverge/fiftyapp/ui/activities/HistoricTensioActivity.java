/*
 * Gives HistoricActivity the blood pressure record list and its TAG; the fragment is added only on
 * a fresh start, and a recreated activity keeps it.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.activities;

import android.support.v4.app.Fragment;

import edu.garvenex.tfm.josepverge.fiftyapp.ui.fragments.RegTensioListFragment;

/**
 * Activity que mostra l'historial dels registres de tensió arterial.
 */
public class HistoricTensioActivity extends HistoricActivity {

    @Override
    protected Fragment creaFragmentLlista() {
        return new RegTensioListFragment();
    }

    @Override
    protected String tagFragmentLlista() {
        return RegTensioListFragment.TAG;
    }
}
