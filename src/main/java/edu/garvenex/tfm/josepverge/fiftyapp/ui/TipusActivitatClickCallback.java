/*
 * Single-method callback that receives the TipusActivitat entity that was clicked.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui;

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.TipusActivitat;

public interface TipusActivitatClickCallback {
    void onClick(TipusActivitat tipusActivitat);
}
