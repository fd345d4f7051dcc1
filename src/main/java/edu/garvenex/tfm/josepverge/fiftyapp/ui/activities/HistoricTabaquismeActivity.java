/*
 * Gives HistoricActivity the smoking record list and its TAG; the base adds the fragment only on a
 * fresh start, so a recreated activity keeps the existing one.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.activities;

import android.support.v4.app.Fragment;

import edu.garvenex.tfm.josepverge.fiftyapp.ui.fragments.RegTabaquismeListFragment;

/**
 * Activity que mostra l'historial dels registres de tabaquisme.
 */
public class HistoricTabaquismeActivity extends HistoricActivity {

    @Override
    protected Fragment creaFragmentLlista() {
        return new RegTabaquismeListFragment();
    }

    @Override
    protected String tagFragmentLlista() {
        return RegTabaquismeListFragment.TAG;
    }
}
