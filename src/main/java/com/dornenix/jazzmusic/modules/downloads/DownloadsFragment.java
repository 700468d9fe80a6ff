/*
 * Lists downloaded items from the Room database in a vertical list and plays full tracks from it.
 * When the view is created, the stored profile state decides which dialog appears: a subscription
 * offer, a number confirmation, or a login prompt. Declining or failing any of these moves the
 * bottom navigation to home. The list is then set up and filled from the database in the stored
 * sort order. On each resume a toolbar filter icon is added; it opens a bottom sheet whose success
 * callback reloads the list.
 */
package com.dornenix.jazzmusic.modules.downloads;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalor.timber.MusicPlayer;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentMediaBinding;
import com.dornenix.jazzmusic.genericadapters.MediaAdapter;
import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivityBottomNav;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.offline.OfflineActivity;
import com.dornenix.jazzmusic.modules.videoplayer.VideoFragment;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.ui.DownloadsBottomSheet;
import com.dornenix.jazzmusic.utils.views.dialog.GeneralDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogListener;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;
import java.util.List;

public class DownloadsFragment extends BaseToolbarFragment {

    LinearLayoutManager linearLayoutManager;
    FragmentMediaBinding binding;
    /**
     * Play queue rebuilt on each qualifying tap from the adapter's FULLTRACK items; it is
     * replaced, not appended to.
     */
    private ArrayList<ContentDataDto> audioSongsList;
    /**
     * Set from getActivity() in onViewCreated; the dialogs, the adapter and the bottom sheet all
     * use it, and openDownloadsBottomSheet casts it to AppCompatActivity.
     */
    private Context mContext;
    private MediaAdapter mAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_media, container, false);
        setToolbarColorAndBacgroundImage(R.drawable.bg_settings, R.drawable.toolbar_bg);

        return binding.getRoot();
    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();

        // Three cases. A verified user with stored details is offered a subscription only if not
        // already subscribed. Otherwise a header-enrichment user must first confirm the stored
        // number. Anyone else gets the login dialog and is moved to the home tab at once.
        if (ProfileSharedPref.getUserDetails() != null && ProfileSharedPref.getIsMSISDNVerified()) {
            if (!ProfileSharedPref.isSubscribed())
                AlertOP.showSubscriptionAlert(mContext, new SubscriptionDialogListener() {

                    @Override
                    public void onPositiveButtonPressed(String message, boolean success) {
                        AlertOP.showResponseAlertOK(mContext, mContext.getString(R.string.app_name), message);
                        // The response message is shown either way, but a failed subscription,
                        // like a declined one, sends the user back to the home tab.
                        if (!success)
                            ((BaseActivityBottomNav) getActivity()).setBottomMenuByItemID(R.id.bbn_home);
                    }

                    @Override
                    public void onNegativeButtonPressed() {
                        ((BaseActivityBottomNav) getActivity()).setBottomMenuByItemID(R.id.bbn_home);
                    }
                });
        } else if (ProfileSharedPref.getIsHeaderEnrichment()) {
            // Confirming the number leads to the same subscription dialog as the verified branch;
            // cancelling returns to home.
            AlertOP.showResponseAlertOKAndCancel(mContext, mContext.getString(R.string.app_name), mContext.getString(R.string.login_number_confirm) + " " + ProfileSharedPref.getUserDetails().getMsisdn(), mContext.getString(R.string.confirm), mContext.getString(R.string.cancel), new GeneralDialogListener() {
                @Override
                public void onPositiveButtonPressed() {
                    AlertOP.showSubscriptionAlert(mContext, new SubscriptionDialogListener() {

                        @Override
                        public void onPositiveButtonPressed(String message, boolean success) {
                            AlertOP.showResponseAlertOK(mContext, mContext.getString(R.string.app_name), message);
                            if (!success)
                                ((BaseActivityBottomNav) getActivity()).setBottomMenuByItemID(R.id.bbn_home);
                        }

                        @Override
                        public void onNegativeButtonPressed() {
                            ((BaseActivityBottomNav) getActivity()).setBottomMenuByItemID(R.id.bbn_home);
                        }
                    });
                }

                @Override
                public void onNegativeButtonPressed() {
                    ((BaseActivityBottomNav) getActivity()).setBottomMenuByItemID(R.id.bbn_home);
                }
            });
        } else {
            AlertOP.showLoginDialog(mContext);
            ((BaseActivityBottomNav) getActivity()).setBottomMenuByItemID(R.id.bbn_home);
        }


        // The dialogs above do not block, so the list is built and filled whatever branch ran.
        // initGUI must run before getDownloadsFromDatabase because it creates mAdapter.
        initGUI();
        listeners();
        getDownloadsFromDatabase();
    }

    @Override
    public String getTitle() {
        return getString(R.string.lbl_toolbar_downloads);
    }

    @Override
    public void getExtras(ArrayList<Object> data) {

    }

    private void initGUI() {
        // In offline mode the bottom navigation is pinned to the radio item and disabled. Any
        // VideoFragment in the player slot of the activity held in Constants.gContext is also
        // removed.
        if (Constants.isOfflineMode) {
            if (getActivity() != null && getActivity() instanceof BaseActivityBottomNav) {
                ((BaseActivityBottomNav) getActivity()).setBottomMenuByItemID(R.id.bbn_radio);
                ((BaseActivityBottomNav) getActivity()).disableAllMenus();
            }

            if (Constants.gContext != null) {
                FragmentUtil fragmentUtil = new FragmentUtil((AppCompatActivity) Constants.gContext);
                if (fragmentUtil.getPlayerFragment() instanceof VideoFragment) {
                    fragmentUtil.removePlayerFragment((VideoFragment) fragmentUtil.getPlayerFragment());
                }
            }
        }

        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);

        binding.rvMediaList.setLayoutManager(linearLayoutManager);
        mAdapter = new MediaAdapter(mContext);

        mAdapter.SetOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Only items with content type "FULLTRACK" go into the play queue. The tapped
                // item's index is looked up in that filtered queue, not taken from the adapter
                // position. Example: with [FULLTRACK A, VIDEO B, FULLTRACK C], tapping C at
                // position 2 gives queue [A, C] and index 1; tapping B plays nothing.
                ArrayList<ContentDataDto> list = mAdapter.getAllItems();
                // position indexes the adapter's full list, so the tapped item must itself be
                // FULLTRACK for anything to play.
                if (list != null && list.size() > 0 && "FULLTRACK".equals(list.get(position).getContentType())) {
                    audioSongsList = new ArrayList<ContentDataDto>();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getContentType().equals("FULLTRACK"))
                            audioSongsList.add(list.get(i));
                    }
                    ((BaseActivityBottomNav) getActivity()).showPlayerPin();
                    int itemIndexInFullSongsList = audioSongsList.indexOf(list.get(position));
                    MusicPlayer.playSingle(audioSongsList, itemIndexInFullSongsList);

                }
            }
        });
        binding.rvMediaList.setAdapter(mAdapter);

        if (getActivity() instanceof OfflineActivity) {
            ((BaseActivityBottomNav) getActivity()).hideBottomNav();
        }
    }

    private void getDownloadsFromDatabase() {
        DownloadsDAO db = RoomDB.getInstance(mContext).downloadsDao();
        // Cleared first so that reloads triggered from the bottom sheet replace the list instead
        // of appending a second copy.
        mAdapter.removeAll();
        List<ContentDataDto> lst;

        // The query runs synchronously on the calling thread, which the Room instance permits; the
        // stored preference picks ascending or descending order.
        if (ProfileSharedPref.isDownloadsSortByAsc()) {
            lst = db.getAll();
        } else {
            lst = db.getAllDesc();
        }

        mAdapter.addAll(lst);

        // The empty-state text is visible only when the query returns no rows and is hidden again
        // after any non-empty reload.
        if (lst.size() == 0) {
            binding.tvEmptyMessage.setVisibility(View.VISIBLE);
        } else {
            binding.tvEmptyMessage.setVisibility(View.GONE);
        }
    }

    private void listeners() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The filter icon is added to the toolbar on every resume; tapping it opens
        // DownloadsBottomSheet.
        addMenuItemImage(R.drawable.ic_filter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDownloadsBottomSheet();
            }
        });

    }

    private void openDownloadsBottomSheet() {
        final DownloadsBottomSheet dialog = new DownloadsBottomSheet();
        // On success the list is reloaded, picking up whatever sort preference is now stored; a
        // failure leaves the list as it was.
        dialog.setCallbackListener(new ICallBackListener() {
            @Override
            public void onSuccess(Object object) {
                getDownloadsFromDatabase();
            }

            @Override
            public void onFailure(ErrorDto errorDto) {

            }
        });
        // mContext must be an AppCompatActivity here, since the sheet is shown through its support
        // fragment manager.
        dialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), dialog.getTag());
    }

}
