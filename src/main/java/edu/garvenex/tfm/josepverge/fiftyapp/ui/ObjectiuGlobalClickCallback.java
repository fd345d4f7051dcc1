/*
 * Single-method callback that receives the ObjectiuGlobal object that was clicked.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui;

import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuGlobal;

public interface ObjectiuGlobalClickCallback {
    void onClick(ObjectiuGlobal objectiuGlobal);
}
