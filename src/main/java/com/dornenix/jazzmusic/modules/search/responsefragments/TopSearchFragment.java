/*
 * Shows the "top" results of a search as a vertical list and acts on a tapped row according to its
 * type. newInstance turns the SearchResponse into JSON in the fragment arguments; onViewCreated
 * stores the activity as mContext, then initGui parses that JSON back, fills a TopSearchAdapter
 * and attaches the click handler. Song rows go through getSongContent, which requests a stream
 * link from GetStreamLinkApi and either plays it with MusicPlayer or leads the user through
 * subscription or login dialogs, asking for the link again after a successful subscription.
 * Artist, album and playlist rows open detail fragments with a positional extras list, built from
 * the parsed response kept in a field.
 */
package com.dornenix.jazzmusic.modules.search.responsefragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.zallalor.timber.MusicPlayer;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentSearchResponseBinding;
import com.dornenix.jazzmusic.genericadapters.TopSearchAdapter;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ContentApiDataDto;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.StreamLinkResponseDto;
import com.dornenix.jazzmusic.models.search.SearchResponse;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.home.AlbumDetailFragment;
import com.dornenix.jazzmusic.modules.home.ArtistDetailFragment;
import com.dornenix.jazzmusic.modules.home.PlaylistDetailFragment;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.AppOP;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.GeneralDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogListener;
import com.dornenix.jazzmusic.webservices.apis.streaming.GetStreamLinkApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment shown inside the base toolbar framework. Its three overrides at the end give an empty
 * title, ignore extras and turn off the toolbar icon.
 */
public class TopSearchFragment extends BaseToolbarFragment {

    /**
     * Holds the host activity from onViewCreated onward and is null before that. The adapter, the
     * layout manager, the stream-link API and every dialog use it, so initGui and getSongContent
     * only work once onViewCreated has run.
     */
    private Context mContext;
    /**
     * Set in onCreateView. initGui reaches the empty-message text view and the results
     * RecyclerView through it.
     */
    FragmentSearchResponseBinding binding;
    /**
     * Filled by initGui. The click handler searches its album and playlist lists for the full
     * record behind a tapped top row, so it must be the same response the adapter rows came from.
     */
    private SearchResponse response;

    /**
     * Android recreates fragments through a public no-argument constructor. Input therefore
     * arrives only through the arguments set in newInstance.
     */
    public TopSearchFragment() {
    }

    /**
     * The response is stored as a JSON string under "data" so that it lives in the arguments
     * Bundle, which is saved and restored with the fragment. The key parameter is not stored.
     */
    public static TopSearchFragment newInstance(int key, SearchResponse searchResponse) {
        TopSearchFragment f = new TopSearchFragment();
        Bundle b = new Bundle();

        // A null response is written as an empty string. Gson parses that back to null in initGui,
        // which leads to the empty-message branch.
        if (searchResponse == null) {
            b.putString("data", "");

        } else {
            // Gson writes the whole response object, including the album and playlist lists that
            // the click handler looks up later, not only the top list.
            Gson gson = new Gson();
            String json = gson.toJson(searchResponse);
            b.putString("data", json);
        }
        // initGui reads "data" from these arguments, so a fragment not built through this method
        // has no arguments to parse.
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        setToolbarColorAndBacgroundImage(0, R.drawable.toolbar_bg);
        hideToolbar();


        // Inflate the layout for this fragment
        binding =
                DataBindingUtil
                        .inflate(inflater, R.layout.fragment_search_response, container, false);
        // The view is returned unattached, because inflate was called with attachToRoot false. The
        // fragment manager attaches it, and onViewCreated follows with the binding already set.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be assigned before initGui, because the adapter and the layout manager are built
        // with this context.
        mContext = getActivity();
        initGui();
        listeners();
    }

