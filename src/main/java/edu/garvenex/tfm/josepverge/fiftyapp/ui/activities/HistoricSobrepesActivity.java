/*
 * Gives HistoricActivity the overweight record list and its TAG; the base adds the fragment only
 * on a fresh start, so a recreated activity keeps the existing one.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.activities;

import android.support.v4.app.Fragment;

import edu.garvenex.tfm.josepverge.fiftyapp.ui.fragments.RegSobrepesListFragment;

/**
 * Activity que mostra l'historial dels registres de sobrepès.
 */
public class HistoricSobrepesActivity extends HistoricActivity {

    @Override
    protected Fragment creaFragmentLlista() {
        return new RegSobrepesListFragment();
    }

    @Override
    protected String tagFragmentLlista() {
        return RegSobrepesListFragment.TAG;
    }
}
