/*
 * Shows the signed-in user's playlists in a vertical list and refreshes them from the server on
 * every resume and after the create-playlist dialog closes. Users whose MSISDN is not verified get
 * a prompt either to open registration, which finishes this activity, or to go back to the
 * previous fragment. Tapping a playlist fetches its contents and then opens PlaylistDetailFragment
 * with a positional extras list. The more button opens a bottom sheet, and its change callback
 * removes that row locally instead of reloading. The binding, mContext and mAdapter are set up in
 * onViewCreated, which runs before onResume, so they exist by the time loadData's callbacks use
 * them.
 */
package com.dornenix.jazzmusic.modules.myplalists;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentUserplaylistsBinding;
import com.dornenix.jazzmusic.genericadapters.UserPlaylistAdapter;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.playlist.GetPlayListContentResponse;
import com.dornenix.jazzmusic.models.playlist.GetPlayListsResponse;
import com.dornenix.jazzmusic.models.playlist.PlayListDto;
import com.dornenix.jazzmusic.modules.UserRegisterActivity;
import com.dornenix.jazzmusic.modules.baseclasses.activity.ActivityUtil;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.home.PlaylistDetailFragment;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.ui.PlaylistBottomSheetFragment;
import com.dornenix.jazzmusic.utils.views.SnackBarUtil;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.CreatePlaylistDialogFragment;
import com.dornenix.jazzmusic.utils.views.dialog.GeneralDialogListener;
import com.dornenix.jazzmusic.webservices.apis.playlists.GetPlayListContentApi;
import com.dornenix.jazzmusic.webservices.apis.playlists.GetPlayListsApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;

public class UserPlayListsFragment extends BaseToolbarFragment {

    /**
     * Assigned in onCreateView and read by the network callbacks, which update the empty message
     * after replies arrive.
     */
    FragmentUserplaylistsBinding binding;
    /**
     * The hosting activity, assigned in onViewCreated; it is null before then.
     */
    private Context mContext;
    /**
     * Kept across view recreation because initGUI only builds an adapter when none exists, so old
     * rows stay until loadData replaces them.
     */
    private UserPlaylistAdapter mAdapter;

