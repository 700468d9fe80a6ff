/*
 * Shows a bottom sheet of actions for one song, which is passed in the arguments under "data": add
 * it to a playlist, remove it from a playlist, set it as ring-back tone (RBT), share it, and
 * download it or delete the downloaded copy. initGUI chooses the visible rows from the song
 * itself. The remove row appears only when playlistId is positive, and the RBT row only when rbtId
 * is non-null. isDownloaded chooses between the delete row and the download row. A guest who
 * skipped login gets a login prompt instead of the add-to-playlist, RBT and share actions. The
 * outcomes of playlist removal and local deletion go to the optional ICallBackListener, while RBT
 * outcomes are shown as alerts.
 */
package com.dornenix.jazzmusic.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentSongBottomSheetDialogBinding;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.SubscribeUserDto;
import com.dornenix.jazzmusic.models.SubscriptionDto;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.UserRegisterActivity;
import com.dornenix.jazzmusic.modules.baseclasses.activity.ActivityUtil;
import com.dornenix.jazzmusic.modules.downloads.RoomDB;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.DownloadManager;
import com.dornenix.jazzmusic.utils.WaitDialog;
import com.dornenix.jazzmusic.utils.deviceidentity.DeviceIdentity;
import com.dornenix.jazzmusic.utils.share.ShareMedia;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.GeneralDialogListener;
import com.dornenix.jazzmusic.webservices.apis.playlists.RemoveContentFromPlaylistApi;
import com.dornenix.jazzmusic.webservices.apis.subscription.SubscribeRbtUserApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.io.File;

