package com.dornenix.jazzmusic.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.dornenix.jazzmusic.R;

/**
 * A modal spinner shown while a request runs. Back and outside taps do not close it; only
 * dismissWaitDialog does. The context must be an activity.
 */
public class WaitDialog {

    private Dialog dialog;

    public WaitDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_wait_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Does nothing while the dialog is already showing.
     */
    public void showWaitDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissWaitDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isStillActive() {
        return dialog.isShowing();
    }
}
