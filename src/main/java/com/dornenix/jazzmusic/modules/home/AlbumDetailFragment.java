/*
 * Shows one album's header and track list and lets the user play, shuffle, share, like and follow
 * it. The album id, title, type and thumbnail come in through getExtras before the view exists. On
 * the first view build, randerData fills the header from those fields and from the cached
 * liked/followed lists, then requests album metadata (GetAlbumDataApi) and the first page of
 * tracks (GetAlbumContentApi) in parallel. The metadata reply sets TOTAL_CONTENT, title and
 * thumbnail; the content reply fills the MediaAdapter and installs the play, scroll and
 * more-tracks listeners. Like and follow changes go through UpdateFollowAndLikeApi, and player
 * metadata changes redraw the list.
 */
package com.dornenix.jazzmusic.modules.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zallalor.timber.MusicPlayer;
import com.zallalor.timber.activities.BaseActivity;
import com.zallalor.timber.listeners.MusicStateListener;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentContentdetailBinding;
import com.dornenix.jazzmusic.genericadapters.MediaAdapter;
import com.dornenix.jazzmusic.models.AlbumApiResponse;
import com.dornenix.jazzmusic.models.AlbumDataResponseDto;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.FollowLikeApiResponseDto;
import com.dornenix.jazzmusic.models.LikedFollowedContentListsDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.UserRegisterActivity;
import com.dornenix.jazzmusic.modules.baseclasses.activity.ActivityUtil;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivityBottomNav;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.share.ShareMedia;
import com.dornenix.jazzmusic.utils.ui.GlideApp;
import com.dornenix.jazzmusic.utils.ui.PaginationScrollListener;
import com.dornenix.jazzmusic.utils.views.SnackBarUtil;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.GeneralDialogListener;
import com.dornenix.jazzmusic.webservices.apis.albums.GetAlbumContentApi;
import com.dornenix.jazzmusic.webservices.apis.albums.GetAlbumDataApi;
import com.dornenix.jazzmusic.webservices.apis.followlike.UpdateFollowAndLikeApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Receives MusicPlayer callbacks because initGUI registers it with the host BaseActivity; only
 * onMetaChanged has a body.
 */
public class AlbumDetailFragment extends BaseToolbarFragment implements MusicStateListener{

    private static final String TAG = "AlbumDetailFragment";

    /**
     * Local mirror of the server's like/follow state for this album. randerData sets it from the
     * cached lists, and the check box listeners flip it after each request; its value before a
     * flip picks the action word that is sent.
     */
    private boolean isLiked, isFollowed;
    /**
     * TOTAL_CONTENT is the album's track count from getAlbumData's reply and stays 0 until then.
     * It is compared with FETCH_SIZE to decide whether the more-tracks link shows, and it is
     * handed to the scroll listener as its page count.
     */
    private int totalFollowers = 0, TOTAL_CONTENT;
    /**
     * Both flags are read by PaginationScrollListener through its isLoading and isLastPage
     * overrides; loadMoreItems starts a request only while both are false.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private MediaAdapter mAdapter;
    private Context mContext;
    private boolean isSameList = true;
    /**
     * Static, so it is shared by every instance of this fragment. It starts at 20 and is replaced
     * by the configuration's default fetch size whenever a content request is built; it is the
     * page size sent to the API.
     */
    private static int FETCH_SIZE = 20;
    /**
     * START_INDEX is the offset sent with each content request and is 0 for the first page;
     * LIST_SIZE counts the items added by getMoreAlbumContentApi replies and becomes the next
     * START_INDEX.
     */
    private int START_INDEX = 0;
    private int LIST_SIZE = 0;
    private int last_song_index = 0;
    /**
     * Rebuilt on every item tap as the playback queue handed to MusicPlayer.
     */
    private ArrayList<ContentDataDto> audioSongsList;
    LinearLayoutManager linearLayoutManager;
    FragmentContentdetailBinding binding;
    private String albumTitle;
    private String albumThumbURL;
    private long albumID;
    private String type;
    /**
     * Defaults used when no stored profile or configuration exists; every request method reloads
     * them from shared preferences before it calls its API.
     */
    private String userId = "";
    private String lang = "en";
    private int countryId = 1;
    /**
     * When true, listeners() starts playing the whole album if nothing is already playing and the
     * adapter has items.
     */
    private boolean isFromBanner;

