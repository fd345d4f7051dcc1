/*
 * Enumerates three visibility states for a button pair: none, only left, or only right.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui;

enum ButtonsState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE
}
