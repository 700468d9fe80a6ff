package com.dornenix.jazzmusic.modules.baseclasses.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dornenix.jazzmusic.utils.WaitDialog;

import java.util.ArrayList;

/**
 * Root of the app's fragments. Extras are positional lists kept in memory, not in a Bundle,
 * because they hold nulls and objects that are not Serializable. They are lost if the system
 * recreates the fragment.
 */
public abstract class BaseFragment extends Fragment {

    private ArrayList<Object> extras;
    private WaitDialog waitDialog;

    /**
     * Keeps the list for getExtras and returns this fragment, ready for FragmentUtil.
     */
    public Fragment addExtras(ArrayList<Object> extras) {
        this.extras = extras;
        return this;
    }

    /**
     * Hands the extras over before any view is made, so onCreateView and onViewCreated see them.
     * Runs only for a fragment given extras, once per instance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (extras != null) {
            getExtras(extras);
        }
    }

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