    public UserPlayListsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_userplaylists, container, false);
        setToolbarColorAndBacgroundImage(R.drawable.playlist_bg, R.drawable.toolbar_bg);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initGUI();
        // The guest prompt comes after initGUI, so the list is already built behind the dialog,
        // and onResume still loads data either way.
        if (!ProfileSharedPref.getIsMSISDNVerified()) {
            AlertOP.showResponseAlertOKAndCancel(mContext, getString(R.string.app_name),
                    getString(R.string.guest_user_text),
                    getString(R.string.login),
                    getString(R.string.cancel),
                    new GeneralDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            ActivityUtil.launchActivity(getActivity(), UserRegisterActivity.class);
                            // Finishing removes this activity from the back stack, so pressing
                            // back in registration does not return here.
                            getActivity().finish();
                        }

                        @Override
                        public void onNegativeButtonPressed() {
                            // Cancel pops this fragment and returns to the one shown before.
                            new FragmentUtil((AppCompatActivity) getActivity()).goBackFragment();
                        }
                    });
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.playlists);
    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the list when the user comes back from the detail
        // screen or the bottom sheet.
        loadData();
        addMenuItemImage(R.drawable.ic_plus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onDismiss fires on any dismissal, so the list reloads whether or not a playlist
                // was created.
                AlertOP.showCreateNewPlaylistDialog(mContext, new CreatePlaylistDialogFragment.onDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        loadData();
                    }
                });
            }
        });
    }

    private void initGUI() {
        // A vertical, non-reversed list.
        LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.rvUserPlayLists.setLayoutManager(llm);
        if (mAdapter == null) {
            mAdapter = new UserPlaylistAdapter(mContext);
        }
        binding.rvUserPlayLists.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new UserPlaylistAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The playlist is read from the clicked view's tag, not from the adapter by
                // position.
                final PlayListDto dto = (PlayListDto) view.getTag();
                // The content count is a string, and only an exact "0" skips the request; any
                // other value is later parsed with Integer.parseInt.
                if (dto.getContentCount().equals("0")) {
                    SnackBarUtil.showSnackbar(mContext, getString(R.string.no_more_content), false);
                } else {
                    getPlaylistContent(dto);
                }
            }

            @Override
            public void onMoreClick(View v, final int position) {
                PlaylistBottomSheetFragment listManageBottomSheetFragment = new PlaylistBottomSheetFragment();
                Bundle args = new Bundle();
                // The bottom sheet receives the row's playlist as a Parcelable under the key
                // "data".
                args.putParcelable("data", mAdapter.getItem(position));
                listManageBottomSheetFragment.setArguments(args);
                listManageBottomSheetFragment.setOnDataChangedListener(new PlaylistBottomSheetFragment.OnDataChangedListener() {
                    @Override
                    public void onDataChanged() {
                        AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name), getString(R.string.playlist_removed));
                        // The row is removed in place without a server reload, and the empty
                        // message appears once the last row is gone.
                        mAdapter.remove(mAdapter.getItem(position));
                        if(mAdapter.getItemCount()==0){
                            binding.tvEmptyMessage.setVisibility(View.VISIBLE);
                        }
                    }
                });
                listManageBottomSheetFragment.show(getActivity().getSupportFragmentManager(), listManageBottomSheetFragment.getTag());
            }
        });
    }

    /**
     * Requests the first 40 playlists from offset 0, so at most that many are shown; userId is an
     * empty string when no profile is stored. Callers show the wait dialog, and both callbacks
     * dismiss it.
     */
    private void getUserPlayLists(boolean isNew) {
        RegisterDeviceDto dto = ProfileSharedPref.getUserDetails();
        String userId = "";
        if (dto != null) {
            userId = dto.getUserId();
        }
        new GetPlayListsApi(mContext).getUserPlayLists(userId, 0, 40, isNew, new ICallBackListener() {
             @Override
            public void onSuccess(Object object) {
                dismissWaitDialog();
                GetPlayListsResponse response = (GetPlayListsResponse) object;
                // On "00" the adapter is cleared before the new rows are added, so repeated loads
                // never duplicate rows. On "05" only the empty message is shown. Any other code
                // shows the empty message and the server's message in an alert.
                if (response.getRespCode().equals("00")) {
                    binding.tvEmptyMessage.setVisibility(View.GONE);
                    ArrayList<PlayListDto> respDataArr = response.getRespData();
                    mAdapter.removeAll();
                    mAdapter.addAll(respDataArr);
                } else if (response.getRespCode().equals("05")) {
                    binding.tvEmptyMessage.setVisibility(View.VISIBLE);
                } else {
                    binding.tvEmptyMessage.setVisibility(View.VISIBLE);
                    AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name), response.getMsg());
                }

            }

            @Override
            public void onFailure(ErrorDto pError) {
                dismissWaitDialog();
                // Only 500 and 502 offer a retry through loadData; other failures just close the
                // dialog and leave the list unchanged.
                if (pError.serverCode == 500 || pError.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed
                                () {
                            loadData();
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches up to 40 items of one playlist from offset 0; the language falls back to "en" when
     * no configuration is stored.
     */
    private void getPlaylistContent(final PlayListDto dto) {
        showWaitDialog();
        RegisterDeviceDto registerDeviceDto = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto cDto = ConfigSharedPref.getConfiguration();
        String userId = "";
        if (registerDeviceDto != null) {
            userId = registerDeviceDto.getUserId();
        }
        String lang = "en";
        if (cDto != null) {
            lang = cDto.getDefaultLang();
        }
        new GetPlayListContentApi(mContext).getUserPlayListContent(userId, dto.getId(), 0, 40, lang, new ICallBackListener() {
                    @Override
                    public void onSuccess(Object object) {
                        dismissWaitDialog();
                        GetPlayListContentResponse response = (GetPlayListContentResponse) object;
                        if (response.getRespCode().equals("00")) {
                            ArrayList<ContentDataDto> respDataArr = response.getRespData();
                            // Builds the detail fragment's positional extras: name, count as int,
                            // thumbnail, 0, two false flags, the id as Long, the fetched contents,
                            // two false flags and true. Meaning comes from position, so inserting
                            // or reordering entries changes what the detail screen receives.
                            ArrayList<Object> list = new ArrayList<Object>();
                            list.add(dto.getName());
                            list.add(Integer.parseInt(dto.getContentCount()));
                            list.add(dto.getThumbnail());
                            list.add(0);
                            list.add(false);
                            list.add(false);
                            list.add(Long.valueOf(dto.getId()));
                            list.add(respDataArr);
                            list.add(false);
                            list.add(false);
                            list.add(true);
                            new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new PlaylistDetailFragment().addExtras(list));
                        } else {
                            AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(ErrorDto pError) {
                        dismissWaitDialog();
                        if (pError.serverCode == 500 || pError.serverCode == 502) {
                            AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                                @Override
                                public void onPositiveButtonPressed
                                        () {
                                    // A retry repeats the request for the same playlist.
                                    getPlaylistContent(dto);
                                }
                            });
                        }
                    }
                }
        );
    }

    /**
     * Every reload shows the wait dialog and passes isNew as true; getUserPlayLists dismisses the
     * dialog in both callbacks.
     */
    private void loadData() {
        showWaitDialog();
        getUserPlayLists(true);
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {

    }
}
