package com.dornenix.jazzmusic.modules.baseclasses.fragment;

import androidx.fragment.app.DialogFragment;

import com.dornenix.jazzmusic.utils.WaitDialog;

import java.util.ArrayList;

/**
 * Root of the app's dialog fragments: the wait dialog and the extras hook, as in BaseFragment.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private WaitDialog waitDialog;

    public abstract void getExtras(ArrayList<Object> extras);

    public void showWaitDialog() {
        if (waitDialog == null) {
            if (getActivity() == null) {
                return;
            }
            waitDialog = new WaitDialog(getActivity());
        }
        waitDialog.showWaitDialog();
    }

    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isStillActive()) {
            waitDialog.dismissWaitDialog();
        }
    }
}
