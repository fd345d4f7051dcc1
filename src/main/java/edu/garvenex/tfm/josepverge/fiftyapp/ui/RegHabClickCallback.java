/*
 * Single-method callback that receives the RegHab record that was clicked.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui;

import edu.garvenex.tfm.josepverge.fiftyapp.model.RegHab;

public interface RegHabClickCallback {
    void onClick(RegHab regHab);
}
