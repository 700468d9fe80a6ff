package com.dornenix.jazzmusic.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.modules.UserRegisterActivity;
import com.dornenix.jazzmusic.modules.baseclasses.activity.ActivityUtil;
import com.dornenix.jazzmusic.utils.ui.SongBottomSheetFragment;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.CreatePlaylistDialogFragment;
import com.dornenix.jazzmusic.utils.views.dialog.GeneralDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.InternetDialogFragment;
import com.dornenix.jazzmusic.utils.views.dialog.PlaylistDialogFragment;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogFragment;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogListener;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

/**
 * The app's alerts and dialogs. Every method shows its dialog on the activity behind the given
 * context: an activity, a fragment's context or a context wrapping an activity. With no activity
 * behind it (an application context), the shared Constants.gContext activity is used; if that is
 * gone too, or the activity is finishing, nothing is shown.
 */
public class AlertOP {

    private static final String TAG = AlertOP.class.getSimpleName();

    private static AppCompatActivity getActivity(Context context) {
        AppCompatActivity activity = findActivity(context);
        if (activity == null) {
            activity = findActivity(Constants.gContext);
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.d(TAG, "no activity to show the dialog on");
            return null;
        }
        return activity;
    }

    private static AppCompatActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The no-connection dialog; its retry button calls the listener.
     */
    public static void showInternetAlert(Context context, ConfirmOrCancelDialogListener listener) {
        AppCompatActivity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        InternetDialogFragment.newInstance(activity, listener)
                .show(activity.getSupportFragmentManager(), InternetDialogFragment.class.getSimpleName());
    }

    public static void showResponseAlertOK(Context context, String title, String msg) {
        AppCompatActivity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * A question with two buttons. Back or an outside tap counts as the negative button.
     */
    public static void showResponseAlertOKAndCancel(Context context, String title, String msg, String ok, String cancel,
                                                    final GeneralDialogListener listener) {
        AppCompatActivity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        showConfirm(new AlertDialog.Builder(activity).setTitle(title).setMessage(msg), ok, cancel, listener);
    }

    /**
     * Asks the user to confirm the number shown before it is used.
     */
    public static void showNumberConfirmAlert(Context context, String title, String msisdn, String msg, String ok,
                                              String cancel, final GeneralDialogListener listener) {
        AppCompatActivity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.layout_number_confirm, null);
        ((TextView) view.findViewById(R.id.tvNumberConfirmMessage)).setText(msg);
        ((TextView) view.findViewById(R.id.tvNumberConfirmMsisdn)).setText(msisdn);
        showConfirm(new AlertDialog.Builder(activity).setTitle(title).setView(view), ok, cancel, listener);
    }

    /**
     * Shows the dialog with its two buttons; cancelling it counts as the negative one.
     */
    private static void showConfirm(AlertDialog.Builder builder, String ok, String cancel,
                                    final GeneralDialogListener listener) {
        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositiveButtonPressed();
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegativeButtonPressed();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onNegativeButtonPressed();
                    }
                })
                .show();
    }

    /**
     * Tells a guest to log in first; Log in opens the registration screen as a new task, leaving
     * the guest session behind.
     */
    public static void showLoginDialog(Context context) {
        final AppCompatActivity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.guest_user_text)
                .setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityUtil.launchActivityAndClearAll(activity, UserRegisterActivity.class);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The package list and subscribe dialog; its result goes to the listener.
     */
    public static void showSubscriptionAlert(Context context, SubscriptionDialogListener listener) {
        AppCompatActivity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        SubscriptionDialogFragment.newInstance(listener)
                .show(activity.getSupportFragmentManager(), SubscriptionDialogFragment.TAG);
    }

    /**
     * The same dialog, for prompts raised by a push notification, on the activity in front; it adds
     * none when a subscription dialog is already shown there.
     */
    public static void showSubscriptionAlertService(Context context, SubscriptionDialogListener listener) {
        AppCompatActivity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        activity.getSupportFragmentManager().executePendingTransactions();
        if (activity.getSupportFragmentManager().findFragmentByTag(SubscriptionDialogFragment.TAG) == null) {
            showSubscriptionAlert(context, listener);
        }
    }

    /**
     * The song's options sheet; the listener, which may be null, gets the sheet's results.
     */
    public static void showSongBottomSheet(Context context, ContentDataDto dto, ICallBackListener listener) {
        AppCompatActivity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        SongBottomSheetFragment sheet = new SongBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", dto);
        sheet.setArguments(bundle);
        sheet.setCallbackListener(listener);
        sheet.show(activity.getSupportFragmentManager(), SongBottomSheetFragment.class.getSimpleName());
    }

    public static void showAddToPlayListDialog(Context context, long contentId) {
        AppCompatActivity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        PlaylistDialogFragment.newInstance(activity, contentId)
                .show(activity.getSupportFragmentManager(), PlaylistDialogFragment.class.getSimpleName());
    }

    public static void showCreateNewPlaylistDialog(Context context, CreatePlaylistDialogFragment.onDismissListener listener) {
        AppCompatActivity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        CreatePlaylistDialogFragment dialogFragment = CreatePlaylistDialogFragment.newInstance(activity);
        dialogFragment.setOnDismissListener(listener);
        dialogFragment.show(activity.getSupportFragmentManager(), "createPlaylistDialogFragment");
    }
}
