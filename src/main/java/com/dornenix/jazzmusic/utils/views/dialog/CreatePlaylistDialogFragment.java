package com.dornenix.jazzmusic.utils.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.playlist.CreatePlaylistResponse;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.WaitDialog;
import com.dornenix.jazzmusic.webservices.apis.playlists.CreatePlaylistApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

/**
 * Asks for a playlist name and creates the playlist for the stored user. The dialog closes once
 * the server reports "00"; any other answer shows the server's message and keeps it open. The
 * dismiss listener runs whenever the dialog closes, created or not.
 */
public class CreatePlaylistDialogFragment extends DialogFragment {
    private Context mContext;
    private View view;
    private EditText etPlaylistName;
    private WaitDialog waitDialog;
    private onDismissListener mDismissListener;

    /**
     * The context must be an activity: the dialog, the wait dialog and the alerts are built on it.
     */
    public static CreatePlaylistDialogFragment newInstance(Context context) {
        CreatePlaylistDialogFragment fragment = new CreatePlaylistDialogFragment();
        fragment.mContext = context;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_create_playlist, null);
        waitDialog = new WaitDialog(mContext);
        initViews();
        builder.setView(view);
        return builder.create();
    }

    private void initViews() {
        etPlaylistName = view.findViewById(R.id.etPlaylistName);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvCreate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPlaylist(etPlaylistName.getText().toString().trim());
            }
        });
    }

    /**
     * The server checks the name: an empty or repeated one is answered with a message.
     */
    private void createPlaylist(final String title) {
        waitDialog.showWaitDialog();
        RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();
        // Stays empty when no user details are stored.
        String userId = "";
        if (userDetails != null)
            userId = userDetails.getUserId();
        String lang = "en";
        if (configuration != null)
            lang = configuration.getDefaultLang();

        new CreatePlaylistApi(mContext).createPlayList(userId, title, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object result) {
                dismissWaitDialog();
                CreatePlaylistResponse response = (CreatePlaylistResponse) result;
                if ("00".equals(response.getRespCode())) {
                    dismiss();
                } else {
                    AlertOP.showResponseAlertOK(mContext, mContext.getString(R.string.app_name), response.getMsg());
                }
            }

            @Override
            public void onFailure(ErrorDto t) {
                dismissWaitDialog();
                // 500 and 502 offer a retry with the same name.
                if (t.serverCode == 500 || t.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            createPlaylist(title);
                        }
                    });
                }
            }
        });
    }

    private void dismissWaitDialog() {
        if (waitDialog.isStillActive()) {
            waitDialog.dismissWaitDialog();
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnDismissListener(onDismissListener listener) {
        mDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDismissListener != null)
            mDismissListener.onDismiss(dialog);
    }

    /**
     * Told when the dialog closes, whether or not a playlist was created.
     */
    public interface onDismissListener {
        void onDismiss(DialogInterface dialog);
    }
}
