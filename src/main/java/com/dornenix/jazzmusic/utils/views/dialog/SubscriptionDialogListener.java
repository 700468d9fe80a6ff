package com.dornenix.jazzmusic.utils.views.dialog;

/**
 * Result of the subscription dialog. The positive callback carries the server's message and
 * whether the user is now subscribed; the negative one means the user closed the dialog.
 */
public interface SubscriptionDialogListener {
    void onPositiveButtonPressed(String msg, boolean isSubscribed);

    void onNegativeButtonPressed();
}