    public AlbumDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contentdetail, container, false);
        setToolbarColorAndBacgroundImage(R.drawable.bg_settings, R.drawable.toolbar_bg);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initGUI();
        // An empty title from the extras asks for the metadata early. On a first build randerData
        // requests it again because the adapter is still null, so both replies update the header
        // and toolbar.
        if(albumTitle.isEmpty()){
            getAlbumData();
        }randerData();
    }

    /**
     * Read by the toolbar, and again by getAlbumData once the server title has replaced the one
     * from the extras.
     */
    @Override
    public String getTitle() {
        return albumTitle;
    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    /**
     * Extras are read by position: album id as any Number, then title, type and thumbnail URL as
     * Strings. A wrong type or a short list is caught and logged. Fields not yet assigned keep
     * their previous values.
     */
    @Override
    public void getExtras(ArrayList<Object> extras) {
        try{
            if(extras != null && extras.size() > 0){
                albumID = ((Number) extras.get(0)).longValue();
                albumTitle = ((String) extras.get(1));
                type = ((String) extras.get(2));
                albumThumbURL = ((String) extras.get(3));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The layout manager must exist before listeners() builds the PaginationScrollListener around
     * it. The cast requires the host activity to be a BaseActivity, otherwise a ClassCastException
     * is thrown here.
     */
    private void initGUI() {
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.rvMediaList.setLayoutManager(linearLayoutManager);

        ((BaseActivity)getActivity()).setMusicStateListenerListener(this);
    }

    /**
     * Runs only once adapter items exist: after the first content page arrives, or when randerData
     * reattaches a non-empty adapter. This lets the banner auto-play below see a filled list.
     */
    private void listeners(){
        binding.tvMoreTracks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MoreAlbumContentFragment receives its extras by position: album id, title, then
                // total track count.
                ArrayList<Object> objectArrayList = new ArrayList<>();
                objectArrayList.add(albumID);
                objectArrayList.add(albumTitle);
                objectArrayList.add(TOTAL_CONTENT);
                FragmentUtil fragmentUtil = new FragmentUtil((AppCompatActivity) mContext);
                fragmentUtil.addNextFragment(new MoreAlbumContentFragment().addExtras(objectArrayList));
            }
        });

        binding.rvMediaList.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the one-second delay, so scroll events during that wait
                // cannot schedule a second request. START_INDEX is still 0 until a
                // getMoreAlbumContentApi reply raises it.
                if (!isLastPage && !isLoading && START_INDEX > 0) {
                    isLoading = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getMoreAlbumContentApi();
                        }
                    }, 1000);
                }
            }

            @Override
            public int getTotalPageCount() {
                // Returns the track count, not a page count.
                return TOTAL_CONTENT;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        // Auto-play needs all three conditions together: opened from a banner, the player idle,
        // and at least one loaded item.
        if(isFromBanner && !MusicPlayer.isPlaying() && mAdapter.getAllItems() != null && mAdapter.getAllItems().size() > 0) {
            playAllTracks();
        }
    }

    private void randerData() {
        // The cached lists are written by updateLikeFollow's success handler. A match only sets
        // the flags to true; a flag already true from an earlier build is never cleared here.
        LikedFollowedContentListsDto likedFollowedContentListsDto = ProfileSharedPref.getUserLikedFollowedLists();
        if(likedFollowedContentListsDto != null){
            if(likedFollowedContentListsDto.getLikedAlbumIds().contains(albumID))
                isLiked = true;
            if(likedFollowedContentListsDto.getFollowedAlbumIds().contains(albumID))
                isFollowed = true;
        }
        // The check states are set before the check-change listeners are attached further down, so
        // restoring them does not send like or follow requests.
        if(isLiked) {
            binding.cbLikePlaylist.setChecked(true);
        }else{
            binding.cbLikePlaylist.setChecked(false);
        }

        if(isFollowed) {
            binding.cbFollow.setText(R.string.unfollow);
            binding.cbFollow.setChecked(true);
        }else{
            binding.cbFollow.setText(R.string.follow);
            binding.cbFollow.setChecked(false);
        }
        GlideApp.with(mContext)
                .load(albumThumbURL)
                .error(R.drawable.horizontal)
                .placeholder(R.drawable.horizontal)
                .into(binding.ivTrending);
        binding.tvPlaylistName.setText(albumTitle);
        // Shows local values until the metadata reply rewrites both counts, with a space before
        // each label.
        binding.tvFollowersCount.setText(totalFollowers + getString(R.string.followers));
        binding.tvSongsCount.setText(TOTAL_CONTENT + getString(R.string.songs));
        binding.rvMediaList.setNestedScrollingEnabled(false);
        // A null adapter means this is the first time the view is built, so album data and the
        // first content page are requested. On later view rebuilds the existing adapter and its
        // loaded items are reattached without a new request, with the "more tracks" link and the
        // listeners the first page had set up.
        if (mAdapter == null) {
            mAdapter = new MediaAdapter(mContext);
            binding.rvMediaList.setAdapter(mAdapter);
            getAlbumData();
            getAlbumContentData();
        }else{
            binding.rvMediaList.setAdapter(mAdapter);
            if (mAdapter.getItemCount() > 0) {
                // For example, with FETCH_SIZE 20 and TOTAL_CONTENT 35, the album holds more than
                // one page and the link appears.
                if (FETCH_SIZE < TOTAL_CONTENT)
                    binding.tvMoreTracks.setVisibility(View.VISIBLE);
                listeners();
            }
        }

        // Set on every randerData run; it replaces the adapter's previous item click listener.
        mAdapter.SetOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArrayList<ContentDataDto> contentList = mAdapter.getAllItems();

                // Only a tap on a "fulltrack" item builds a queue; the list must be non-empty and
                // the tapped position must be inside it.
                if(contentList != null && contentList.size()>0
                        && contentList.get(position).getContentType().equalsIgnoreCase("fulltrack")) {

                    // The playback queue holds only items whose content type is "fulltrack". Other
                    // items are listed but never queued, and a tap on one plays nothing.
                    audioSongsList = new ArrayList<>();

                    for (int i = 0; i < contentList.size(); i++) {
                        if (contentList.get(i).getContentType().equalsIgnoreCase("fulltrack")) {
                            audioSongsList.add(contentList.get(i));
                        }
                    }
                    // The host's player pin is shown before playback starts. Hosts of neither
                    // activity type get no pin but still play.
                    if(getActivity() instanceof DashboardActivity){
                        ((DashboardActivity)getActivity()).showPlayerPin();
                    }else  if(getActivity() instanceof BaseActivityBottomNav){
                        ((BaseActivityBottomNav)getActivity()).showPlayerPin();
                    }
                    // The position is translated into the filtered queue. For example, rows
                    // [fulltrack A, clip B, fulltrack C] with C tapped at position 2 give queue
                    // [A, C] and index 1.
                    int index = audioSongsList.indexOf(contentList.get(position));
                    MusicPlayer.playSingle(audioSongsList, index);
                }

            }
        });

        binding.cbLikePlaylist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A guest is shown the login dialog and a new check is undone. Undoing calls this
                // listener again with b false, which takes the same guest branch but does not
                // change the box, so the re-entry stops there.
                if(ProfileSharedPref.isSkippedLogin()) {
                    AlertOP.showLoginDialog(mContext);
                    if(b){
                        compoundButton.setChecked(false);
                    }
                }else
                 if(ProfileSharedPref.getIsMSISDNVerified()){
                    if(b){
                        // The action comes from isLiked before the flip. For example, with isLiked
                        // false a check sends "like" and sets isLiked to true; the next uncheck
                        // sends "unlike". Both branches send the same expression, and the flag
                        // then follows b.
                        updateLikeFollow(isLiked?"unlike":"like", albumID, "album");
                        isLiked = true;
                    }else {
                        updateLikeFollow(isLiked?"unlike":"like", albumID, "album");
                        isLiked = false;
                    }
                }else{
                    // For a user whose MSISDN is unverified, the box keeps its new state and no
                    // request is sent. Choosing login opens UserRegisterActivity and finishes the
                    // host activity.
                    AlertOP.showResponseAlertOKAndCancel(mContext, getResources().getString(R.string.app_name),
                            getResources().getString(R.string.guest_user_text),
                            getResources().getString(R.string.login),
                            getResources().getString(R.string.cancel),
                            new GeneralDialogListener() {
                                @Override
                                public void onPositiveButtonPressed() {
                                    ActivityUtil.launchActivity(getActivity(), UserRegisterActivity.class);
                                    getActivity().finish();
                                }

                                @Override
                                public void onNegativeButtonPressed() {

                                }
                            });
                }
            }
        });

        binding.cbFollow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(ProfileSharedPref.isSkippedLogin()) {
                    AlertOP.showLoginDialog(mContext);
                    if(b){
                        compoundButton.setChecked(false);
                    }
                }else
                if(ProfileSharedPref.getIsMSISDNVerified()){
                    if(b){
                        // The label changes at once, before the server answers, and stays changed
                        // whether or not the request succeeds.
                        binding.cbFollow.setText(R.string.unfollow);
                        updateLikeFollow(isFollowed?"unfollow":"follow", albumID, "album");
                        isFollowed = true;
                    }else {
                        binding.cbFollow.setText(R.string.follow);
                        updateLikeFollow(isFollowed?"unfollow":"follow", albumID, "album");
                        isFollowed = false;
                    }
                }else{
                    AlertOP.showResponseAlertOKAndCancel(mContext, getResources().getString(R.string.app_name),
                            getResources().getString(R.string.guest_user_text),
                            getResources().getString(R.string.login),
                            getResources().getString(R.string.cancel),
                            new GeneralDialogListener() {
                                @Override
                                public void onPositiveButtonPressed() {
                                    ActivityUtil.launchActivity(getActivity(), UserRegisterActivity.class);
                                    getActivity().finish();
                                }

                                @Override
                                public void onNegativeButtonPressed() {

                                }
                            });
                }
            }
        });

        binding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ProfileSharedPref.isSkippedLogin()) {
                    AlertOP.showLoginDialog(mContext);
                } else {

                    // The wait dialog closes on a three-second timer regardless of what the share
                    // call does; shareImage starts right after the dialog appears.
                    showWaitDialog();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissWaitDialog();
                        }
                    }, 3000);

                    ShareMedia.shareImage(mContext, albumTitle, albumThumbURL, "album", albumID);
                }
            }
        });

        binding.llShufflePlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shuffles a copy of the loaded items and refills the adapter with it. This
                // changes the displayed order, which Play All and item taps then use; a queue
                // already handed to MusicPlayer is not touched.
                showWaitDialog();
                ArrayList<ContentDataDto> mediaList = new ArrayList<>();
                mediaList.addAll(mAdapter.getAllItems());
                Collections.shuffle(mediaList);
                mAdapter.clear();
                mAdapter.addItems(mediaList);
                dismissWaitDialog();

                SnackBarUtil.showSnackbar(mContext, getString(R.string.content_shuffled), false);
            }
        });

        binding.tvPlayAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mAdapter.getAllItems() != null && mAdapter.getAllItems().size() > 0) {
                    playAllTracks();
                }
            }
        });
    }

    /**
     * Queues every loaded item in adapter order, starting at index 0. Unlike an item tap, it does
     * not filter out non-"fulltrack" items.
     */
    private void playAllTracks() {
        // Music Player
        ArrayList<ContentDataDto> contentList = new ArrayList<>();
        contentList.addAll(mAdapter.getAllItems());

        if(contentList.size()>0) {
            if(getActivity() instanceof DashboardActivity){
                ((DashboardActivity)getActivity()).showPlayerPin();
            }else  if(getActivity() instanceof BaseActivityBottomNav){
                ((BaseActivityBottomNav)getActivity()).showPlayerPin();
            }
            MusicPlayer.playAll(contentList, 0);
        }
    }

    /**
     * Only album id, country and language are sent; userId is refreshed but not used by this call.
     * A response code of "00" means success, and any other code changes nothing on screen.
     */
    private void getAlbumData(){
        RegisterDeviceDto registerDeviceDto = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configurationResponseDto = ConfigSharedPref.getConfiguration();
        if(registerDeviceDto != null) {
            userId = registerDeviceDto.getUserId();
        }
        if(configurationResponseDto != null) {
            countryId = configurationResponseDto.getCountryId();
            lang = configurationResponseDto.getDefaultLang();
        }
        GetAlbumDataApi getAlbumDataApi = new GetAlbumDataApi(mContext);
        getAlbumDataApi.getAlbumData(albumID, countryId, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object obj) {
                AlbumDataResponseDto dto = (AlbumDataResponseDto) obj;
                if(dto.getRespCode().equalsIgnoreCase("00")) {
                    if (dto.getAlbumDataDto() != null) {
                        albumTitle = dto.getAlbumDataDto().getTitle();

                        // The toolbar title is set on whichever fragment FragmentUtil reports as
                        // current, using that fragment's own getTitle; the cast requires it to be
                        // a BaseToolbarFragment.
                        BaseToolbarFragment currentFragment = (BaseToolbarFragment) new FragmentUtil((AppCompatActivity) mContext).getCurrentFragment();
                        currentFragment.getToolbarUtil().setTitle(currentFragment.getTitle());

                        if(dto.getAlbumDataDto().getThumbnailList() != null) {
                            // The thumbnail URL from the extras is kept unless the reply carries a
                            // square mobile URL.
                            if (dto.getAlbumDataDto().getThumbnailList().getSquareMobile() != null)
                                albumThumbURL = dto.getAlbumDataDto().getThumbnailList().getSquareMobile();
                        }

                        GlideApp.with(mContext)
                                .load(albumThumbURL)
                                .error(R.drawable.horizontal).
                                placeholder(R.drawable.horizontal)
                                .into(binding.ivTrending);

                        binding.tvPlaylistName.setText(dto.getAlbumDataDto().getTitle());
                        TOTAL_CONTENT = dto.getAlbumDataDto().getTotalContent();
                        // The item-count check keeps the link hidden when metadata arrives before
                        // any tracks; the content reply handles that case.
                        if (FETCH_SIZE < TOTAL_CONTENT && mAdapter.getItemCount() > 0)
                            binding.tvMoreTracks.setVisibility(View.VISIBLE);
                        binding.tvFollowersCount.setText(dto.getAlbumDataDto().getTotalFollowers() + " " + mContext.getResources().getString(R.string.followers));
                        binding.tvSongsCount.setText(dto.getAlbumDataDto().getTotalContent() + " " + mContext.getResources().getString(R.string.songs));
                    }else{
                        // A successful reply without album data shows zero counts and leaves the
                        // title and thumbnail as they were.
                        binding.tvFollowersCount.setText("0 " + mContext.getResources().getString(R.string.followers));
                        binding.tvSongsCount.setText("0 " + mContext.getResources().getString(R.string.songs));
                    }
                }
            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                // Only server codes 500 and 502 offer a retry dialog, and the retry repeats the
                // whole request. Every other failure is dropped silently.
                if (errorDto.serverCode == 500 ||
                        errorDto.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getAlbumData();
                        }
                    });
                }
            }
        });
    }

    /**
     * The wait dialog shown here is dismissed in both callbacks. FETCH_SIZE is refreshed from the
     * configuration before the request, so the page size and the link check use the configured
     * value.
     */
    private void getAlbumContentData(){
        showWaitDialog();

        RegisterDeviceDto registerDeviceDto = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configurationResponseDto = ConfigSharedPref.getConfiguration();
        if(registerDeviceDto != null) {
            userId = registerDeviceDto.getUserId();
        }
        if(configurationResponseDto != null) {
            countryId = configurationResponseDto.getCountryId();
            lang = configurationResponseDto.getDefaultLang();
            FETCH_SIZE = configurationResponseDto.getDefaultFetchSize();
        }

        GetAlbumContentApi getAlbumContentApi = new GetAlbumContentApi(mContext);
        getAlbumContentApi.getAlbumContent(albumID, countryId, lang, FETCH_SIZE, START_INDEX, new ICallBackListener() {
            @Override
            public void onSuccess(Object obj) {
                dismissWaitDialog();

                AlbumApiResponse dto = (AlbumApiResponse) obj;
                if(dto.getRespCode().equals("00")) {
                    // After the first page the list is marked as the last page, so the scroll
                    // listener's loadMoreItems does nothing later; further tracks are reached
                    // through the more-tracks link.
                    mAdapter.addAll(dto.getRespData());
                    isLastPage = true;
                    isLoading = false;
                    // TOTAL_CONTENT is set by getAlbumData's response; whichever of the two replies
                    // comes last shows the link.
                    if (FETCH_SIZE < TOTAL_CONTENT) {
                        binding.tvMoreTracks.setVisibility(View.VISIBLE);
                    }

                    // Listeners are installed only now, so Play All and the banner auto-play see
                    // the loaded items. The adapter is set again after the items are added.
                    listeners();
                    binding.rvMediaList.setAdapter(mAdapter);
                }
            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                dismissWaitDialog();
                if (errorDto.serverCode == 500 ||
                        errorDto.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getAlbumContentData();
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests the page at START_INDEX and appends it. For example, with TOTAL_CONTENT 45 and
     * FETCH_SIZE 20, a 20-item reply takes LIST_SIZE from 0 to 20, sets START_INDEX to 20 and adds
     * a loading footer; a later 5-item reply ends paging.
     */
    private void getMoreAlbumContentApi() {

        RegisterDeviceDto registerDeviceDto = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configurationResponseDto = ConfigSharedPref.getConfiguration();
        if(registerDeviceDto != null) {
            userId = registerDeviceDto.getUserId();
        }
        if(configurationResponseDto != null) {
            countryId = configurationResponseDto.getCountryId();
            lang = configurationResponseDto.getDefaultLang();
            FETCH_SIZE = configurationResponseDto.getDefaultFetchSize();
        }

        GetAlbumContentApi getAlbumContentApi = new GetAlbumContentApi(mContext);
        getAlbumContentApi.getAlbumContent(albumID, countryId, lang, FETCH_SIZE, START_INDEX, new ICallBackListener() {
            @Override
            public void onSuccess(Object obj) {
AlbumApiResponse dto = (AlbumApiResponse) obj;
                if(dto.getRespCode().equals("00")) {
                    // The footer from the previous page is removed before new items are appended,
                    // so it never sits between rows.
                    mAdapter.removeLoadingFooter();
                    isLoading = false;
                    mAdapter.addAll(dto.getRespData());
                    LIST_SIZE = LIST_SIZE + dto.getRespData().size();
                    // A page shorter than FETCH_SIZE also ends paging, even when LIST_SIZE is
                    // still below TOTAL_CONTENT.
                    if (LIST_SIZE < TOTAL_CONTENT && dto.getRespData().size() == FETCH_SIZE) {
                        START_INDEX = LIST_SIZE;
                        mAdapter.addLoadingFooter();
                        } else {
                        isLastPage = true;
                    }
                }
            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                dismissWaitDialog();
                if (errorDto.serverCode == 500 ||
                        errorDto.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getMoreAlbumContentApi();
                        }
                    });
                }
            }
        });
    }

    /**
     * The type is one of "like", "unlike", "follow" or "unfollow", and contentType is "album". On
     * success the returned liked/followed lists replace the cached ones that randerData reads. A
     * failure leaves the check box and flag at their new state.
     */
    private void updateLikeFollow(final String type, final long id, final String contentType){
        RegisterDeviceDto registerDeviceDto = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configurationResponseDto = ConfigSharedPref.getConfiguration();
        if(registerDeviceDto != null) {
            userId = registerDeviceDto.getUserId();
        }
        if(configurationResponseDto != null) {
            countryId = configurationResponseDto.getCountryId();
            lang = configurationResponseDto.getDefaultLang();
        }

        UpdateFollowAndLikeApi updateFollowAndLikeApi = new UpdateFollowAndLikeApi(mContext);
        updateFollowAndLikeApi.updateFollowLikeStatus(type, countryId, id, lang, userId,
                contentType, new ICallBackListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        FollowLikeApiResponseDto dto = (FollowLikeApiResponseDto) obj;
                        if(dto.getRespCode().equalsIgnoreCase("00")){
                            ProfileSharedPref.saveUserLikedFollowedLists(dto.getRespData());
                        }
                    }

                    @Override
                    public void onFailure(ErrorDto errorDto) {
                        if (errorDto.serverCode == 500 ||
                                errorDto.serverCode == 502) {
                            AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                                @Override
                                public void onPositiveButtonPressed() {
                                    // The retry resends the same action, id and content type, with
                                    // settings reread from preferences.
                                    updateLikeFollow(type, id, contentType);
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void restartLoader() {

    }

    @Override
    public void onPlaylistChanged() {

    }

    /**
     * Rebinds every row whenever the player's track metadata changes. The null check covers
     * callbacks that arrive before the first view build creates the adapter.
     */
    @Override
    public void onMetaChanged() {

        if(mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }
}
