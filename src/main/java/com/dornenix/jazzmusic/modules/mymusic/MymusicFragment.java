/*
 * Shows the user's "my music" screen and lets them open followed or liked content. onViewCreated
 * chooses the header from the stored profile flags: social or skipped users get the social header,
 * and phone users get the number panel or a login or confirmation dialog. onResume then fills the
 * category counts from the stored liked/followed lists and wires only the non-empty rows. A row
 * click calls one of the followed-content APIs, or goes straight to MediaFragment, and opens the
 * next fragment with an extras list. The fetch methods share userId, lang and FETCH_SIZE, and a
 * row click does nothing while userId is still empty.
 */
package com.dornenix.jazzmusic.modules.mymusic;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentMymusicBinding;
import com.dornenix.jazzmusic.models.ArtistDto;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.FollowedArtistsApiResponseDto;
import com.dornenix.jazzmusic.models.LikedFollowedContentListsDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.mymusic.MyMusicContentResponseDto;
import com.dornenix.jazzmusic.models.playlist.GetPlayListContentResponse;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivityBottomNav;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.myplalists.UserPlayListsFragment;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.facebookSignIn.FacebookUser;
import com.dornenix.jazzmusic.utils.ui.GlideApp;
import com.dornenix.jazzmusic.utils.views.SnackBarUtil;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.GeneralDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogListener;
import com.dornenix.jazzmusic.webservices.apis.mymusic.GetFollowedAlbumsApi;
import com.dornenix.jazzmusic.webservices.apis.mymusic.GetFollowedArtistsApi;
import com.dornenix.jazzmusic.webservices.apis.mymusic.GetFollowedPlayListsApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class MymusicFragment extends BaseToolbarFragment {

    /**
     * Never changed in this class, so every followed-content request asks for the first page only.
     */
    private int START_INDEX = 0;
    /**
     * Default page size, overwritten by the configured fetch size whenever stored configuration
     * exists at fetch time.
     */
    private int FETCH_SIZE = 20;
    /**
     * Empty until a user id is read from stored profile details; the row click handlers check it
     * and skip the request while it is empty.
     */
    private String userId = "";
    private String lang = "en";
    private int countryId = 1;

    /**
     * Profile picture URL built for social users; stays null if the URL cannot be built.
     */
    private URL imageURL;

    /**
     * Host activity captured in onViewCreated and used as the context for the dialogs, toasts and
     * API helpers below.
     */
    private Context mContext;
    FragmentMymusicBinding binding;

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    /**
     * Toolbar colours and background are set before inflating; the binding is kept so later
     * lifecycle methods can reach the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        setToolbarColorAndBacgroundImage(R.drawable.bg_settings, R.drawable.toolbar_bg);

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mymusic, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = getActivity();

        // Skipped users also take this path, but handleSocialLoginUser shows the social header
        // only for social-verified users.
        if (ProfileSharedPref.getIsSocialVerified() || ProfileSharedPref.getIsSkipped()) {
            //add name and email.
            handleSocialLoginUser();

        } else{
            // Phone-based users get the paid-user info panel in place of the social header.
            binding.userInfoHeader.setVisibility(View.GONE);
            binding.llPaidUserInfo.setVisibility(View.VISIBLE);

            // Only this branch stores a user id here, so for the other branches the row clicks
            // stay inactive unless userId was set earlier.
            if (ProfileSharedPref.getUserDetails() != null && ProfileSharedPref.getIsMSISDNVerified()) {
                Log.d(MymusicFragment.class.getSimpleName(), "user number from getUserDetails()");
                Log.d(MymusicFragment.class.getSimpleName(), ProfileSharedPref.getUserDetails().getMsisdn().toString());
                binding.tvPhoneNumber.setText(ProfileSharedPref.getUserDetails().getMsisdn().toString());
                userId = ProfileSharedPref.getUserDetails().getUserId();

            } else if (ProfileSharedPref.getIsHeaderEnrichment() && ProfileSharedPref.getUserDetails() != null) { //header encrichment registration
                if (ProfileSharedPref.getUserDetails() == null){
                    Log.d("GETNUM: ", "model null");
                }else{
                    Log.d("GETNUM: ", "model not null");
                }
                Log.d("GETNUM: ", "msisdn"+ProfileSharedPref.getUserDetails().getMsisdn().toString());

                // Header-enrichment users must confirm the detected number first. Confirm leads to
                // the subscription dialog, and every outcome returns the bottom navigation to
                // home.
                AlertOP.showResponseAlertOKAndCancel(mContext, mContext.getString(R.string.app_name),  mContext.getString(R.string.login_number_confirm)+" "+ProfileSharedPref.getUserDetails().getMsisdn(), mContext.getString(R.string.confirm), mContext.getString(R.string.cancel), new GeneralDialogListener() {
                    @Override
                    public void onPositiveButtonPressed() {
                        AlertOP.showSubscriptionAlert(mContext, new SubscriptionDialogListener() {
                            @Override
                            public void onPositiveButtonPressed(String successMsg, boolean isSubscribed) {
                                AlertOP.showResponseAlertOK(mContext, mContext.getString(R.string.app_name), successMsg);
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
                // Unverified users get a cleared number, a login prompt and a switch back to the
                // home tab.
                binding.tvPhoneNumber.setText("");
                //user not verified, ask to log in and go back home
                AlertOP.showLoginDialog(mContext);
                ((BaseActivityBottomNav) getActivity()).setBottomMenuByItemID(R.id.bbn_home);
            }

        }

    }

    /**
     * Called from onResume, so the counts are refreshed each time the screen returns to the
     * foreground. If no lists are stored, nothing is set and no row gets a listener.
     */
    private void setUserContentDetails() {
        LikedFollowedContentListsDto likedFollowedContentListsDto = ProfileSharedPref.getUserLikedFollowedLists();

        if (likedFollowedContentListsDto!=null){
            // Each label is the localized title plus the list size in parentheses, e.g. three
            // liked ids give "<liked songs> (3)".
            binding.tvMyMusic.setText(getResources().getString(R.string.liked_songs)+" ("+ likedFollowedContentListsDto.getLikedContentIds().size() +")");
            binding.tvApp.setText(getResources().getString(R.string.most_played_songs)+"("+ likedFollowedContentListsDto.getMostPlayedIds().size() +")");
            binding.tvNotifications.setText(getResources().getString(R.string.followed_albums)+" ("+likedFollowedContentListsDto.getFollowedAlbumIds().size() +")");
            binding.tvSubscribe.setText(getResources().getString(R.string.followed_playlists)+" ("+likedFollowedContentListsDto.getFollowedPlaylistIds().size()+")");
            binding.tvArtists.setText(getResources().getString(R.string.followed_artists)+" ("+likedFollowedContentListsDto.getFollowedArtistIds().size()+")");

            // A listener is attached only when a list has entries, so empty categories stay
            // unclickable. A listener attached on an earlier resume is not removed here.
            if (likedFollowedContentListsDto.getLikedContentIds().size()>0){
                // Likes and most played share contentListener; getMyMusicContent tells them apart
                // by the row's view tag.
                binding.llLikes.setOnClickListener(contentListener);
            }

            if (likedFollowedContentListsDto.getMostPlayedIds().size()>0){
                binding.llMostPlayed.setOnClickListener(contentListener);
            }

            if (likedFollowedContentListsDto.getFollowedAlbumIds().size()>0){
                // The followed-content rows fetch from the server rather than using the stored
                // ids, which here serve only for the counts and the non-empty check.
                binding.llAlbums.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!userId.isEmpty()) getFollowedAlbums();
                    }
                });
            }

            if (likedFollowedContentListsDto.getFollowedPlaylistIds().size()>0){
                binding.llPlayLists.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!userId.isEmpty()) getFollowedPlaylists();
                    }
                });
            }

            if (likedFollowedContentListsDto.getFollowedArtistIds().size()>0){
                binding.llArtists.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!userId.isEmpty()) getFollowedArtists();
                    }
                });
            }

            // "My playlist" is wired whenever the stored lists exist, whatever the counts, and
            // opens the user's own playlists.
            binding.llMyPlaylist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new UserPlayListsFragment());
                }
            });
        }

    }

    public void onItemClick(View v) {
        SnackBarUtil.showSnackbar(getActivity(), "Clicked", false);

    }


    /**
     * Only a social-verified user with a stored social identity gets the name, email and picture
     * header. A verified user with no stored identity leaves the layout as inflated. A skipped
     * user gets the paid info panel instead.
     */
    private void handleSocialLoginUser() {
        if (ProfileSharedPref.getIsSocialVerified()) {
            if (ProfileSharedPref.readSocialIdentity() != null) {
                FacebookUser fbUser = ProfileSharedPref.readSocialIdentity();

                binding.userInfoHeader.setVisibility(View.VISIBLE);//social
                binding.linearLayoutUserMediaInfo.setVisibility(View.GONE);//social
                binding.llPaidUserInfo.setVisibility(View.GONE);//social

                try {
                    // Builds the Facebook Graph profile picture URL from the stored Facebook id.
                    // On failure the trace is printed and imageURL keeps its earlier value.
                    imageURL = new URL("https://graph.facebook.com/" + fbUser.facebookID + "/picture?type=large");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                binding.tvUserName.setText(fbUser.name);
                binding.tvUserEmail.setText(fbUser.email);

                // The square drawable is shown while loading and if the image cannot be loaded.
                GlideApp.with(mContext).load(imageURL)
                        .error(R.drawable.square)
                        .placeholder(R.drawable.square).into(binding.profileImage);
            }
        } else{
            binding.userInfoHeader.setVisibility(View.GONE);
            binding.llPaidUserInfo.setVisibility(View.VISIBLE);
        }
    }

    public void onDpClicked() {

        Toast.makeText(mContext, "onDpClicked", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void getExtras(ArrayList<Object> arrayList) {

    }

    @Override
    public void onResume() {
        super.onResume();
        setUserContentDetails();

    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.mymusic);
    }

    /**
     * Shared by the likes and most played rows; ignored until a user id is known.
     */
    private View.OnClickListener contentListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if(!userId.isEmpty()) getMyMusicContent(view);
        }
    };

    /**
     * Needs the clicked row to carry a non-null tag, since it is read with toString. Extras order
     * is display title, most-played flag, raw tag: a tag of "most played" (case ignored) gives
     * [most played title, true, "most played"], and any other tag gives [likes title, false, tag].
     */
    private void getMyMusicContent(View view){
        String title = view.getTag().toString();
        ArrayList<Object> extras = new ArrayList<Object>();

        if (title.equalsIgnoreCase("Most Played")){
            extras.add(getResources().getString(R.string.most_played_songs));
            extras.add(true);
        }else{
            extras.add(getResources().getString(R.string.likes));
            extras.add(false);
        }
        extras.add(title);

        // MediaFragment is opened with gotoNextFragment, while the followed lists below use
        // addNextFragment.
        new FragmentUtil((AppCompatActivity) getActivity()).gotoNextFragment(new MediaFragment().addExtras(extras));
    }


    /**
     * Shows the wait dialog, which both callbacks dismiss. It refreshes userId, page size and
     * language from stored profile and configuration, then requests the followed playlists from
     * START_INDEX.
     */
    private void getFollowedPlaylists() {
        showWaitDialog();
        RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configurationDetails = ConfigSharedPref.getConfiguration();
        if (userDetails != null) {
            userId = userDetails.getUserId();
        }
        if (configurationDetails != null) {
            FETCH_SIZE = configurationDetails.getDefaultFetchSize();
            lang = configurationDetails.getDefaultLang();
        }

        new GetFollowedPlayListsApi(mContext).getFollowedPlaylists(userId, lang, START_INDEX, FETCH_SIZE, new ICallBackListener() {
            @Override
            public void onSuccess(Object t) {
                dismissWaitDialog();
                GetPlayListContentResponse getPlayListContentResponse = (GetPlayListContentResponse) t;


                // "00" is the success code. Any other code shows the server's message in an alert.
                if (getPlayListContentResponse.getRespCode().equals("00")) {
                    ArrayList<ContentDataDto> respData = getPlayListContentResponse.getRespData();

                    // Extras are title, false, and the raw playlist list in that order;
                    // FollowedPlaylistsFragment receives them even when the list is empty.
                    ArrayList<Object> extras = new ArrayList<Object>();
                    extras.add(getResources().getString(R.string.followed_playlists));
                    extras.add(false);
                    extras.add(respData);

                    new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new FollowedPlaylistsFragment().addExtras(extras));
                } else {
                    AlertOP.showResponseAlertOK(mContext, mContext.getString(R.string.app_name), getPlayListContentResponse.getMsg());
                }


            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                dismissWaitDialog();

                // Only HTTP 500 and 502 offer a retry, which reruns the whole method including the
                // wait dialog. Any other failure just closes the wait dialog with no message.
                if (errorDto.serverCode == 500 || errorDto.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getFollowedPlaylists();
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as getFollowedPlaylists, but for followed albums and opening
     * MyMusicContentFragment.
     */
    private void getFollowedAlbums() {
        showWaitDialog();
        RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configurationDetails = ConfigSharedPref.getConfiguration();
        if (userDetails != null) {
            userId = userDetails.getUserId();
        }
        if (configurationDetails != null) {
            FETCH_SIZE = configurationDetails.getDefaultFetchSize();
            lang = configurationDetails.getDefaultLang();
        }

        new GetFollowedAlbumsApi(mContext).getFollowedAlbums(userId, lang, START_INDEX, FETCH_SIZE, new ICallBackListener() {
            @Override
            public void onSuccess(Object t) {
                dismissWaitDialog();
                MyMusicContentResponseDto myMusicContentResponseDto = (MyMusicContentResponseDto) t;


                // A non-"00" response only closes the wait dialog and shows no alert.
                if (myMusicContentResponseDto.getRespCode().equals("00")) {

                    ArrayList<ContentDataDto> albums = myMusicContentResponseDto.getRespData();
                    // An empty album list shows the server message instead of opening an empty
                    // screen.
                    if (albums.size() > 0) {

                        ArrayList<Object> extras = new ArrayList<Object>();
                        extras.add(getResources().getString(R.string.followed_albums));
                        extras.add(true);
                        // Unlike the playlist and artist flows, the albums are passed as a Gson
                        // JSON string with the flag true, e.g. extras [title, true, "[...]"].
                        extras.add(new Gson().toJson(albums));

                        new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new MyMusicContentFragment().addExtras(extras));
                    } else {
                        AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name), myMusicContentResponseDto.getMsg());
                    }
                }


            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                dismissWaitDialog();

                // Retry on 500 or 502 reruns the whole album fetch; other failures close the
                // dialog silently.
                if (errorDto.serverCode == 500 || errorDto.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getFollowedAlbums();
                        }
                    });
                }
            }
        });
    }


    /**
     * Same flow as the other fetches, for followed artists opening FollowedArtistFragment.
     */
    private void getFollowedArtists() {
        showWaitDialog();

        RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configurationDetails = ConfigSharedPref.getConfiguration();
        if (userDetails != null) {
            userId = userDetails.getUserId();
        }
        if (configurationDetails != null) {
            FETCH_SIZE = configurationDetails.getDefaultFetchSize();
            lang = configurationDetails.getDefaultLang();
        }

        new GetFollowedArtistsApi(mContext).getFollowedArtists(userId, lang, START_INDEX, FETCH_SIZE, new ICallBackListener() {
            @Override
            public void onSuccess(Object t) {
                dismissWaitDialog();
                FollowedArtistsApiResponseDto getFollowedArtistsResponse = (FollowedArtistsApiResponseDto) t;

                if (getFollowedArtistsResponse.getRespCode().equals("00")) {
                    ArrayList<ArtistDto> artists = getFollowedArtistsResponse.getRespData();
                    // Both an empty list and a non-"00" code show the server message, so this flow
                    // always gives feedback on success.
                    if (artists.size() > 0) {

                        // Artist extras hold only two items, title then the ArtistDto list, with
                        // no boolean flag between them.
                        ArrayList<Object> extras = new ArrayList<Object>();
                        extras.add(getResources().getString(R.string.followed_artists));
                        extras.add(artists);

                        new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new FollowedArtistFragment().addExtras(extras));
                    } else {
                        AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name), getFollowedArtistsResponse.getMsg());
                    }
                } else {
                    AlertOP.showResponseAlertOK(mContext, mContext.getString(R.string.app_name), getFollowedArtistsResponse.getMsg());

                }
            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                dismissWaitDialog();

                // Only 500 and 502 prompt a retry of the full artist fetch; other errors just
                // dismiss the wait dialog.
                if (errorDto.serverCode == 500 || errorDto.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getFollowedArtists();
                        }
                    });
                }
            }
        });

    }


}
