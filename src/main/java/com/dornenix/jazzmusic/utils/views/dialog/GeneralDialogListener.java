/*
 * Callback pair for a dialog's confirming and declining buttons.
 */
package com.dornenix.jazzmusic.utils.views.dialog;

public interface GeneralDialogListener {
    void onPositiveButtonPressed();
    void onNegativeButtonPressed();
}