public class SongBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Read from the "data" argument in onCreateView and bound to the layout. Every action in
     * initGUI reads it.
     */
    ContentDataDto selectedSong;
    FragmentSongBottomSheetDialogBinding binding;
    private Context mContext;
    private WaitDialog waitDialog;
    /**
     * Receives onSuccess or onFailure from playlist removal, and onSuccess(null) after a local
     * delete.
     */
    private ICallBackListener callbackListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (waitDialog == null)
            waitDialog = new WaitDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_song_bottom_sheet_dialog, container, false);
        if (getArguments() != null) {
            selectedSong = getArguments().getParcelable("data");
        }
        binding.setDto(selectedSong);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initGUI();
        randerData();
    }

    private void initGUI() {
        // The download controls are enabled again each time the view is built.
        binding.llDownload.setEnabled(true);
        binding.ibDownload.setEnabled(true);
        binding.ibDownload.setClickable(true);
        // Both values are read once here and captured by the click handlers. A login or
        // subscription change while the sheet is open is not seen until it is rebuilt.
        boolean isSkipped = ProfileSharedPref.isSkippedLogin();
        SubscriptionDto subscriptionModel = ProfileSharedPref.getSubscriptionModel();
        GlideApp.with(mContext)
                .load(selectedSong.getContentThumbnailList().getMobileSquare())
                .error(R.drawable.square)
                .placeholder(R.drawable.square)
                .into(binding.ivMediaThumb);

        binding.llAddToPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSkipped) {
                    showLoginDialog();
                    return;
                }
                // For a guest, the guard above returns before this dialog opens.
                AlertOP.showAddToPlayListDialog(mContext, selectedSong.getContentId());
            }
        });
        // A positive playlist id shows the remove row with its handler. A zero or negative id
        // hides the row.
        if (selectedSong.getPlaylistId() > 0) {
            binding.llRemoveFromPlaylist.setVisibility(View.VISIBLE);
            binding.llRemoveFromPlaylist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertOP.showResponseAlertOKAndCancel(
                            mContext,
                            mContext.getString(R.string.app_name),
                            getString(R.string.confirm_removal_from_playlist),
                            getString(R.string.yes),
                            getString(R.string.no), new GeneralDialogListener() {
                                @Override
                                public void onPositiveButtonPressed() {
                                    // removeFromPlayList runs only after the user confirms the
                                    // dialog.
                                    removeFromPlayList();
                                }

                                @Override
                                public void onNegativeButtonPressed() {
                                }
                            }
                    );
                }
            });
        } else binding.llRemoveFromPlaylist.setVisibility(View.GONE);
        if(selectedSong.getRbtId()!=null) {
            binding.llAddToRbt.setVisibility(View.VISIBLE);
            binding.llAddToRbt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSkipped) {
                        Log.d("SongBottomSheetFragment","isSkipped: TRUE");
                        showLoginDialog();
                        return;
                    }
                    // A user already subscribed to RBT calls the API directly. Everyone else,
                    // including a user with no stored subscription model, must confirm first. Both
                    // paths send the same rbtId.
                    if (subscriptionModel != null && subscriptionModel.getIsUserSubscribedToRbt()) {
                        Log.d("SongBottomSheetFragment","IsUserSubscribedToRbt: TRUE");
                        addToRBTApi(selectedSong.getRbtId());
                    } else {
                        Log.d("SongBottomSheetFragment","IsUserSubscribedToRbt: FALSE");

                        AlertOP.showResponseAlertOKAndCancel(mContext,
                                mContext.getString(R.string.confirm),
                                mContext.getString(R.string.rbt_confirmation),
                                mContext.getString(R.string.confirm),
                                mContext.getString(R.string.cancel), new GeneralDialogListener() {
                                    @Override
                                    public void onPositiveButtonPressed() {
                                        addToRBTApi(selectedSong.getRbtId());
                                    }

                                    @Override
                                    public void onNegativeButtonPressed() {

                                    }
                                });
                    }

                }
            });
        }else binding.llAddToRbt.setVisibility(View.GONE);

        binding.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSkipped) {
                    showLoginDialog();
                    return;
                }
                checkAndShareMedia();
            }
        });
        // A downloaded song swaps the download row for a delete row, so only one of the two is
        // ever visible.
        if (selectedSong.isDownloaded) {
            binding.llDownload.setVisibility(View.GONE);
            binding.llDeleteSong.setVisibility(View.VISIBLE);
            binding.llDeleteSong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteSong();
                    dismiss();
                }
            });
        } else {
            binding.llDownload.setVisibility(View.VISIBLE);
            binding.llDeleteSong.setVisibility(View.GONE);
            binding.llDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The download is started and the sheet closes at once, without waiting for
                    // the download to finish.
                    new DownloadManager(mContext).download(selectedSong);
                    dismiss();
                }
            });
        }

    }


    /**
     * Removes the Room row first, then the audio file and the thumbnail at their stored local
     * paths. File.delete returns false instead of throwing for a missing file, and that result is
     * ignored. The listener is then told onSuccess(null).
     */
    private void deleteSong() {
        RoomDB.getInstance(mContext).downloadsDao().delete(selectedSong);
        File mp3 = new File(selectedSong.localURI);
        mp3.delete();
        File tumbnail = new File(selectedSong.localThumnail);
        tumbnail.delete();
        dismiss();
        if (callbackListener != null)
            callbackListener.onSuccess(null);
    }


    /**
     * Sends an empty userId when no user details are stored. Either way, the sheet closes and the
     * outcome goes to callbackListener unchanged.
     */
    private void removeFromPlayList() {
        showWaitDialog();
        RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
        String userId = "";
        if (userDetails != null)
            userId = userDetails.getUserId();

        new RemoveContentFromPlaylistApi(mContext).removeUserPlayListContent(
                userId,
                selectedSong.getPlaylistId(),
                selectedSong.getContentId(),
                new ICallBackListener() {

                    @Override
                    public void onSuccess(Object result) {
                        dismissWaitDialog();
                        // The sheet closes before the listener is called, so the host sees the
                        // result after the sheet is gone.
                        dismiss();
                        if (callbackListener != null)
                            callbackListener.onSuccess(result);
                    }

                    @Override
                    public void onFailure(ErrorDto t) {
                        dismissWaitDialog();
                        dismiss();
                        if (callbackListener != null)
                            callbackListener.onFailure(t);
                    }
                });

    }

    /**
     * Builds the request from the device id, the stored msisdn (empty when no user is stored) and
     * the configured language (default "en"). Success shows the server's message. A 500 or 502
     * offers a retry with the same rbtId, and any other failure shows the error's message.
     */
    private void addToRBTApi(final String rbtId) {
        showWaitDialog();
        String deviceID = DeviceIdentity.getDeviceID(mContext);
        RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();

        String lang = "en";
        if (configuration != null)
            lang = configuration.getDefaultLang();

        String msisdn = "";

        if (userDetails != null)
            msisdn = userDetails.getMsisdn().toString();
        new SubscribeRbtUserApi(mContext).subscribeUser(msisdn, rbtId, deviceID, lang,
                new ICallBackListener() {
                    @Override
                    public void onSuccess(Object result) {
                        dismissWaitDialog();
                        SubscribeUserDto dto = (SubscribeUserDto) result;
                        AlertOP.showResponseAlertOK(
                                mContext,
                                mContext.getString(R.string.app_name),
                                dto.getMsg()
                        );
                    }

                    @Override
                    public void onFailure(final ErrorDto t) {
                        dismissWaitDialog();
                        if (t.serverCode == 500 || t.serverCode == 502) {
                            AlertOP.showInternetAlert(getContext(), new ConfirmOrCancelDialogListener() {
                                @Override
                                public void onPositiveButtonPressed() {
                                    // The retry runs the whole method again, including a fresh
                                    // wait dialog and fresh reads of the device id and
                                    // preferences.
                                    addToRBTApi(rbtId);
                                }
                            });
                        } else {
                            AlertOP.showResponseAlertOK(
                                    mContext,
                                    mContext.getString(R.string.app_name),
                                    t.message
                            );
                        }
                    }
                });
    }

    /**
     * Prompts a guest to log in. The casts need mContext to be an Activity, which holds because
     * mContext comes from getActivity.
     */
    private void showLoginDialog() {
        AlertOP.showResponseAlertOKAndCancel(mContext,
                getResources().getString(R.string.app_name),
                getResources().getString(R.string.guest_user_text),
                getString(R.string.login),
                getString(R.string.cancel), new GeneralDialogListener() {
                    @Override
                    public void onPositiveButtonPressed() {
                        // Launches registration with the activity stack cleared, then finishes the
                        // current activity.
                        ActivityUtil.launchActivityAndClearAll((Activity) mContext, UserRegisterActivity.class);
                        ((Activity) mContext).finish();
                    }

                    @Override
                    public void onNegativeButtonPressed() {
                        // Cancelling calls hidePin only when the host is DashboardActivity. Other
                        // hosts do nothing.
                        if (mContext instanceof DashboardActivity)
                            ((DashboardActivity) mContext).hidePin();
                    }
                });
    }

    public void showWaitDialog() {
        waitDialog.showWaitDialog();
    }

    public void dismissWaitDialog() {
        // Any exception from checking or closing the dialog is ignored. The delayed call in
        // checkAndShareMedia relies on this when the sheet is already gone.
        try {
            if (waitDialog.isStillActive()) {
                waitDialog.dismissWaitDialog();
            }
        } catch (Exception e) {
        }
    }

    private void randerData() {
    }

    /**
     * Shows the wait dialog, schedules it to close after 3000 ms, then starts sharing straight
     * away. The dialog closes on the timer, not when sharing finishes.
     */
    private void checkAndShareMedia() {
        showWaitDialog();
        // Dismiss the wait dialog after a fixed delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissWaitDialog();
            }
        }, 3000);
        // Shares the song's title and its square thumbnail URL together with the content type and
        // content id.
        ShareMedia.shareImage(mContext, selectedSong.getContentTitle(),selectedSong.getContentThumbnailList().getMobileSquare(),Constants.SHAREIDS.CONTENT,selectedSong.getContentId());
    }

    /**
     * Replaces any earlier listener. Passing null stops result forwarding.
     */
    public void setCallbackListener(ICallBackListener listener) {
        callbackListener = listener;
    }

}
