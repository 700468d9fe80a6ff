/*
 * Callback run when the user confirms a dialog, such as a retry prompt.
 */
package com.dornenix.jazzmusic.utils.views.dialog;

public interface ConfirmOrCancelDialogListener {
    void onPositiveButtonPressed();
}
