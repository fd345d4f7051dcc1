/*
 * Single-method callback that receives the ObjectiuMensual object that was clicked.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui;

import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuMensual;

public interface ObjectiuMensualClickCallback {
    void onClick(ObjectiuMensual objectiuMensual);
}