    private void initGui() {
        // Relies on newInstance having set the arguments. The key "data" is always present there,
        // holding either JSON or an empty string.
        String data = getArguments().getString("data");
        Gson gson = new Gson();
        // Parsing happens on every view creation, so a recreated view gets a fresh response object
        // matching its adapter.
        response = gson.fromJson(data, SearchResponse.class);
        // Both the response and its respData must be present. Otherwise only the empty message is
        // shown, and no adapter or click handler is attached.
        if (response != null && response.getRespData() != null) {
            // Only the top list feeds the adapter. The albums and playlists in respData are read
            // only when a row is tapped.
            ArrayList<SearchResponse.Top> respData = response.getRespData().getTop();
            TopSearchAdapter adapter = new TopSearchAdapter(mContext);
            // With a top list of three entries, the message is hidden and three rows are added.
            // With a null or empty list, the message is shown and the adapter stays empty.
            if (respData != null && respData.size() > 0) {
                binding.tvEmptyMessage.setVisibility(View.GONE);
                adapter.addAll(respData);
            } else {
                binding.tvEmptyMessage.setVisibility(View.VISIBLE);

            }

            // The adapter is attached even when it is empty, so the RecyclerView always has an
            // adapter under the message.
            binding.rvSearchResponse
                    .setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,
                            false));

