/*
 * Non-cancelable dialog offering a jump to Wi-Fi settings and a retry of a failed request.
 * newInstance stores the caller's activity in a static field and the retry listener on the new
 * fragment. onCreateDialog inflates the layout, and initViews wires its three text buttons.
 * Opening settings leaves the dialog up, while the retry and the hidden third button both dismiss
 * it after running their action.
 */
package com.dornenix.jazzmusic.utils.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivityBottomNav;

public class InternetDialogFragment extends DialogFragment {

    private static String ARG_LISTENER = "listener";

    /**
     * Each alert keeps the listener it was made with, so its retry repeats its own request.
     */
    private ConfirmOrCancelDialogListener mListener;

    private View view;
    private TextView tvAllowAccess;
    private TextView tvNb;
    private TextView tvPb;

    private int btnColor = Color.BLACK;
    private Dialog dialog;
    /**
     * Shared by every instance and replaced by each newInstance call; the settings button launches
     * from it rather than from the fragment's current host.
     */
    private static AppCompatActivity activity;
    private String TAG = this.getClass().getSimpleName();
    
    private String header;
    private String content;

    private String nbMsg;
    private String pbMsg;


    public static InternetDialogFragment newInstance(Context context, ConfirmOrCancelDialogListener listener) {
        InternetDialogFragment fragment = new InternetDialogFragment();

        // The cast throws ClassCastException unless the context is an AppCompatActivity.
        activity = (AppCompatActivity) context;
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Turns off dialog mode when a dialog already exists and is showing, before the superclass
        // step that reads that mode.
        if (getDialog() != null && getDialog().isShowing())
            setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        view = layoutInflater.inflate(R.layout.layout_dialog, null);
        // Not cancelable, so back presses and outside taps do not close it; only the retry and
        // third buttons dismiss it.
        setCancelable(false);

        initViews();
        builder.setView(view);
        dialog = builder.create();

        if (dialog != null) {
            // A transparent window background lets only the inflated layout's own background show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    public void initViews() {

        tvAllowAccess = view.findViewById(R.id.tv_allowAccess);
        tvNb = view.findViewById(R.id.tv_nb);
        tvPb = view.findViewById(R.id.tv_pb);

        // The third button starts hidden, so by default only the settings and retry choices are
        // visible.
        tvNb.setVisibility(View.GONE);

        tvAllowAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Request code 0 is sent through the static activity; the dialog is not
                    // dismissed here, so it is still showing when the user returns.
                    activity.startActivityForResult(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS), 0);

                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tvPb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A null listener makes this button only close the dialog; an exception from
                    // the listener is printed and dismiss still runs.
                    if (mListener != null) {
                        mListener.onPositiveButtonPressed();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dismiss();
            }
        });

        tvNb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is cast to BaseActivityBottomNav to select the bbn_radio item; a host
                // of another type throws inside the try, and the dialog is dismissed anyway.
                try {
                    ((BaseActivityBottomNav) getActivity()).setBottomMenuByItemID(R.id.bbn_radio);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });
    }

}
