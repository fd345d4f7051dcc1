/*
 * Base for swipe-button handlers: both hooks get the item position and do nothing by default, so
 * subclasses override only what they need.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui;

public abstract class SwipeControllerActions {
    public void onLeftClicked(int position) {}

    public void onRightClicked(int position) {}
}