            binding.rvSearchResponse.setAdapter(adapter);
            adapter.SetOnItemClickListener(new TopSearchAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                    // The position comes from the adapter, and the row is taken from that same
                    // adapter, so it matches what was tapped.
                    SearchResponse.Top mTopdata = adapter.getItem(position);

                    // Types are compared without regard to case, so "song" and "SONG" both match.
                    // A type other than song, artist, album or playlist does nothing.
                    if (mTopdata.getType().equalsIgnoreCase("Song")) {

                        // Songs are not played from the search data. A stream link is fetched
                        // first and playback depends on the server's answer.
                        getSongContent(mTopdata);

                    } else if (mTopdata.getType().equalsIgnoreCase("artist")) {
                        // The extras list carries no keys, so its order is all that separates the
                        // values. For an artist it is title first, then id.
                        ArrayList<Object> extras = new ArrayList<>();
                        extras.add(mTopdata.getTitle());
                        extras.add(mTopdata.getId());
                        // The cast requires the host activity to be an AppCompatActivity; any
                        // other host throws ClassCastException here.
                        new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new ArtistDetailFragment().addExtras(extras));

                    } else if (mTopdata.getType().equalsIgnoreCase("album")) {
                        // A top row carries only an id, title and type. The full album record is
                        // found by matching ids in the response's album list. If no album matches,
                        // the tap opens nothing.
                        List<ContentDataDto> list = response.getRespData().getAlbums();
                        for (ContentDataDto data : list) {
                            if (data.getId() == mTopdata.getId()) {

                                // Album extras hold seven values in this order: id, title, total
                                // content, square thumbnail, followers, followed flag and liked
                                // flag. Unlike the artist list, the id comes first.
                                ArrayList<Object> extras = new ArrayList<>();
                                extras.add(data.getId());
                                extras.add(data.getTitle());
                                extras.add(data.getTotalContent());

                                // When there is no thumbnail list, an empty string keeps the slot
                                // filled, so the follower and flag values stay at the same
                                // positions.
                                if (data.getContentThumbnailList() != null) {
                                    extras.add(data.getContentThumbnailList().getMobileSquare());

                                } else {
                                    extras.add("");
                                }
                                extras.add(data.getTotalFollowers());
                                extras.add(data.isFollowed());

                                extras.add(data.isliked());

                                new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new AlbumDetailFragment().addExtras(extras));
                                // Stops at the first album with a matching id, so a single tap
                                // opens at most one album screen.
                                break;
                            }
                        }

                    } else if (mTopdata.getType().equalsIgnoreCase("playlist")) {
                        // Playlists are matched on playlistId rather than id. The extras hold nine
                        // values: name, content size, square image, followers, followed flag,
                        // liked flag, playlist id, content ids and a constant true.
                        List<ContentApiDataDto> list = response.getRespData().getPlayList();
                        ArrayList<Object> extras = new ArrayList<>();
                        for (ContentApiDataDto data : list) {
                            if (data.getPlaylistId() == mTopdata.getId()) {

                                extras.add(data.getPlaylistName());
                                extras.add(data.getTotalContentSize());
                                extras.add(data.getPlaylistImageSquare());
                                extras.add(data.getTotalFollowers());
                                extras.add(data.isFollowed());
                                extras.add(data.isIsliked());
                                extras.add(data.getPlaylistId());
                                extras.add(data.getContentIds());
                                extras.add(true);

                                new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new PlaylistDetailFragment().addExtras(extras));
                            }
                        }


                    }
                }
            });
        } else {
            binding.tvEmptyMessage.setVisibility(View.VISIBLE);

        }

    }

    /**
     * The song goes into a one-element queue that starts at index 0, so the chosen song is the
     * only entry the player is given.
     */
    private void playSong(ContentDataDto data) {
        ArrayList queue = new ArrayList();
        queue.add(data);
        MusicPlayer.playSingle(queue, 0);
    }

    /**
     * Builds the request from the saved configuration and profile, then handles the reply. Every
     * retry, whether after a subscription or after a server error, calls this method again with
     * the same row and makes a new request. Repeated refusals can therefore repeat the dialogs for
     * as long as the user keeps confirming.
     */
    private void getSongContent(SearchResponse.Top item) {

        RegisterDeviceDto mDeviceDto = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configurationObj = ConfigSharedPref.getConfiguration();
        String defc = "en";
        int countryid = 1;
        // Without a saved configuration, the request uses country 1 and language "en". Without a
        // saved profile, the user id is empty. For example, neither saved gives (item id, "",
        // "ANDROID", 1, "en").
        if (configurationObj != null) {
            countryid = configurationObj.getCountryId();
            defc = configurationObj.getDefaultLang();

        }
        String userid = "";
        if (mDeviceDto != null) {
            userid = mDeviceDto.getUserId();
        }
        // A new API object is created for each request. Nothing from an earlier call is reused.
        GetStreamLinkApi getStreamLinkApi = new GetStreamLinkApi(mContext);

        getStreamLinkApi
                .getStreamLinkApi(item.getId(), userid, "ANDROID", countryid, defc,
                        new ICallBackListener() {
                            @Override
                            public void onSuccess(Object mObjectResponse) {
                                // The success path assumes the response object is a
                                // StreamLinkResponseDto, and the cast throws otherwise.
                                StreamLinkResponseDto streamLinkResponseDto =
                                        (StreamLinkResponseDto) mObjectResponse;
                                // The content is read before the code is checked, but it is only
                                // used in the granted branch.
                                ContentDataDto contentDataDto1 = streamLinkResponseDto.getRespData();

                                // "00" means the stream link was granted. A granted item with no
                                // audio stream link is silently not played.
                                if (streamLinkResponseDto.getRespCode().equals("00")) {
                                    // Playback gets the whole returned content object, not the
                                    // search row, so the player receives the stream link itself.
                                    if (contentDataDto1.getAudioStreamLink() != null) {
                                        playSong(contentDataDto1);
                                    }

                                } else if (streamLinkResponseDto
                                        .getRespCode()
                                        .equalsIgnoreCase("03")) {
                                    // Codes "03" and "01" are handled in exactly the same way. A
                                    // user with a verified number goes straight to the
                                    // subscription dialog. Otherwise a header-enrichment user
                                    // first confirms their number, and anyone else gets the login
                                    // dialog.
                                    if (ProfileSharedPref.getIsMSISDNVerified()) {
                                        AlertOP
                                                .showSubscriptionAlert(mContext,
                                                        new SubscriptionDialogListener() {
                                                            @Override
                                                            public void onPositiveButtonPressed(
                                                                    String message,
                                                                    boolean isSubscribed
                                                            ) {
                                                                // When not subscribed, the message from the
                                                                // subscription dialog is shown as is. When
                                                                // subscribed, the link is requested again, and the
                                                                // server's new answer decides what happens next.
                                                                if (!isSubscribed) {
                                                                    AlertOP.showResponseAlertOK(
                                                                            mContext,
                                                                            getString(R.string.app_name),
                                                                            message
                                                                    );

                                                                } else {
                                                                    getSongContent(item);
                                                                }
                                                            }

                                                            // Cancelling the subscription dialog ends the flow
                                                            // with no message and no retry.
                                                            @Override
                                                            public void onNegativeButtonPressed() {
                                                            }
                                                        });
                                    } else {

                                        // The confirmation text is the login_number_confirm
                                        // string, a space and the saved profile's MSISDN. The
                                        // subscription dialog appears only after the user
                                        // confirms.
                                        if (ProfileSharedPref.getIsHeaderEnrichment()) {
                                            AlertOP
                                                    .showResponseAlertOKAndCancel(mContext,
                                                            mContext
                                                                    .getString(R.string.app_name),
                                                            mContext
                                                                    .getString(R.string.login_number_confirm) +
                                                                    " " +
                                                                    ProfileSharedPref
                                                                            .getUserDetails()
                                                                            .getMsisdn(),
                                                            mContext
                                                                    .getString(R.string.confirm),
                                                            mContext
                                                                    .getString(R.string.cancel),
                                                            new GeneralDialogListener() {
                                                                @Override
                                                                public void onPositiveButtonPressed() {
                                                                    AlertOP
                                                                            .showSubscriptionAlert(
                                                                                    mContext,
                                                                                    new SubscriptionDialogListener() {
                                                                                        @Override
                                                                                        public void onPositiveButtonPressed(
                                                                                                String message,
                                                                                                boolean isSubscribed
                                                                                        ) {
                                                                                            if (isSubscribed) {
                                                                                                // The flags are changed before the retry. A later
                                                                                                // refusal then skips this header-enrichment path and
                                                                                                // shows the login dialog, unless the number has
                                                                                                // become verified by then.
                                                                                                ProfileSharedPref
                                                                                                        .setIsLoggedIn(
                                                                                                                true);
                                                                                                ProfileSharedPref
                                                                                                        .setIsHeaderEnrichment(
                                                                                                                false);

                                                                                                // The subscription status refresh is started before
                                                                                                // the song request is repeated.
                                                                                                AppOP
                                                                                                        .getUserSubscriptionStatus(
                                                                                                                mContext);
                                                                                                getSongContent(
                                                                                                        item);

                                                                                            } else {
                                                                                                // Outside the fragment's own getString, the title
                                                                                                // comes through mContext, which also works from
                                                                                                // inside these nested listeners.
                                                                                                AlertOP
                                                                                                        .showResponseAlertOK(
                                                                                                                mContext,
                                                                                                                mContext
                                                                                                                        .getString(R.string.app_name),
                                                                                                                message
                                                                                                        );

                                                                                            }
                                                                                        }

                                                                                        @Override
                                                                                        public void onNegativeButtonPressed() {
                                                                                        }
                                                                                    });
                                                                }

                                                                // Declining the number confirmation ends the flow
                                                                // without showing the subscription dialog.
                                                                @Override
                                                                public void onNegativeButtonPressed() {
                                                                }
                                                            });
                                        } else {
                                            // With neither a verified number nor header
                                            // enrichment, logging in is the only way offered
                                            // forward.
                                            AlertOP.showLoginDialog(mContext);
                                        }

                                    }
                                } else if (streamLinkResponseDto
                                        .getRespCode()
                                        .equalsIgnoreCase("01")) {
                                    // Same steps as the "03" branch. Verified users go to
                                    // subscription; header-enrichment users confirm their number
                                    // first.
                                    if (ProfileSharedPref.getIsMSISDNVerified()) {
                                        AlertOP
                                                .showSubscriptionAlert(mContext,
                                                        new SubscriptionDialogListener() {
                                                            @Override
                                                            public void onPositiveButtonPressed(
                                                                    String message,
                                                                    boolean isSubscribed
                                                            ) {
                                                                if (!isSubscribed) {
                                                                    AlertOP.showResponseAlertOK(
                                                                            mContext,
                                                                            getString(R.string.app_name),
                                                                            message
                                                                    );

                                                                } else {
                                                                    // A successful subscription repeats the full request
                                                                    // for the same row, rather than playing anything
                                                                    // stored locally.
                                                                    getSongContent(item);
                                                                }
                                                            }

                                                            @Override
                                                            public void onNegativeButtonPressed() {
                                                            }
                                                        });
                                    } else {

                                        if (ProfileSharedPref.getIsHeaderEnrichment()) {
                                            AlertOP
                                                    .showResponseAlertOKAndCancel(mContext,
                                                            mContext
                                                                    .getString(R.string.app_name),
                                                            mContext
                                                                    .getString(R.string.login_number_confirm) +
                                                                    " " +
                                                                    ProfileSharedPref
                                                                            .getUserDetails()
                                                                            .getMsisdn(),
                                                            mContext
                                                                    .getString(R.string.confirm),
                                                            mContext
                                                                    .getString(R.string.cancel),
                                                            new GeneralDialogListener() {
                                                                @Override
                                                                public void onPositiveButtonPressed() {
                                                                    AlertOP
                                                                            .showSubscriptionAlert(
                                                                                    mContext,
                                                                                    new SubscriptionDialogListener() {
                                                                                        @Override
                                                                                        public void onPositiveButtonPressed(
                                                                                                String message,
                                                                                                boolean isSubscribed
                                                                                        ) {
                                                                                            // As in the "03" branch, the login and
                                                                                            // header-enrichment flags and the status refresh are
                                                                                            // handled before the request is repeated.
                                                                                            if (isSubscribed) {
                                                                                                ProfileSharedPref
                                                                                                        .setIsLoggedIn(
                                                                                                                true);
                                                                                                ProfileSharedPref
                                                                                                        .setIsHeaderEnrichment(
                                                                                                                false);

                                                                                                AppOP
                                                                                                        .getUserSubscriptionStatus(
                                                                                                                mContext);
                                                                                                getSongContent(
                                                                                                        item);

                                                                                            } else {
                                                                                                AlertOP
                                                                                                        .showResponseAlertOK(
                                                                                                                mContext,
                                                                                                                mContext
                                                                                                                        .getString(R.string.app_name),
                                                                                                                message
                                                                                                        );

                                                                                            }
                                                                                        }

                                                                                        @Override
                                                                                        public void onNegativeButtonPressed() {
                                                                                        }
                                                                                    });
                                                                }

                                                                @Override
                                                                public void onNegativeButtonPressed() {
                                                                }
                                                            });
                                        } else {
                                            // Users who are neither verified nor on header
                                            // enrichment are sent to the login dialog here too.
                                            AlertOP.showLoginDialog(mContext);
                                        }

                                    }
                                } else {
                                    // Any response code other than "00", "01" and "03" leads to
                                    // the login dialog.
                                    AlertOP.showLoginDialog(mContext);
                                }
                            }

                            @Override
                            public void onFailure(ErrorDto error) {
                                // Only a failure with server code 500 gets a dialog. Its positive
                                // button repeats the whole request. Every other failure ends
                                // without any visible response.
                                if (error.serverCode == 500) {
                                    AlertOP.showInternetAlert(mContext,
                                            new ConfirmOrCancelDialogListener() {
                                                @Override
                                                public void onPositiveButtonPressed() {
                                                    getSongContent(item);
                                                }

                                            });
                                }
                            }
                        });
    }

    private void listeners() {

    }

    /**
     * Returns an empty title, which matches onCreateView hiding the toolbar.
     */
    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {

    }

    @Override
    public boolean isShowToolbarIcon() {
        // Returning false keeps the toolbar icon off for this fragment.
        return false;
    }
}
