/*
 * Shows an artist's page: details with follow and like toggles, a first page of tracks, the latest
 * album and similar artists. onViewCreated sets up the track list, shows a wait dialog and sends
 * four independent requests, whose callbacks fill the binding as each one answers, in no fixed
 * order. The details reply goes to randerData, which sets the counts and image and wires sharing,
 * playback, shuffling and the follow and like toggles. Those toggles call updateLikeFollow, whose
 * replies replace the saved liked and followed lists that randerData reads. The request methods
 * share the userId, countryId, lang and FETCH_SIZE fields, which are refreshed from the saved
 * profile and configuration before each call.
 */
package com.dornenix.jazzmusic.modules.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalor.timber.MusicPlayer;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentArtistdetailBinding;
import com.dornenix.jazzmusic.genericadapters.MediaAdapter;
import com.dornenix.jazzmusic.genericadapters.SimilarArtistAdapter;
import com.dornenix.jazzmusic.models.AlbumApiResponse;
import com.dornenix.jazzmusic.models.AlbumDataDto;
import com.dornenix.jazzmusic.models.ArtistAlbumbsResponseDto;
import com.dornenix.jazzmusic.models.ArtistApiResponseDto;
import com.dornenix.jazzmusic.models.ArtistDto;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.FollowLikeApiResponseDto;
import com.dornenix.jazzmusic.models.LikedFollowedContentListsDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.SmiliarArtistApiResponseDto;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivityBottomNav;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.share.ShareMedia;
import com.dornenix.jazzmusic.utils.ui.GlideApp;
import com.dornenix.jazzmusic.utils.ui.SpacesItemDecoration;
import com.dornenix.jazzmusic.utils.views.SnackBarUtil;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.webservices.apis.artist.GetArtistAllAlbumsApi;
import com.dornenix.jazzmusic.webservices.apis.artist.GetArtistContentApi;
import com.dornenix.jazzmusic.webservices.apis.artist.GetArtistDetailsApi;
import com.dornenix.jazzmusic.webservices.apis.artist.GetSimilarArtistsApi;
import com.dornenix.jazzmusic.webservices.apis.followlike.UpdateFollowAndLikeApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;
import java.util.Collections;

