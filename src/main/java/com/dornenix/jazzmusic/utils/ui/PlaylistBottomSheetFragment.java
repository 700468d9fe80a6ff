/*
 * Shows a bottom sheet of actions for one playlist, which is passed in the arguments under "data":
 * play all of its tracks, or delete it. Playing fetches the playlist's contents from the server,
 * hands them to MusicPlayer and closes the sheet. Deleting asks for confirmation, calls the delete
 * API, notifies the registered OnDataChangedListener and closes the sheet. userId and lang are
 * fields that are refreshed from shared preferences before each request. A server code of 500 or
 * 502 brings up an internet alert whose positive button repeats the same action.
 */
package com.dornenix.jazzmusic.utils.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zallalor.timber.MusicPlayer;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentPlaylistBottomSheetDialogBinding;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.playlist.GetPlayListContentResponse;
import com.dornenix.jazzmusic.models.playlist.PlayListDto;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.WaitDialog;
import com.dornenix.jazzmusic.utils.views.SnackBarUtil;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.GeneralDialogListener;
import com.dornenix.jazzmusic.webservices.apis.playlists.DeletePlaylistApi;
import com.dornenix.jazzmusic.webservices.apis.playlists.GetPlayListContentApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

public class PlaylistBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Read from the "data" argument in onCreateView and bound to the layout. initGUI and both
     * click handlers read it afterwards.
     */
    PlayListDto selectedList;

    FragmentPlaylistBottomSheetDialogBinding binding;

    private Context mContext;
    private WaitDialog waitDialog;

    /**
     * Stays empty when no user details are stored. Both the delete request and the content request
     * send it as it stands.
     */
    String userId = "";
    /**
     * Used as the language for the content request unless the stored configuration supplies a
     * default language.
     */
    private String lang = "en";

    /**
     * Optional. It is called only after a successful delete, never after playback.
     */
    private OnDataChangedListener dataChangedListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One WaitDialog per fragment instance, built from the context that is available at
        // creation.
        if (waitDialog == null)
            waitDialog = new WaitDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment places the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_playlist_bottom_sheet_dialog, container, false);
        if (getArguments() != null) {
            selectedList = getArguments().getParcelable("data");
        }
        binding.setDto(selectedList);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured here, after the fragment is attached. Glide, every alert and both API classes
        // use this activity context.
        mContext = getActivity();
        initGUI();
        randerData();
    }

    private void initGUI() {
        // The square drawable shows while the thumbnail loads and stays if loading fails.
        GlideApp.with(mContext)
                .load(selectedList.getThumbnail())
                .error(R.drawable.square)
                .placeholder(R.drawable.square)
                .into(binding.ivMediaThumb);

        binding.llPlayAllTracks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is compared as a string, so only the exact value "0" skips the request
                // and shows the snackbar instead.
                if(selectedList.getContentCount().equals("0"))
                    SnackBarUtil.showSnackbar(mContext, getString(R.string.no_more_content), false);
                else getPlaylistContent(selectedList);
            }
        });
        binding.llDeletePlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again on each tap, so the user stored at tap time is the one sent.
                RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
                if (userDetails != null)
                    userId = userDetails.getUserId();

                AlertOP.showResponseAlertOKAndCancel(
                        mContext,
                        mContext.getResources().getString(R.string.app_name),
                        getString(R.string.confirm_playlist_deleting)
                        , getString(R.string.yes),
                        getString(R.string.no), new GeneralDialogListener() {
                            @Override
                            public void onPositiveButtonPressed() {
                                // The API is reached only from the dialog's positive button. The
                                // negative button does nothing.
                                new DeletePlaylistApi(mContext).deletePlayList(
                                        userId,
                                        selectedList.getId(),
                                        new ICallBackListener() {
                                            @Override
                                            public void onSuccess(Object result) {
                                                // The listener is called before dismiss, so the host
                                                // can refresh its list while the sheet is closing.
                                                if (dataChangedListener != null)
                                                    dataChangedListener.onDataChanged();
                                                dismiss();
                                            }

                                            @Override
                                            public void onFailure(ErrorDto t) {
                                                // Only 500 and 502 are treated as connectivity
                                                // failures that can be retried.
                                                if (t.serverCode == 500 || t.serverCode == 502) {
                                                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                                                        @Override
                                                        public void onPositiveButtonPressed() {
                                                            // performClick runs the whole click handler again,
                                                            // including the confirmation dialog, instead of
                                                            // calling the API directly.
                                                            binding.llDeletePlaylist.performClick();
                                                        }
                                                    });
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onNegativeButtonPressed() {
                            }
                        });
            }
        });
    }

    public void showWaitDialog(){
        waitDialog.showWaitDialog();
    }

    public void dismissWaitDialog(){
        // Any exception from checking or closing the dialog is ignored, so calling this after the
        // dialog's window is gone has no effect.
        try {
            if (waitDialog.isStillActive()) {
                waitDialog.dismissWaitDialog();
            }
        }catch (Exception e){}
    }

    /**
     * Replaces any earlier listener. Passing null stops notifications.
     */
    public void setOnDataChangedListener(OnDataChangedListener _listener) {
        dataChangedListener = _listener;
    }

    private void randerData() {
    }

    /**
     * Shows the wait dialog, refreshes userId and lang from preferences, and requests the
     * playlist's contents with the fixed values 0 and 40. Every callback closes the wait dialog
     * first.
     */
    private void getPlaylistContent(final PlayListDto dto) {
        showWaitDialog();
        RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();
        if (userDetails != null)
            this.userId = userDetails.getUserId();
        if (configuration != null)
            this.lang = configuration.getDefaultLang();

        new GetPlayListContentApi(mContext).getUserPlayListContent(
                userId,
                dto.getId(),
                0,
                40,
                lang,
                new ICallBackListener() {

                    @Override
                    public void onSuccess(Object result) {
                        dismissWaitDialog();
                        GetPlayListContentResponse responseDto = (GetPlayListContentResponse)result;
                        // A response code of "00" counts as success. Any other code shows the
                        // server's message and keeps the sheet open.
                        if(responseDto.getRespCode().equals("00")) {
                            // Passes the returned list and 0 to MusicPlayer.playSingle, then
                            // closes the sheet.
                            MusicPlayer.playSingle(responseDto.getRespData(), 0);
                            dismiss();
                        }else {
                            AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name),
                                    responseDto.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(ErrorDto t) {
                        dismissWaitDialog();
                        if(t.serverCode==500 || t.serverCode == 502){
                            AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                                @Override
                                public void onPositiveButtonPressed() {
                                    // The retry runs the whole method again: it shows the wait
                                    // dialog again and reads the preferences again for the same
                                    // dto.
                                    getPlaylistContent(dto);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Lets the host react after this sheet deletes a playlist.
     */
    public interface OnDataChangedListener {
        void onDataChanged();
    }
}
