/*
 * Shows one playlist: its cover, title, follower and song counts, its first page of tracks, and
 * controls to play, shuffle, share, like and follow it. getExtras fills the fields that
 * onViewCreated then uses to hide controls by origin, to fetch metadata when no title came in, and
 * to render. Tracks come from the extras or from a first-page content request, and when the total
 * is larger than a page a "more tracks" link opens MorePlaylistContentFragment. Like and follow
 * changes go to the server, whose reply lists are saved to ProfileSharedPref and read by
 * randerData on the next render.
 */
package com.dornenix.jazzmusic.modules.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalor.timber.MusicPlayer;
import com.zallalor.timber.listeners.MusicStateListener;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentPlaylistdetailBinding;
import com.dornenix.jazzmusic.genericadapters.MediaAdapter;
import com.dornenix.jazzmusic.models.AlbumApiResponse;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ContentResponseDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.FollowLikeApiResponseDto;
import com.dornenix.jazzmusic.models.LikedFollowedContentListsDto;
import com.dornenix.jazzmusic.models.PlayListDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.playlist.PlaylistDataResponseDto;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivityBottomNav;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.share.ShareMedia;
import com.dornenix.jazzmusic.utils.ui.GlideApp;
import com.dornenix.jazzmusic.utils.views.SnackBarUtil;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.webservices.apis.followlike.UpdateFollowAndLikeApi;
import com.dornenix.jazzmusic.webservices.apis.playlists.GetPlaylistDataApi;
import com.dornenix.jazzmusic.webservices.apis.playlists.SectionsPlaylistContentApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlaylistDetailFragment extends BaseToolbarFragment implements
        MusicStateListener {
    /**
     * Replaced on every onCreateView; callbacks that arrive later write to whichever binding is
     * current when they run.
     */
    FragmentPlaylistdetailBinding binding;
    private final static String TAG = PlaylistDetailFragment.class.getSimpleName();
    private Context mContext;

    /**
     * Holds tracks passed in directly (non-home) or unwrapped from home entries; it is copied into
     * the adapter once, on first render.
     */
    ArrayList<ContentDataDto> audioList = new ArrayList<>();
    /**
     * Read only when exactly 11 extras arrive; it makes the adapter take the playlist id and keeps
     * the song count in step with removals.
     */
    boolean isUserCreated=false;
    /**
     * Local mirror of the server's like and follow state, seeded from the saved id lists and
     * flipped by the check-box listeners after each request is sent.
     */
    private boolean isLiked;
    private boolean isFollowed;
    /**
     * Queue position captured at render while music plays; showVisualizer uses it to clear the
     * previous highlight.
     */
    private int last_song_index = 0;
    /**
     * An empty title makes onViewCreated fetch metadata, and sharing needs both values non-empty.
     */
    private String playListTitle = "", playListThumbURL = "";
    /**
     * Comes from the extras, is replaced by the metadata reply, and for user-created playlists
     * follows the adapter count after removals.
     */
    private int TOTAL_CONTENT;
    private boolean isFromHome;
    private int totalFollowers;
    private MediaAdapter mAdapter;
    /**
     * isLastPage turns true once the first page has arrived, and randerData checks it when the
     * view is rebuilt.
     */
    private boolean isLoading = false, isLastPage = false, isFromSearch;
    /**
     * START_INDEX is never advanced here, so every content request asks for the first page.
     */
    private int START_INDEX = 0, LIST_SIZE = 0;
    /**
     * Static, so the page size read from configuration in getPlaylistContentApi replaces the
     * default 20 for all instances of this class.
     */
    private static int FETCH_SIZE = 20;
    /**
     * These defaults are used whenever the saved user details or configuration are missing.
     */
    private String userId = "", lang = "en";
    private int countryId = 1;
    private long playlistID;
    private ArrayList<ContentResponseDto> playList;
    LinearLayoutManager linearLayoutManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's root is attached to the container by the
        // fragment manager, not here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_playlistdetail, container, false);
        setToolbarColorAndBacgroundImage(R.drawable.bg_settings, R.drawable.toolbar_bg);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity serves as the Context and is later cast to AppCompatActivity for
        // FragmentUtil, so it must be one.
        mContext = getActivity();
        initGUI();
        // Metadata is fetched only when no title came with the extras; randerData runs straight
        // after, so the header first shows the extras' values and the reply updates it.
        if (playListTitle.isEmpty())
            getPlaylistData();
        randerData();
    }



    @Override
    public boolean isShowToolbarIcon() {
        // No toolbar icon is shown for this screen.
        return false;
    }

    @Override
    public String getTitle() {
        // getPlaylistData reads this again through the current fragment after it updates
        // playListTitle, so the toolbar picks up the fetched title.
        return playListTitle;
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {
        // Expected layout: 0 title, 1 total count, 2 thumb URL, 3 followers, 6 id (any Number,
        // widened to long), 7 list, 8 from-home flag, 9 from-search when there are 10 extras, 10
        // user-created when there are 11. Indexes 4 and 5 are not read. A wrong type at any index
        // throws, and fields after it keep their defaults.
        try {
            if (extras != null) {
                if (extras.size() > 0) {
                    playListTitle = (String) extras.get(0);
                    TOTAL_CONTENT = (int) extras.get(1);
                    playListThumbURL = (String) extras.get(2);
                    totalFollowers = (int) extras.get(3);
                    playlistID = ((Number) extras.get(6)).longValue();
                    isFromHome = (boolean) extras.get(8);
                    if (isFromHome) {
                        // The element type at index 7 depends on index 8. From home it holds
                        // wrappers (PlayListDto from a home row, ContentResponseDto from top
                        // search), unwrapped in randerData; otherwise it holds ContentDataDto
                        // items that are shown directly.
                        playList = (ArrayList<ContentResponseDto>) extras.get(7);
                    } else {
                        audioList = (ArrayList<ContentDataDto>) extras.get(7);
                    }
                    // With 11 extras index 9 is skipped, so isFromSearch stays false.
                    if (extras.size() == 10) {
                        isFromSearch = (boolean) extras.get(9);
                    } else if (extras.size() == 11)
                        isUserCreated=(boolean) extras.get(10);
                }
            }
        } catch (Exception e) {
            // A failed cast or missing index is only logged; the screen still renders with
            // whatever fields were set.
            e.printStackTrace();
        }
    }

    private void initGUI() {
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        binding.rvMediaList.setLayoutManager(linearLayoutManager);
        // Count, arrow, like and share controls appear only for playlists opened from home.
        if (!isFromHome) {
            binding.tvFollowersCount.setVisibility(View.GONE);
            binding.ivArrowRight.setVisibility(View.GONE);
            binding.llLikePlaylist.setVisibility(View.GONE);
            binding.llShareButtons.setVisibility(View.GONE);
        }
        // Opened from search, the sections container and the counts row are hidden as well.
        if (isFromSearch) {
            binding.homeSectionsContainer.setVisibility(View.GONE);
            binding.llCounts.setVisibility(View.GONE);
        }
    }

    private void randerData() {
        // When no lists are saved yet, isLiked and isFollowed keep their current values.
        LikedFollowedContentListsDto likedFollowedContentListsDto = ProfileSharedPref.getUserLikedFollowedLists();
        if (likedFollowedContentListsDto != null) {
            if (likedFollowedContentListsDto.getLikedPlaylistIds().contains(playlistID))
                isLiked = true;
            if (likedFollowedContentListsDto.getFollowedPlaylistIds().contains(playlistID))
                isFollowed = true;
        }
        // These setChecked calls run before this render attaches listeners to the current
        // binding's check boxes, so they send no like or follow request.
        if (isLiked)
            binding.cbLikePlaylist.setChecked(true);
        else
            binding.cbLikePlaylist.setChecked(false);
        if (isFollowed) {
            binding.cbFollow.setText(getString(R.string.unfollow));
            binding.cbFollow.setChecked(true);
        } else {
            binding.cbFollow.setText(getString(R.string.follow));
            binding.cbFollow.setChecked(false);
        }
        // Only while playing is the queue position taken; otherwise the last saved index stays.
        if (MusicPlayer.isPlaying())
            last_song_index = MusicPlayer.getQueuePosition();
        // The same drawable is shown while the cover loads and when it fails.
        GlideApp.with(mContext).load(playListThumbURL).error(R.drawable.horizontal)
                .placeholder(R.drawable.horizontal)
                .into(binding.ivTrending);
        binding.tvPlaylistName.setText(playListTitle);
        binding.tvFollowersCount.setText(totalFollowers + " " + getString(R.string.followers));
        binding.tvSongsCount.setText(TOTAL_CONTENT + " " + getString(R.string.songs));
        binding.rvMediaList.setNestedScrollingEnabled(false);
        // The adapter is made once per fragment instance, so a rebuilt view reuses it and the
        // loaded tracks survive.
        if (mAdapter == null) {
            // For user-created playlists remove is overridden to refresh the count: with 12 items,
            // removing one sets TOTAL_CONTENT to 11 and shows "11 songs".
            if(isUserCreated)
                mAdapter = new MediaAdapter(mContext,playlistID){
                    @Override
                    public void remove(ContentDataDto item) {
                        super.remove(item);
                        TOTAL_CONTENT=mAdapter.getItemCount();
                        binding.tvSongsCount.setText(TOTAL_CONTENT + " " + getString(R.string.songs));
                    }
                };
            else
            mAdapter = new MediaAdapter(mContext,-1L);
            // Home entries are unwrapped, and any without data are skipped. When there are
            // none, the first page is fetched and appended to whatever audioList already holds.
            if (playList != null && playList.size() > 0) {
                // The list is walked as List<?> because its elements may be PlayListDto even
                // though the field is typed ContentResponseDto; anything not a PlayListDto is cast
                // to ContentResponseDto.
                for (Object entry : (List<?>) playList) {
                    ContentDataDto data = entry instanceof PlayListDto ? ((PlayListDto) entry).getPlayListData() : ((ContentResponseDto) entry).getRespData();
                    if (data != null)
                        audioList.add(data);
                }
            } else {
                // The request is asynchronous, so audioList is added to the adapter first and the
                // fetched page is appended after it when the reply comes.
                getPlaylistContentApi(playlistID);
            }
            mAdapter.addAll(audioList);
            binding.rvMediaList.setAdapter(mAdapter);
        } else {
            binding.rvMediaList.setAdapter(mAdapter);
            // A rebuilt view gets back the "more tracks" link once the first page has come
            // (isLastPage), as that page's reply set it up.
            if (isLastPage && FETCH_SIZE < TOTAL_CONTENT) {
                binding.tvMoreTracks.setVisibility(View.VISIBLE);
                listeners();
            }
        }
        mAdapter.SetOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Playback starts from the adapter's current order, so after a shuffle the tapped
                // row matches the track that plays.
                ArrayList<ContentDataDto> allAudio = mAdapter.getAllItems();
                if (allAudio != null && allAudio.size() > 0) {
                    // The player pin is shown through whichever of the two host activity types
                    // holds this fragment.
                    if (getActivity() instanceof DashboardActivity)
                        ((DashboardActivity) getActivity()).showPlayerPin();
                    else if (getActivity() instanceof BaseActivityBottomNav)
                        ((BaseActivityBottomNav) getActivity()).showPlayerPin();
                    MusicPlayer.playSingle(allAudio, position);
                }
            }
        });

        binding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who skipped login get the login dialog instead of the share sheet.
                if (ProfileSharedPref.isSkippedLogin()) {
                    AlertOP.showLoginDialog(mContext);

                } else {
                    if (!playListThumbURL.isEmpty() && !playListTitle.isEmpty())
                        checkAndShareMedia();
                }
            }
        });
        binding.llShufflePlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWaitDialog();
                // Items are copied first, so clearing the adapter leaves the shuffled copy intact
                // to add back.
                ArrayList<ContentDataDto> temList = new ArrayList<>();
                if (mAdapter.getAllItems() != null)
                    temList.addAll(mAdapter.getAllItems());
                if (temList.size() > 0)
                    Collections.shuffle(temList);
                mAdapter.clear();
                mAdapter.addItems(temList);
                dismissWaitDialog();
                SnackBarUtil.showSnackbar(mContext, getString(R.string.content_shuffled), false);
            }
        });
        binding.tvPlayAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ContentDataDto> temList = new ArrayList<>();
                // Play All uses the adapter's current order, so a shuffled list plays shuffled
                // from its first row.
                temList.addAll(mAdapter.getAllItems());
                if (temList.size() > 0)
                    playAllMedia(temList);
            }
        });
        binding.cbLikePlaylist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ProfileSharedPref.isSkippedLogin()) {
                    AlertOP.showLoginDialog(mContext);
                    if (isChecked)
                        buttonView.setChecked(false);
                } else {
                    // The action comes from the state before the change: if isLiked is false and
                    // the box is ticked, "like" is sent and isLiked becomes true; unticking then
                    // sends "unlike".
                    if (isChecked) {
                        updateLikeFollow(isLiked ? "unlike" : "like", playlistID, "playlist");
                        isLiked = true;
                    } else {
                        updateLikeFollow(isLiked ? "unlike" : "like", playlistID, "playlist");
                        isLiked = false;
                    }
                }
            }
        });
        binding.cbFollow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ProfileSharedPref.isSkippedLogin()) {
                    AlertOP.showLoginDialog(mContext);
                    if (isChecked)
                        buttonView.setChecked(false);
                } else {
                    // The button text flips at once, before the server replies; the flag flips
                    // after the request is sent.
                    if (isChecked) {
                        binding.cbFollow.setText(getString(R.string.unfollow));
                        updateLikeFollow(isFollowed ? "unfollow" : "follow", playlistID, "playlist");
                        isFollowed = true;
                    } else {
                        binding.cbFollow.setText(getString(R.string.follow));
                        updateLikeFollow(isFollowed ? "unfollow" : "follow", playlistID, "playlist");
                        isFollowed = false;
                    }
                }
            }
        });
    }

    private void playAllMedia(ArrayList<ContentDataDto> playAllAudioList) {
        if (getActivity() instanceof DashboardActivity)
            ((DashboardActivity) getActivity()).showPlayerPin();
        else if (getActivity() instanceof BaseActivityBottomNav)
            ((BaseActivityBottomNav) getActivity()).showPlayerPin();
        // Playback always starts at index 0 of the given list.
        MusicPlayer.playAll(playAllAudioList, 0);
    }

    private void getPlaylistData() {
        // User id, country and language are refreshed from saved prefs before every request.
        RegisterDeviceDto registerDeviceDto = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configurationResponseDto = ConfigSharedPref.getConfiguration();
        if (registerDeviceDto != null)
            userId = registerDeviceDto.getUserId();
        if (configurationResponseDto != null) {
            countryId = configurationResponseDto.getCountryId();
            lang = configurationResponseDto.getDefaultLang();
        }
        GetPlaylistDataApi apiHandler = new GetPlaylistDataApi(mContext);
        apiHandler.getPlaylistData(userId, playlistID, countryId, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object mData) {
                PlaylistDataResponseDto playlistDataResponseDto = (PlaylistDataResponseDto) mData;
                // Only response code "00" updates the screen; any other code is ignored.
                if (playlistDataResponseDto.getRespCode().equalsIgnoreCase("00")) {
                    if (playlistDataResponseDto.contentDataDto() != null) {
                        playListTitle = playlistDataResponseDto.contentDataDto().getTitle();
                        // The title is set through whichever fragment is current when the reply
                        // arrives, using that fragment's own getTitle.
                        BaseToolbarFragment baseToolbarFragment = (BaseToolbarFragment) new FragmentUtil((AppCompatActivity) mContext).getCurrentFragment();
                        baseToolbarFragment.getToolbarUtil().setTitle(baseToolbarFragment.getTitle());
                        if (playlistDataResponseDto.contentDataDto().getPlaylistImageSquare() != null)
                            playListThumbURL = playlistDataResponseDto.contentDataDto().getPlaylistImageSquare();
                        GlideApp.with(mContext).load(playListThumbURL).error(R.drawable.horizontal).placeholder(R.drawable.horizontal).into(binding.ivTrending);
                        binding.tvPlaylistName.setText(playlistDataResponseDto.contentDataDto().getTitle());
                        TOTAL_CONTENT = playlistDataResponseDto.contentDataDto().getTotalContent();
                        // The link is shown here only if the first page is already in the adapter;
                        // otherwise the content reply decides.
                        if (FETCH_SIZE < TOTAL_CONTENT && mAdapter.getItemCount() > 0) {
                            binding.tvMoreTracks.setVisibility(View.VISIBLE);
                            listeners();
                        }
                        binding.tvFollowersCount.setText(playlistDataResponseDto.contentDataDto().getTotalFollowers() + " " + mContext.getResources().getString(R.string.followers));
                        binding.tvSongsCount.setText(playlistDataResponseDto.contentDataDto().getTotalContent() + " " + mContext.getResources().getString(R.string.songs));
                    } else {
                        // A success reply without data shows zero followers and zero songs.
                        binding.tvFollowersCount.setText(0 + " " + mContext.getResources().getString(R.string.followers));
                        binding.tvSongsCount.setText(0 + " " + mContext.getResources().getString(R.string.songs));
                    }
                }
            }

            @Override
            public void onFailure(ErrorDto error) {
                // Only HTTP 500 and 502 offer a retry; other failures are silent.
                if (error.serverCode == HttpURLConnection.HTTP_INTERNAL_ERROR || error.serverCode == HttpURLConnection.HTTP_BAD_GATEWAY) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            // A retry repeats the whole request, reading the prefs again.
                            getPlaylistData();
                        }
                    });

                }
            }
        });
    }

    private void getPlaylistContentApi(final long playlistID) {
        // The wait dialog is dismissed in both callbacks.
        showWaitDialog();
        RegisterDeviceDto registerDeviceDto = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configurationResponseDto = ConfigSharedPref.getConfiguration();
        if (registerDeviceDto != null)
            userId = registerDeviceDto.getUserId();
        if (configurationResponseDto != null) {
            countryId = configurationResponseDto.getCountryId();
            lang = configurationResponseDto.getDefaultLang();
            // The page size comes from configuration, so FETCH_SIZE may differ from 20 once this
            // has run.
            FETCH_SIZE = configurationResponseDto.getDefaultFetchSize();
        }
        SectionsPlaylistContentApi apiHandler = new SectionsPlaylistContentApi(mContext);
        apiHandler.getSectionPlaylist(playlistID, START_INDEX, FETCH_SIZE, userId, countryId, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object mData) {
                dismissWaitDialog();
                AlbumApiResponse albumApiResponse = (AlbumApiResponse) mData;
                if (albumApiResponse.getRespCode().equalsIgnoreCase("00")) {
                    // The page is appended after any items already in the adapter, for example
                    // those from audioList.
                    mAdapter.addAll(albumApiResponse.getRespData());
                    mAdapter.notifyDataSetChanged();
                    // Marks that the first page has arrived, which randerData checks when
                    // restoring the link on a rebuilt view.
                    isLastPage = true;
                    isLoading = false;
                    // Example: with FETCH_SIZE 20 and TOTAL_CONTENT 35, "more tracks" is shown.
                    // With TOTAL_CONTENT 20 it stays hidden. When getPlaylistData sets
                    // TOTAL_CONTENT, whichever of the two replies comes last shows the link.
                    if (FETCH_SIZE < TOTAL_CONTENT) {
                        binding.tvMoreTracks.setVisibility(View.VISIBLE);
                        listeners();
                    }
                }
            }

            @Override
            public void onFailure(ErrorDto error) {
                dismissWaitDialog();
                if (error.serverCode == HttpURLConnection.HTTP_INTERNAL_ERROR || error.serverCode == HttpURLConnection.HTTP_BAD_GATEWAY) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getPlaylistContentApi(playlistID);
                        }
                    });

                }
            }
        });
    }

    private void updateLikeFollow(final String action, final long dataId, final String type) {
        // Without a verified MSISDN the login dialog is shown and no request is sent.
        if (!ProfileSharedPref.getIsMSISDNVerified()) {
            AlertOP.showLoginDialog(mContext);
            return;
        }
        RegisterDeviceDto registerDeviceDto = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configurationResponseDto = ConfigSharedPref.getConfiguration();
        if (registerDeviceDto != null)
            userId = registerDeviceDto.getUserId();
        if (configurationResponseDto != null) {
            countryId = configurationResponseDto.getCountryId();
            lang = configurationResponseDto.getDefaultLang();
        }
        UpdateFollowAndLikeApi apiHandler = new UpdateFollowAndLikeApi(mContext);
        apiHandler.updateFollowLikeStatus(action, countryId, dataId, lang, userId, type, new ICallBackListener() {
            @Override
            public void onSuccess(Object mData) {
                FollowLikeApiResponseDto mResponse = (FollowLikeApiResponseDto) mData;
                if (mResponse.getRespCode().equalsIgnoreCase("00")) {
                    // The saved lists are what randerData reads to set the like and follow boxes
                    // next time.
                    ProfileSharedPref.saveUserLikedFollowedLists(mResponse.getRespData());
                }
            }

            @Override
            public void onFailure(ErrorDto error) {
                dismissWaitDialog();
                if (error.serverCode == HttpURLConnection.HTTP_INTERNAL_ERROR || error.serverCode == HttpURLConnection.HTTP_BAD_GATEWAY) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            // A retry sends the same action, id and type again.
                            updateLikeFollow(action, dataId, type);
                        }
                    });

                }
            }
        });
    }

    private void listeners() {
        binding.tvMoreTracks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MorePlaylistContentFragment receives the id, the title and the total count, in
                // that order.
                ArrayList<Object> params = new ArrayList<>();
                params.add(playlistID);
                params.add(playListTitle);
                params.add(TOTAL_CONTENT);
                // The next fragment is added on top, so going back returns to this playlist.
                new FragmentUtil((AppCompatActivity) mContext).addNextFragment(new MorePlaylistContentFragment().addExtras(params));
            }
        });
    }

    @Override
    public void restartLoader() {

    }

    @Override
    public void onPlaylistChanged() {

    }

    @Override
    public void onMetaChanged() {
        MusicPlayer.getQueuePosition();
    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }

    /**
     * Marks the row at position as playing and clears the previous one: with last_song_index 2 and
     * position 5, row 5 is set, row 2 is cleared, and 5 is kept. Position -1 only clears the old
     * row, and only when nothing plays.
     */
    private void showVisualizer(int position) {
        if (!MusicPlayer.isPlaying())
            mAdapter.getAllItems().get(last_song_index).setPlaying(false);
        if (position == -1)
            return;
        mAdapter.getAllItems().get(position).setPlaying(true);
        if (position != last_song_index)
            mAdapter.getAllItems().get(last_song_index).setPlaying(false);
        mAdapter.notifyDataSetChanged();
        last_song_index = position;
    }

    private void checkAndShareMedia() {
        // The wait dialog closes on a 3-second timer, separately from the share call.
        showWaitDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissWaitDialog();
            }
        }, 3000L);
        // Shares the playlist image and title, tagged as type "playlist" with its id.
        ShareMedia.shareImage(mContext, playListTitle, playListThumbURL, "playlist", playlistID);
    }
}