public class ArtistDetailFragment extends BaseToolbarFragment {
    private static final String TAG = "ArtistDetailFragment";
    /**
     * Inflated in onCreateView and used by every render step and callback, so onCreateView must
     * run before initGUI or any request callback touches a view.
     */
    FragmentArtistdetailBinding binding;
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<ContentDataDto> audioList;
    private MediaAdapter mAdapter;
    private Context mContext;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private String artistName;
    private long artistID;
    /**
     * Starts false and is set true by randerData when the saved followed IDs contain artistID; the
     * follow toggle reads it to choose "follow" or "unfollow", then stores the new state.
     */
    private boolean isFollowed;
    private LinearLayoutManager artistLinearLayoutManager;
    /**
     * Offset passed to the album, similar-artist and content requests; nothing in this class
     * changes it, so each request asks for the first page.
     */
    private int START_INDEX = 0;
    private int LIST_SIZE = 0;
    private int TOTAL_CONTENT;
    private boolean isLiked = false;
    private String userId = "";
    /**
     * lang and countryId keep these starting values when no configuration has been saved;
     * otherwise each request method overwrites them first.
     */
    private String lang = "en";
    private int countryId = 1;
    /**
     * Static, so every instance shares it. The album, similar-artist and content request methods
     * overwrite it with the configuration's default fetch size, and randerData compares the
     * artist's total against it.
     */
    private static int FETCH_SIZE = 10;
    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false because the fragment framework attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_artistdetail, container, false);
        setToolbarColorAndBacgroundImage(R.drawable.bg_artist, R.drawable.toolbar_bg);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext is the hosting activity; the casts to AppCompatActivity here and in
        // getArtistDetails depend on that.
        mContext = getActivity();
        initGUI();
        // This dialog is closed by getSimilarArtists on success or by any request's failure
        // handler, whichever comes first.
        showWaitDialog();
        // The four requests go out back to back; none waits for another, and their callbacks can
        // arrive in any order.
        getArtistDetails();
        getGetArtistLatestAlbum();
        getArtistContent();
        getSimilarArtists();


    }

    private void initGUI() {
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        binding.rvArtistTopTracks.setNestedScrollingEnabled(false);
        binding.rvArtistTopTracks.setLayoutManager(linearLayoutManager);
        // The adapter is created once and kept when the view is recreated; getArtistContent
        // attaches it to the RecyclerView only when content arrives.
        if (mAdapter == null)
            mAdapter = new MediaAdapter(mContext);
    }

    /**
     * Called from the details success callback with the response data. The checkbox states are set
     * before their listeners are attached further down, so this first render sends no follow or
     * like request.
     */
    private void randerData(final ArtistDto artistDto) {
        //If artist is liked or followed
        LikedFollowedContentListsDto likedFollowedLists = ProfileSharedPref.getUserLikedFollowedLists();
        // A null result means no lists are saved yet; both flags then stay as they were.
        if (likedFollowedLists!=null){
            if (likedFollowedLists.getLikedArtistIds().contains(artistID)){
                isLiked=true;
            }
            if (likedFollowedLists.getFollowedArtistIds().contains(artistID)){
                isFollowed=true;
             }
        }

        // For example, a total of 25 with FETCH_SIZE 10 shows the more-tracks link, and a total of
        // 10 hides it.
        if (artistDto.getTotalContent() > FETCH_SIZE) {
            binding.tvMoreTracks.setVisibility(View.VISIBLE);

            binding.tvMoreTracks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<Object> extras = new ArrayList<>();
                    // MoreArtistContentFragment gets the ID first and the name second, which is
                    // the reverse of the order this fragment reads in getExtras.
                    extras.add(artistID);
                    extras.add(artistName);
                    FragmentUtil fragmentUtil = new FragmentUtil((AppCompatActivity) getActivity());
                    fragmentUtil.addNextFragment(new MoreArtistContentFragment().addExtras(extras));
                }
            });
        } else {
            //all content fits in one fetch, hide more tracks
            binding.tvMoreTracks.setVisibility(View.GONE);
        }

        // Both counts are the raw numbers followed by a localized word, for example "25 songs".
        binding.tvFollowersCount.setText(artistDto.getFollowers() + " " + mContext.getString(R.string.followers));
        binding.tvSongsCount.setText(artistDto.getTotalContent() + " " + mContext.getString(R.string.songs));
        if (isFollowed) {
            binding.cbFollow.setText(mContext.getString(R.string.unfollow));
            binding.cbFollow.setChecked(true);
        } else {
            binding.cbFollow.setText(mContext.getString(R.string.follow));
            binding.cbFollow.setChecked(false);
        }
        if (isLiked) {
            binding.cbLikePlaylist.setChecked(true);
        } else {
            binding.cbLikePlaylist.setChecked(false);
        }

        // The mobile square image is preferred and the plain square image is the fallback; with
        // neither, the view keeps whatever it already shows.
        if (artistDto.getArtistThumbnailList() != null) {
            if (artistDto.getArtistThumbnailList().getMobileSquare() != null) {
                GlideApp.with(mContext)
                        .load(artistDto.getArtistThumbnailList().getMobileSquare())
                        .error(R.drawable.square)
                        .placeholder(R.drawable.square)
                        .into(binding.artistProfileImage);
            } else {
                if (artistDto.getArtistThumbnailList().getSquare() != null) {
                    GlideApp.with(mContext)
                            .load(artistDto.getArtistThumbnailList().getSquare())
                            .error(R.drawable.square)
                            .placeholder(R.drawable.square)
                            .into(binding.artistProfileImage);
                }
            }
        }


        //Artist profile image
        if (artistDto.getArtistThumbnailList() != null && artistDto.getArtistThumbnailList().getMobileSquare() != null) {
            GlideApp.with(mContext)
                    .load(artistDto.getArtistThumbnailList().getMobileSquare())
                    .error(R.drawable.square)
                    .placeholder(R.drawable.square)
                    .into(binding.artistProfileImage);

        }


        binding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who skipped login get the login dialog, and nothing is shared.
                if (ProfileSharedPref.isSkippedLogin()){
                    AlertOP.showLoginDialog(mContext);
                    return;
                }
                showWaitDialog();
                // The wait dialog is closed after a fixed 3000 ms, whatever happens with the
                // share.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                    }
                }, 3000);
                // The image argument is the mobile square URL, or null when the artist has no
                // thumbnail list; the type string "artist" and the ID go along with the title.
                ShareMedia.shareImage(mContext,
                        artistDto.getTitle(),
                        artistDto.getArtistThumbnailList() != null ? artistDto.getArtistThumbnailList().getMobileSquare() : null,
                        "artist",
                        artistID);
            }
        });

        mAdapter.SetOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter may hold items of other content types besides "fulltrack"; those are
                // filtered out below.
                ArrayList<ContentDataDto> listItems = mAdapter.getAllItems();
                ContentDataDto mediaItem = listItems.get(position);
                if (listItems != null && listItems.size() > 0 && mediaItem.getContentType().equalsIgnoreCase("fulltrack")) {
                    ArrayList<ContentDataDto> tracks = new ArrayList<>();
                    for (int i = 0; i < listItems.size(); i++) {
                        if (listItems.get(i).getContentType().equalsIgnoreCase("fulltrack")) {
                            tracks.add(listItems.get(i));
                        }
                    }
                    // The player pin is shown on either of the two host activity types; any other
                    // host still starts playback, just without the pin.
                    if (getActivity() instanceof DashboardActivity) {
                        ((DashboardActivity) getActivity()).showPlayerPin();
                    } else if (getActivity() instanceof BaseActivityBottomNav) {
                        ((BaseActivityBottomNav) getActivity()).showPlayerPin();
                    }

                    // Only full tracks go to the player (a tap on another item plays nothing), so
                    // the tapped item's position is found again in the filtered list. For example,
                    // with items [clip, track A, track B], tapping track B at position 2 plays
                    // index 1 of tracks.
                    MusicPlayer.playSingle(tracks, tracks.indexOf(listItems.get(position)));
                }
            }
        });


        binding.llShufflePlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWaitDialog();
                // Copied before shuffling so that clearing the adapter below cannot empty the list
                // being put back, even if getAllItems returns the adapter's own list.
                ArrayList<ContentDataDto> shuffledArrayList = new ArrayList<>();
                shuffledArrayList.addAll(mAdapter.getAllItems());
                Collections.shuffle(shuffledArrayList);
                mAdapter.clear();
                mAdapter.addItems(shuffledArrayList);
                dismissWaitDialog();
                // The wait dialog shown above is closed at once because shuffling runs
                // synchronously.
                SnackBarUtil.showSnackbar(mContext, getString(R.string.content_shuffled), false);

            }
        });


        binding.cbFollow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The revert calls setChecked(false), which re-enters this listener with isChecked
                // false; it returns at this same check, so no request is sent either time.
                if (ProfileSharedPref.isSkippedLogin()){
                    AlertOP.showLoginDialog(mContext);
                    //revert check
                    if (isChecked){
                        buttonView.setChecked(false);
                    }
                    return;
                }
                // For example, isFollowed is false and the user checks the box: "follow" is sent
                // and isFollowed becomes true; unchecking then sends "unfollow" and sets it back
                // to false.
                if (isChecked) {
                    binding.cbFollow.setText(getString(R.string.unfollow));
                    // The action is picked from isFollowed, which randerData sets from the saved
                    // lists; the flag then records the new state.
                    updateLikeFollow(isFollowed ? "unfollow" : "follow", artistID, "artist");
                    isFollowed = true;
                } else {
                    binding.cbFollow.setText(getString(R.string.follow));
                    updateLikeFollow(isFollowed ? "unfollow" : "follow", artistID, "artist");
                    isFollowed = false;
                }
            }
        });

        binding.cbLikePlaylist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ProfileSharedPref.isSkippedLogin()){
                    AlertOP.showLoginDialog(mContext);
                    //revert check
                    if (isChecked){
                        buttonView.setChecked(false);
                    }
                    return;
                }
                if (isChecked) {
                    // The action is picked from isLiked, which randerData sets from the saved
                    // lists; the flag then records the new state.
                    updateLikeFollow(isLiked ? "unlike" : "like", artistID, "artist");
                    isLiked = true;
                    // The DTO's liked flag is kept equal to the toggle so the rest of randerData's
                    // closures see the current state.
                    artistDto.setLiked(true);
                } else {
                    updateLikeFollow(isLiked ? "unlike" : "like", artistID, "artist");
                    isLiked = false;
                    artistDto.setLiked(false);

                }
            }
        });


    }

    private void randerSimilarAtistsData(final ArrayList<ArtistDto> artistDtos) {

        // Horizontal list; a new 27-unit spacing decoration is added each time this runs.
        artistLinearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        binding.rvSmiliarArtist.addItemDecoration(
                new SpacesItemDecoration(27) );
        binding.rvSmiliarArtist.setLayoutManager(artistLinearLayoutManager);
        SimilarArtistAdapter similarArtistAdapter = new SimilarArtistAdapter(mContext, artistDtos);
        binding.rvSmiliarArtist.setAdapter(similarArtistAdapter);

        similarArtistAdapter.SetOnItemClickListener(new SimilarArtistAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Extras are built as title then ID, matching getExtras, and open another instance
                // of this fragment on top of the current one.
                ArtistDto artistDto = artistDtos.get(position);
                ArrayList<Object> extras = new ArrayList<>();
                extras.add(artistDto.getTitle());
                extras.add(artistDto.getId());

                FragmentUtil fragmentUtil = new FragmentUtil((AppCompatActivity) getActivity());
                fragmentUtil.addNextFragment(new ArtistDetailFragment().addExtras(extras));

            }
        });
    }

    private void randerLatestAlbumData(final AlbumDataDto albumDataDto) {

        binding.tvLatestAlbumName.setText(albumDataDto.getTitle());
        // The release date is shown as received, prefixed with a localized word.
        binding.tvReleaseDate.setText(mContext.getString(R.string.released) + " " + albumDataDto.getReleasedDate());
        if (albumDataDto.getThumbnailList() != null) {
            GlideApp.with(mContext)
                    .load(albumDataDto.getThumbnailList().getSquareMobile())
                    .error(R.drawable.square)
                    .placeholder(R.drawable.square)
                    .into(binding.ivAlbumThumb);
        }

        binding.artistLatestAlbumContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (albumDataDto != null) {
                    ArrayList<Object> extras = new ArrayList<>();
                    // AlbumDetailFragment receives, in this order, the ID, title, total content,
                    // mobile square thumbnail URL and follower count.
                    extras.add(albumDataDto.getId());
                    extras.add(albumDataDto.getTitle());
                    extras.add(albumDataDto.getTotalContent());
                    extras.add(albumDataDto.getThumbnailList().getSquareMobile());
                    extras.add(albumDataDto.getTotalFollowers());

                    FragmentUtil fragmentUtil = new FragmentUtil((AppCompatActivity) getActivity());
                    fragmentUtil.addNextFragment(new AlbumDetailFragment().addExtras(extras));

                }
            }
        });

    }

    @Override
    public String getTitle() {
        // Holds the name passed in the extras until the details reply replaces it.
        return artistName;
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {
        // Null or empty extras leave artistName null and artistID 0, which is then what every
        // request sends.
        if (extras != null && extras.size() > 0) {
            artistName = (String) extras.get(0);
            // Extras are positional: index 0 is the artist name (String) and index 1 is the artist
            // ID (any Number: callers put an int or a long). The similar-artist click below builds
            // them in the same order.
            artistID = ((Number) extras.get(1)).longValue();

        }
    }

    private void getArtistDetails() {

        ConfigurationResponseDto configurationResponseDto=ConfigSharedPref.getConfiguration();

        // A saved configuration replaces the default country and language; without one the field
        // values stay as they are.
        if (configurationResponseDto!=null){
            countryId=configurationResponseDto.getCountryId();
            lang=configurationResponseDto.getDefaultLang();
        }

        new GetArtistDetailsApi(mContext).getGetArtistDetails(artistID,countryId,lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object response) {
                ArtistApiResponseDto artistApiResponseDto = (ArtistApiResponseDto) response;
                // "00" is the success code checked on every response in this class.
                if (artistApiResponseDto.getRespCode().equals("00")) {
                    //change title

                    artistName = artistApiResponseDto.getRespData().getTitle();
                    // The fragment currently on top is taken from the host and its toolbar title
                    // is refreshed through its getTitle, which returns the new artistName when
                    // this fragment is the one on top.
                    BaseToolbarFragment baseToolbarFragment = (BaseToolbarFragment) new FragmentUtil((AppCompatActivity) mContext).getCurrentFragment();
                    baseToolbarFragment.getToolbarUtil().setTitle(baseToolbarFragment.getTitle());
                    // When the mobile square URL is empty, the plain square image is used instead.
                    // Both are loaded at a 100 by 100 size; an artist without pictures keeps none.
                    if (artistApiResponseDto.getRespData().getArtistThumbnailList() != null
                            && !TextUtils.isEmpty(artistApiResponseDto.getRespData().getArtistThumbnailList().getMobileSquare())) {
                        GlideApp.with(mContext)
                                .load(artistApiResponseDto.getRespData().getArtistThumbnailList().getMobileSquare())
                                .override(100, 100)
                                .error(R.drawable.square)
                                .placeholder(R.drawable.square)
                                .into(binding.artistProfileImage);
                    } else if (artistApiResponseDto.getRespData().getArtistThumbnailList() != null) {
                        GlideApp.with(mContext)
                                .load(artistApiResponseDto.getRespData().getArtistThumbnailList().getSquare())
                                .override(100, 100)
                                .error(R.drawable.square)
                                .placeholder(R.drawable.square)
                                .into(binding.artistProfileImage);

                    }
                    // randerData then fills counts, toggles and listeners from the same response
                    // data.
                    randerData(artistApiResponseDto.getRespData());
                } else {
                    // A non-success code shows the server's message; this path does not close the
                    // wait dialog.
                    AlertOP.showResponseAlertOK(mContext,mContext.getResources().getString(R.string.app_name),artistApiResponseDto.getMsg());
                }
            }

            @Override
            public void onFailure(ErrorDto error) {
                dismissWaitDialog();
                // Only server codes 500 and 502 offer a retry, which sends the same request again;
                // any other failure just closes the wait dialog.
                if (error.serverCode == 500 || error.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getArtistDetails();
                        }
                    });
                }
            }
        });
    }

    private void getGetArtistLatestAlbum() {

        RegisterDeviceDto registerDeviceDto=ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configurationResponseDto=ConfigSharedPref.getConfiguration();
        if (registerDeviceDto!=null){
            userId=registerDeviceDto.getUserId();
        }
        if (configurationResponseDto!=null){
            countryId=configurationResponseDto.getCountryId();
            lang=configurationResponseDto.getDefaultLang();
            // FETCH_SIZE is updated here, before the request, and is sent as the page size.
            FETCH_SIZE=configurationResponseDto.getDefaultFetchSize();
        }

        new GetArtistAllAlbumsApi(mContext).getArtistAllAlbums(artistID,countryId,lang,FETCH_SIZE,START_INDEX, new ICallBackListener() {
            @Override
            public void onSuccess(Object response) {
                ArtistAlbumbsResponseDto latestArtistAlbumsResponseDto = (ArtistAlbumbsResponseDto) response;

                // Only the first album in the returned list is shown; a null or empty list leaves
                // the container as the layout set it.
                if (latestArtistAlbumsResponseDto.getRespData() != null
                        && latestArtistAlbumsResponseDto.getRespData().size() > 0) {
                    binding.artistLatestAlbumContainer.setVisibility(View.VISIBLE);

                    randerLatestAlbumData(latestArtistAlbumsResponseDto.getRespData().get(0));
                }

            }

            @Override
            public void onFailure(ErrorDto error) {
                dismissWaitDialog();
            }
        });
    }


    private void getSimilarArtists() {

        RegisterDeviceDto registerDeviceDto=ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configurationResponseDto=ConfigSharedPref.getConfiguration();
        if (registerDeviceDto!=null){
            userId=registerDeviceDto.getUserId();
        }
        if (configurationResponseDto!=null){
            countryId=configurationResponseDto.getCountryId();
            lang=configurationResponseDto.getDefaultLang();
            FETCH_SIZE=configurationResponseDto.getDefaultFetchSize();
        }
        new GetSimilarArtistsApi(mContext).getSimilarArtists(artistID,START_INDEX,FETCH_SIZE,countryId,lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object response) {
                SmiliarArtistApiResponseDto smiliarArtistApiResponseDto = (SmiliarArtistApiResponseDto) response;

                // A non-success code hides the section; success with a null or empty list leaves
                // its visibility unchanged.
                if (smiliarArtistApiResponseDto.getRespCode().equals("00")) {
                    if (smiliarArtistApiResponseDto.getRespData() != null && smiliarArtistApiResponseDto.getRespData().size() > 0) {
                        binding.artistsContainer.setVisibility(View.VISIBLE);

                        randerSimilarAtistsData(smiliarArtistApiResponseDto.getRespData());
                    }
                } else {
                    binding.artistsContainer.setVisibility(View.GONE);
                }
                // Closes the wait dialog from onViewCreated on any reply, whether or not the other
                // requests have answered.
                dismissWaitDialog();

            }

            @Override
            public void onFailure(ErrorDto error) {
                dismissWaitDialog();
            }
        });
    }

    private void getArtistContent() {
        Log.d(TAG, "getArtistContent()");

        RegisterDeviceDto registerDeviceDto=ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configurationResponseDto=ConfigSharedPref.getConfiguration();
        if (registerDeviceDto!=null){
            userId=registerDeviceDto.getUserId();
        }
        if (configurationResponseDto!=null){
            countryId=configurationResponseDto.getCountryId();
            lang=configurationResponseDto.getDefaultLang();
            FETCH_SIZE=configurationResponseDto.getDefaultFetchSize();
        }
        // The argument order here is start index before fetch size, the reverse of the album
        // request above.
        new GetArtistContentApi(mContext).getArtistContent(artistID,countryId,lang,START_INDEX,FETCH_SIZE, new ICallBackListener() {
            @Override
            public void onSuccess(Object response) {
                Log.d(TAG, "getArtistContent() success():");

                AlbumApiResponse albumApiResponse = (AlbumApiResponse) response;

                if (albumApiResponse.getRespCode().equals("00")
                        && albumApiResponse.getRespData() != null
                        && albumApiResponse.getRespData().size() > 0) {
                    Log.d(TAG, "getArtistContent() size >0:");
                    binding.topTracks.setVisibility(View.VISIBLE);
                    // Existing items are cleared so that a retry or a repeated success does not
                    // append a second copy of the page.
                    if (mAdapter.getItemCount() > 0) {
                        mAdapter.clear();
                    }
                    // A page of more than 10 also shows tvMoreTracks; otherwise randerData
                    // decides from the artist's total, whichever response arrives first.
                    if (albumApiResponse.getRespData().size() > 10) {
                        Log.d(TAG, "getArtistContent() size >10:");
                        Log.d(TAG, "getArtistContent() :" + albumApiResponse.getRespData().get(0).getArtistTitle());
                        mAdapter.addAll(albumApiResponse.getRespData().subList(0, 9));
                        binding.tvMoreTracks.setVisibility(View.VISIBLE);
                    } else {
                        Log.d(TAG, "getArtistContent() size <10:");
                        Log.d(TAG, "getArtistContent() :" + albumApiResponse.getRespData().get(0).getArtistTitle());
                        mAdapter.addAll(albumApiResponse.getRespData());
                    }
                    // The adapter is attached only here, so the top-tracks list stays empty until
                    // content arrives.
                    binding.rvArtistTopTracks.setAdapter(mAdapter);
                }
            }

            @Override
            public void onFailure(ErrorDto error) {
                dismissWaitDialog();
                if (error.serverCode == 500 || error.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getArtistContent();
                        }
                    });
                }
            }
        });
    }


    /**
     * Sends the given action ("follow", "unfollow", "like" or "unlike" from the toggles) for an
     * item of the given type, using the saved user ID and configuration.
     */
    private void updateLikeFollow( final String action,final long id,final String type){
        RegisterDeviceDto registerDeviceDto=ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configurationResponseDto=ConfigSharedPref.getConfiguration();
        if (registerDeviceDto!=null){
            userId=registerDeviceDto.getUserId();
        }
        if (configurationResponseDto!=null){
            countryId=configurationResponseDto.getCountryId();
            lang=configurationResponseDto.getDefaultLang();
        }
        new UpdateFollowAndLikeApi(mContext).updateFollowLikeStatus(action,countryId,id,lang,userId,type, new ICallBackListener() {
            @Override
            public void onSuccess(Object response) {
                FollowLikeApiResponseDto followLikeApiResponseDto=(FollowLikeApiResponseDto)response;
                if (followLikeApiResponseDto.getRespCode().equalsIgnoreCase("00")){
                    // The returned lists replace the saved ones, and randerData reads them the
                    // next time an artist page renders.
                    ProfileSharedPref.saveUserLikedFollowedLists(followLikeApiResponseDto.getRespData());
                }
            }

            @Override
            public void onFailure(ErrorDto error) {
                dismissWaitDialog();
                // A retry sends the same action, ID and type again; the toggle's text and flags
                // were already updated before the first attempt.
                if (error.serverCode == 500 || error.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            updateLikeFollow(action,id,type);
                        }
                    });
                }
            }
        });
    }


}
