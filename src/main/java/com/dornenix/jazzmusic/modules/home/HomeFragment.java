/*
 * Drives the music app's home screen: it fetches featured banners, home sections and, for verified
 * users, the liked and followed lists, then renders each section as a horizontal list inside one
 * container. onCreateView inflates the binding, and onViewCreated stores the activity as mContext
 * and runs initGUI, which sets up the inflater and top banner pager that later rendering relies
 * on; it then handles any push-notification extra on the activity intent. Each onResume or swipe
 * refresh reruns the requests, which first reload the shared userId, countryId, lang and fetchSize
 * fields from the stored profile and configuration. Taps on section items, deep links and dynamic
 * links open detail or view-all fragments through FragmentUtil or start playback through
 * MusicPlayer, and onDestroyView detaches the adapters of the lists collected during rendering.
 */
package com.dornenix.jazzmusic.modules.home;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zallalor.timber.MusicPlayer;
import com.zallalor.timber.listeners.MusicStateListener;
import com.zallalor.timber.utils.ImageUtils;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentHomeBinding;
import com.dornenix.jazzmusic.genericadapters.AlbumAdapter;
import com.dornenix.jazzmusic.genericadapters.ArtistAdapter;
import com.dornenix.jazzmusic.genericadapters.AudioSongAdapter;
import com.dornenix.jazzmusic.genericadapters.PlaylistAdapter;
import com.dornenix.jazzmusic.genericadapters.SliderAdapter;
import com.dornenix.jazzmusic.models.BannerDataDto;
import com.dornenix.jazzmusic.models.BannersApiResponseDto;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.FollowLikeApiResponseDto;
import com.dornenix.jazzmusic.models.HomeSectionResponseDto;
import com.dornenix.jazzmusic.models.NotificationDto;
import com.dornenix.jazzmusic.models.PlayListDto;
import com.dornenix.jazzmusic.models.PlayListsItem;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.RespDataItem;
import com.dornenix.jazzmusic.models.StreamLinkResponseDto;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivityBottomNav;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.home.banner.TopBannerFragment;
import com.dornenix.jazzmusic.modules.home.banner.adapter.TopBannerAdapter;
import com.dornenix.jazzmusic.modules.home.viewall.AlbumViewAllFragment;
import com.dornenix.jazzmusic.modules.home.viewall.ArtistsViewAllFragment;
import com.dornenix.jazzmusic.modules.home.viewall.AudioViewAllFragment;
import com.dornenix.jazzmusic.modules.home.viewall.PlaylistViewAllFragment;
import com.dornenix.jazzmusic.modules.home.viewall.PlaylistWithAlbumViewAllFragment;
import com.dornenix.jazzmusic.sharedprefs.CacheManager;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.ForegroundCheckTask;
import com.dornenix.jazzmusic.utils.ui.SpacesItemDecoration;
import com.dornenix.jazzmusic.utils.views.CircularViewPagerHandler;
import com.dornenix.jazzmusic.utils.views.SnackBarUtil;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogListener;
import com.dornenix.jazzmusic.webservices.apis.followlike.GetLikedFollowedListsApi;
import com.dornenix.jazzmusic.webservices.apis.home.GetAllBannersApi;
import com.dornenix.jazzmusic.webservices.apis.home.GetHomeSectionsApi;
import com.dornenix.jazzmusic.webservices.apis.streaming.GetStreamLinkApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives player callbacks as a MusicStateListener and pull-to-refresh events as the swipe
 * layout's listener; initGUI registers the fragment for the latter.
 */
public class HomeFragment extends BaseToolbarFragment implements MusicStateListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "HomeFragment";
    /**
     * Zero, used as the start offset for the banner and section requests, as the start index
     * passed to MusicPlayer.playSingle in playSong, and as a positional value in detail-screen
     * extras.
     */
    public static final int START_INDEX = 0;
    /**
     * Written by a view-all click just before handleViewAll reads it; the click listeners of every
     * section share it.
     */
    private  String title;
    /**
     * The hosting activity, set in onViewCreated and null before that; several paths cast it to
     * Activity or AppCompatActivity, so it must be that activity.
     */
    private Context mContext;

    /**
     * Request parameters shared by the API methods. These defaults (empty user, country 1, "en",
     * 20 items) apply only while no stored profile or configuration exists. The request methods
     * overwrite them from storage before calling out, and fetchSize is overwritten only by the
     * banner and section requests. getSongContent uses locals instead.
     */
    private String userId = "";
    private int countryId = 1;
    private String lang = "en";
    private int fetchSize = 20;
    /**
     * Set in onCreateView; every view access goes through it, so no view work can happen before
     * that.
     */
    FragmentHomeBinding binding;

    /**
     * Points at the title and view-all views of the section rendered last; the click listeners
     * capture each section's own item, so these fields are only scratch references inside
     * renderSections.
     */
    private TextView sectionName;

    private TextView viewAll;


    /**
     * The same view as binding.bannersLayout, kept as a field so initGUI and setupTopBanners can
     * configure it.
     */
    private SliderView sliderLayout;
    /**
     * System inflater obtained in initGUI; renderSections depends on it, so sections can only be
     * rendered after the view has been created.
     */
    private LayoutInflater inflater;
    private String msisdn;

    /**
     * Created once per fragment instance and kept when the view is recreated, so initGUI has to
     * attach it to each new pager.
     */
    private TopBannerAdapter mTopBannerAdapter;
    /**
     * Collects every section list that renderSections attaches an adapter to. onViewCreated
     * replaces it with an empty list, each render appends to it, and onDestroyView walks it to
     * detach adapters.
     */
    ArrayList<RecyclerView> recyclerViews;

    /**
     * Applies the toolbar colour and background image, then inflates the layout through data
     * binding without attaching it, because the fragment manager adds the returned root itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolbarColorAndBacgroundImage(R.drawable.main_bg,R.color.colorPrimary);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        return binding.getRoot();
    }

    /**
     * The order matters: mContext must be set before initGUI asks it for the inflater service, and
     * recyclerViews must exist before any section can render.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        recyclerViews=new ArrayList<>();
        initGUI();

        // getToken can return null while no token has been issued yet, hence the null and empty
        // check.
        String tokenID = FirebaseInstanceId.getInstance().getToken();
        if(tokenID!=null&&!tokenID.isEmpty()){
            ProfileSharedPref.getIsMSISDNVerified();
        }
        // Runs on each view creation after initGUI, so mContext is already set when the
        // stream-link reply arrives.
        hadlePushNotification();

    }

    /**
     * Fires the requests back to back without waiting for one another, so their callbacks can
     * arrive in any order. Only the banner request shows the wait dialog, and the liked and
     * followed lists are fetched only for a verified number. For example, onResume passes true so
     * the dialog shows, while onRefresh passes false because the swipe spinner is already visible.
     */
    private void callAllHomeApis(boolean isShowLoader) {
        getFeaturedBanners(isShowLoader);
        getHomeSectionContentApi();
        if (ProfileSharedPref.getIsMSISDNVerified()) {
            getLikedFollowedIdsListApi();
        }


    }

    /**
     * No extras are read; the home screen opens without arguments.
     */
    @Override
    public void getExtras(ArrayList<Object> arrayList) {

    }

    @Override
    public boolean isShowToolbarIcon() {
        return true;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onMetaChanged() {
        if(MusicPlayer.isPlaying()) {
            MusicPlayer.getQueuePosition();
        }
    }

    @Override
    public void restartLoader() {

    }

    @Override
    public void onPlaylistChanged() {

    }

    /**
     * Loads the user and configuration into the shared fields. If the hosting activity's intent
     * carries a "PushNotificationDto" parcelable, it asks for the stream link of that
     * notification's content id. The reply leads to immediate playback, a login dialog, or a
     * subscription prompt, shown as a dialog in the foreground and as a system notification
     * otherwise. A failed request shows nothing.
     */
    private void hadlePushNotification()
    {
        Log.d(TAG,"hadlePushNotification()");


        // Same refresh of userId, countryId and lang as the request methods; fetchSize is left
        // alone because the stream-link call does not send it.
        RegisterDeviceDto registerDeviceDto = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();
        if (registerDeviceDto != null)
            userId = registerDeviceDto.getUserId();

        if (configuration != null) {
            countryId = configuration.getCountryId();
            lang = configuration.getDefaultLang();
        }

        // Diagnostics only: these branches log the activity state and change nothing.
        if(getActivity()!=null)
        {
            Log.d(TAG,"getActivity() not null");
        }else
        {
            Log.d(TAG,"getActivity() is null");
        }
        if(getActivity().getIntent().hasExtra("PushNotificationDto"))
        {
            Log.d(TAG,"getActivity() has extras");

        }else
        {
            Log.d(TAG,"getActivity() has no extras");
        }
        // A request is made only when the intent holds the extra; otherwise the method ends after
        // logging.
        if(getActivity()!=null&&getActivity().getIntent().hasExtra("PushNotificationDto"))
        {
            Log.d(TAG,"hadle(): hasExtra()");
            NotificationDto notificationDto= getActivity().getIntent().getParcelableExtra("PushNotificationDto");
            // Asks for the notification's content id with the platform string "ANDROID" and the
            // shared user, country and language.
            new GetStreamLinkApi(mContext).getStreamLinkApi(notificationDto.getNotificationContentId(), userId, "ANDROID", countryId, lang,new ICallBackListener() {
                @Override
                public void onSuccess(Object result) {
                    Log.d(TAG,"getStreamlink():Success()");
                    StreamLinkResponseDto streamLinkResponseDto = (StreamLinkResponseDto) result;
                    ContentDataDto contentDataDto = streamLinkResponseDto.getRespData();
                    // "00" plays straight away. "03" also plays when the content is present and
                    // marked free. Only this branch removes the extra from the activity intent, so
                    // on every other path the extra stays and a later call here finds it again. The
                    // reply may come after the home screen was left, so the intent is the activity's.
                    if(streamLinkResponseDto.getRespCode().equals("00")||(streamLinkResponseDto.getRespCode().equals("03") && contentDataDto != null&&contentDataDto.getIsFree())){
                        playSong(streamLinkResponseDto.getRespData());
                        ((Activity) mContext).getIntent().removeExtra("PushNotificationDto");
                    }else if (streamLinkResponseDto.getRespCode().equals("03")) {

                        // Reached with code "03" when the content is missing or not free. An
                        // unverified number gets the login dialog. A verified one gets the
                        // subscription alert, whose positive button shows the returned success
                        // message.
                        if (!ProfileSharedPref.getIsMSISDNVerified()) {
                            AlertOP.showLoginDialog(mContext);
                        } else {
                            AlertOP.showSubscriptionAlert(mContext, new SubscriptionDialogListener() {
                                @Override
                                public void onPositiveButtonPressed(String successMessage, boolean isSubscriptionStatusActive) {

                                    AlertOP.showResponseAlertOK(Constants.gContext, getResources().getString(R.string.app_name), successMessage);
                                }

                                @Override
                                public void onNegativeButtonPressed() {
                                    // The pin is hidden only when the global context is a
                                    // DashboardActivity; other hosts are left as they are.
                                    if (Constants.gContext instanceof DashboardActivity)
                                        ((DashboardActivity) Constants.gContext).hidePin();
                                }
                            });

                        }
                        // playOrPause toggles, so the isPlaying guard makes this only a pause;
                        // without the guard, an idle player would start playing behind the prompt.
                        if (MusicPlayer.isPlaying()) {
                            MusicPlayer.playOrPause();
                        }
                        try {
                            // Waits on get() for the foreground check's result and unboxes it to
                            // boolean; any exception thrown while waiting or casting lands in the
                            // catch below, which only prints it.
                            boolean inForeGround=(boolean) new ForegroundCheckTask().execute(mContext).get();
                            if(inForeGround){
                                // With the app in front, a further prompt is shown through the
                                // service variant of the subscription alert on the global context,
                                // with the same button handling as the alert above.
                                AlertOP.showSubscriptionAlertService(Constants.gContext, new SubscriptionDialogListener() {
                                    @Override
                                    public void onPositiveButtonPressed(String successMessage, boolean isSubscriptionStatusActive) {

                                        AlertOP.showResponseAlertOK(Constants.gContext, getResources().getString(R.string.app_name), successMessage);
                                    }

                                    @Override
                                    public void onNegativeButtonPressed() {
                                        if (Constants.gContext instanceof DashboardActivity)
                                            ((DashboardActivity) Constants.gContext).hidePin();
                                    }
                                });

                            }else {
                                // Otherwise the prompt becomes a high-priority system notification
                                // with the default notification sound, the app name as title and
                                // the content's square thumbnail as large icon.
                                Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                // On Android 8 and later the notification is only shown on a
                                // channel that exists, so the channel is created below first.
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "jazz_channel_02");
                                builder.setSmallIcon(R.mipmap.ic_notification_cc)
                                        .setLargeIcon(ImageUtils.getBitmapfromUrl(contentDataDto.getContentThumbnailList().getMobileSquare()))
                                        .setContentTitle(getString(R.string.app_name))
                                        .setSound(notificationSound)
                                        .setContentText(getString(R.string.subscribe_to_continue))
                                        .setPriority(NotificationCompat.PRIORITY_HIGH);
                                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mContext);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                                    notificationManager.createNotificationChannel(new NotificationChannel("jazz_channel_02", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
                                // The fragment's hashCode serves as the notification id. A repeat
                                // from the same fragment instance therefore replaces the earlier
                                // notification, while another instance posts a separate one.
                                notificationManager.notify(hashCode(), builder.build());

                            }
                        } catch (Exception ie) {
                                ie.printStackTrace();
                        }
                    }
                }

                // Failures are dropped with no message, and the extra stays on the intent.
                @Override
                public void onFailure(ErrorDto error) {

                }
            });
        }
    }
    /**
     * Wires the static parts of the view: the swipe listener, the inflater that renderSections
     * needs, the slider's scroll delay, and the top banner pager with its adapter and page
     * listeners. It must run once per created view, before any banner or section callback touches
     * these.
     */
    private void initGUI() {
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sliderLayout = binding.bannersLayout;
        // The slider's two-second delay is set here and again in setupTopBanners.
        sliderLayout.setScrollTimeInSec(2);
        //For ViewPager
        binding.topBannerLayout.pagerTopRotating.setBackgroundColor(Color.TRANSPARENT);


        // The pager's offscreen page limit comes from the adapter's count at the moment the
        // adapter is created, and it is not updated when pages are added later.
        if (mTopBannerAdapter == null) {
            mTopBannerAdapter = new TopBannerAdapter(getChildFragmentManager());
            mTopBannerAdapter.setPager(binding.topBannerLayout.pagerTopRotating);
            binding.topBannerLayout.pagerTopRotating.setOffscreenPageLimit(mTopBannerAdapter.getCount());
            binding.topBannerLayout.pagerTopRotating.setAdapter(mTopBannerAdapter);
        }
        // Needed on later view creations, when the adapter already exists but the pager is new; on
        // the first pass it repeats the assignment above.
        binding.topBannerLayout.pagerTopRotating.setAdapter(mTopBannerAdapter);
        // Each initGUI call adds these listeners to a freshly inflated pager, so they do not pile
        // up when the view is recreated.
        binding.topBannerLayout.pagerTopRotating.addOnPageChangeListener(new CircularViewPagerHandler(binding.topBannerLayout.pagerTopRotating));


        binding.topBannerLayout.pagerTopRotating.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks indicator child i active exactly when i equals the selected page. For
                // example, three dots with page 1 selected become inactive, active, inactive.
                // Every child of llIndicator is cast to ImageView, so that row must hold only
                // ImageViews.
                for (int i = 0; i < binding.topBannerLayout.llIndicator.getChildCount(); i++) {
                    if (position == i) {
                        ((ImageView) binding.topBannerLayout.llIndicator.getChildAt(i))
                                .setImageResource(R.drawable.lead_pager_indicator_active);
                    } else {
                        ((ImageView) binding.topBannerLayout.llIndicator
                                .getChildAt(i)).setImageResource(R.drawable.lead_pager_indicator_inactive);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    /**
     * Builds a one-item queue, so playback starts at index 0 with nothing queued after the song.
     */
    private void playSong(ContentDataDto content) {

        ArrayList<ContentDataDto> contentDataDtos= new ArrayList<ContentDataDto>();
        contentDataDtos.add(content);
        MusicPlayer.playSingle(contentDataDtos,START_INDEX);



    }
    /**
     * Resolves a Firebase Dynamic Link from the intent and routes it by path to album, artist or
     * playlist detail, or to playback for content. The listeners are scoped to the activity, so
     * they are dropped when it stops. mContext must already be set, because it is cast to Activity
     * here.
     */
    public void handle(Intent intent)
    {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener((Activity) mContext, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        if (pendingDynamicLinkData != null) {
                            Uri dplink = pendingDynamicLinkData.getLink();
                            String link_type = dplink.getPath();
                            // The whole encoded query is taken as the id and later parsed as a
                            // long. A link must therefore end in a bare number such as "?42"; one
                            // with another query, such as "id=42", or none is ignored.
                            String link_id = dplink.getEncodedQuery();
                            // A limit of 18 digits keeps Long.parseLong from failing. The largest
                            // such value, 999,999,999,999,999,999, is below Long.MAX_VALUE
                            // (9,223,372,036,854,775,807), and signs, letters and empty ids are
                            // rejected.
                            if (link_id == null || !link_id.matches("\\d{1,18}"))
                                return;
                            Log.d("GETDATA: Home ", dplink.getPath());
                            Log.d("GETDATA: Home ", dplink.getEncodedQuery());

                            // Types are matched by substring in the order album, artist, playlist,
                            // content, so a path like "/albums" still counts as album and the
                            // first match wins.
                            if (link_type.contains("album")) {
                                // The extras are positional, in the same order as the album tap in
                                // renderSections: id, title, type, thumbnail, start index, two
                                // flags, then true. A link carries only the id, so title and
                                // thumbnail are empty strings.
                                ArrayList<Object> list = new ArrayList<>();
                                list.add(Long.parseLong(link_id));
                                list.add("");
                                list.add("album");
                                list.add("");
                                list.add(START_INDEX);
                                list.add(false);
                                list.add(false);
                                list.add(true);

                                new FragmentUtil((AppCompatActivity) mContext).addNextFragment(new AlbumDetailFragment().addExtras(list));
                            } else if (link_type.contains("artist")) {
                                // Artist extras put the name first and the id second, as in the
                                // artist tap; the name is empty because the link holds only the
                                // id.
                                ArrayList<Object> list = new ArrayList<>();
                                list.add("");
                                list.add(Long.parseLong(link_id));
                                new FragmentUtil((AppCompatActivity) mContext).addNextFragment(new ArtistDetailFragment().addExtras(list));

                            } else if (link_type.contains("playlist")) {
                                // Uses the same positions as the playlist tap in renderSections,
                                // filled with placeholders: empty title and thumbnail, a zero
                                // total, START_INDEX where the follower count goes, the id seventh
                                // and null items.
                                ArrayList<Object> list = new ArrayList<>();
                                list.add("");
                                list.add(0);
                                list.add("");
                                list.add(START_INDEX);
                                list.add(false);
                                list.add(false);
                                list.add(Long.parseLong(link_id));
                                list.add(null);
                                list.add(true);
                                new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new PlaylistDetailFragment().addExtras(list));

                            } else if (link_type.contains(Constants.TYPES.CONTENT)) {
                                // Content links go through getSongContent, which parses the
                                // already checked id as a long.
                                getSongContent(link_id);
                            }
                        }

                    }
                })
                .addOnFailureListener((Activity) mContext, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.d("BaseActivityBottomNav: ", "getDynamicLink:onFailure", e);
                    }
                });

    }


    /**
     * Handles a deep link whose data Uri path names the type and id directly, with no Firebase
     * resolution. It does nothing when the fragment is not attached, the intent is null, or the
     * intent carries no data.
     */
    public void handleDynamicLink(Intent intent) {
        Log.d(TAG, ": handleDynamicLink() ");
        if (getActivity() != null) {
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    Log.d("GETDATA: HomeFrag", " getData");
                    String link_type = data.getPath();
                    data.getEncodedPath();

                    Log.d("GETDATA: HomeFrag", "path " + link_type);
                    // The path is split on "/", so "/album/42" gives ["", "album", "42"].
                    // pathParts[1] holds the link type and pathParts[2] the id. A path without a
                    // type and a numeric id is ignored.
                    String[] pathParts = link_type.split("/");
                    // For example, "/album/abc" splits into ["", "album", "abc"] and fails the
                    // digit check, and "/album" yields only two parts. The 18-digit limit keeps
                    // parseLong within the long range, as in handle.
                    if (pathParts.length < 3 || !pathParts[2].matches("\\d{1,18}"))
                        return;
                    // Uses the same substring routing and positional extras as handle, with
                    // pathParts[2] as the id.
                    if (pathParts[1].contains("album")) {
                        ArrayList<Object> list = new ArrayList<>();
                        list.add(Long.parseLong(pathParts[2]));
                        list.add("");
                        list.add("album");
                        list.add("");
                        list.add(START_INDEX);
                        list.add(false);
                        list.add(false);
                        list.add(true);

                        new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new AlbumDetailFragment().addExtras(list));
                    } else if (pathParts[1].contains("artist")) {
                        ArrayList<Object> list = new ArrayList<>();
                        list.add("");
                        list.add(Long.parseLong(pathParts[2]));
                        new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new ArtistDetailFragment().addExtras(list));

                    } else if (pathParts[1].contains("playlist")) {
                        ArrayList<Object> list = new ArrayList<>();
                        list.add("");
                        list.add(0);
                        list.add("");
                        list.add(START_INDEX);
                        list.add(false);
                        list.add(false);
                        list.add(Long.parseLong(pathParts[2]));
                        list.add(null);
                        list.add(true);
                        new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new PlaylistDetailFragment().addExtras(list));

                    } else if (pathParts[1].contains(Constants.TYPES.CONTENT)) {
                        getSongContent(pathParts[2]);
                    }
                }
            }
        }
    }

    /**
     * Fetches the stream link for one content id and plays it alone through playSong. It uses
     * local copies of language, country and user, so unlike the other request methods it leaves
     * the shared fields untouched. contentId must be a decimal string within long range; both
     * callers check this first, because parseLong would otherwise throw.
     */
    private void getSongContent(final String contentId) {

        RegisterDeviceDto registerDeviceDto = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();
        String lang = "en";
        int countryId = 1;
        if (configuration != null) {
            countryId = configuration.getCountryId();
            lang = configuration.getDefaultLang();
        }

        String userId = "";
        if (registerDeviceDto != null)
            userId = registerDeviceDto.getUserId();

        new GetStreamLinkApi(mContext).getStreamLinkApi(Long.parseLong(contentId), userId, "ANDROID", countryId, lang,new ICallBackListener() {
            @Override
            public void onSuccess(Object result) {
                StreamLinkResponseDto streamLinkResponseDto = (StreamLinkResponseDto) result;

                // Only "00" with a non-null stream link starts playback; any other code is dropped
                // without a message.
                if (streamLinkResponseDto.getRespCode().equals("00")) {
                    ContentDataDto contentDataDto = streamLinkResponseDto.getRespData();
                    if (contentDataDto.getAudioStreamLink() != null) {
                        playSong(contentDataDto);
                    }
                }
            }

            @Override
            public void onFailure(ErrorDto error) {
                // Only a 500 offers the internet alert, where confirming retries with the same id;
                // other failures end silently.
                if (error.serverCode == 500) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getSongContent(contentId);
                        }

                    });
                }
            }
        });
    }

    /**
     * Every return to the screen hides the toolbar and refetches everything with the wait dialog,
     * so the data reloads on each resume, not only on the first display.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideToolbar();
        callAllHomeApis(true);
    }

    /**
     * Clears the home cache first, then refetches without the wait dialog because the swipe
     * spinner is already showing. The section callbacks stop that spinner; the banner callbacks do
     * not touch it.
     */
    @Override
    public void onRefresh() {
        CacheManager.getInstance().clearHomeCache();
        callAllHomeApis(false);
    }

    /**
     * Shows the slider and gives it a new SliderAdapter holding the banners, cycling back and
     * forth every two seconds with the indicator hidden. The layout is made visible even when
     * mContext is null, in which case no adapter is set.
     */
    private void setupTopBanners(List<BannerDataDto> bannerDataDtos) {
        binding.bannersLayout.setVisibility(View.VISIBLE);
        if (mContext != null) {
            SliderAdapter sliderAdapter = new SliderAdapter(mContext);
            sliderAdapter.renewItems(bannerDataDtos);
            sliderLayout.setSliderAdapter(sliderAdapter);
            sliderLayout.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            sliderLayout.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
            sliderLayout.setIndicatorVisibility(false);
            sliderLayout.setScrollTimeInSec(2); //set scroll delay in seconds :
            sliderLayout.startAutoCycle();
        }


    }

    /**
     * Rebuilds the top banner pager: pages are cleared and refilled with one TopBannerFragment for
     * each banner whose type is not "FULLTRACK". The pager and its container then get a height
     * proportional to the screen width.
     */
    private void setTopBanners(List<BannerDataDto> bannerDataDtos) {

        binding.topBannerLayout.llTopbannerlayout.setVisibility(View.VISIBLE);
        // Clearing first keeps a repeated call from duplicating pages.
        mTopBannerAdapter.removeAll();
        for (int i = 0; i < bannerDataDtos.size(); i++) {

            {
                if(!bannerDataDtos.get(i).getType().equals("FULLTRACK")) {
                 mTopBannerAdapter.add(TopBannerFragment.newInstance(bannerDataDtos.get(i)));
             }
            }

        }
        mTopBannerAdapter.notifyDataSetChanged();
        int width = mContext.getResources().getDisplayMetrics().widthPixels;

        // For example, a width of 1000 pixels gives 478.7037, which the int cast truncates to 478.
        float pagerHeight=width *0.4787037f;
        int pagerHeightInPixels= (int) pagerHeight;

        // The pager gets RelativeLayout params and its container gets LinearLayout params, both
        // with the same computed height.
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,pagerHeightInPixels);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pagerHeightInPixels);
        binding.topBannerLayout.pagerTopRotating.setLayoutParams(pagerParams);
        binding.topBannerLayout.llTopbannerlayout.setLayoutParams(layoutParams);

    }

    /**
     * Replaces the container's content with one inflated section per response item. A section is
     * added only when its type is album, artist, playlist or audio (case-insensitive) and its play
     * lists are non-empty; other items are inflated and discarded. Album, artist and audio
     * sections show the first play list's items, while playlist sections show every play list.
     */
    private void renderSections(final List<RespDataItem> respData) {

        binding.userContentContainer.removeAllViews();
        binding.userContentContainer.invalidate();
        for (int i = 0; i < respData.size(); i++) {
            // Declared inside the loop, so each click listener below captures its own section
            // item.
            final RespDataItem respDataItem = respData.get(i);
            View view = inflater.inflate(R.layout.layout_media, null);
            sectionName = (TextView) view.findViewById(R.id.tvSectionName);
            viewAll = (TextView) view.findViewById(R.id.tvViewAll);

            // View-all appears only for positive section ids; an id of 0 or below hides it, though
            // its listener is still set.
            if (respDataItem.getId() > 0)
                viewAll.setVisibility(View.VISIBLE);
            else
                viewAll.setVisibility(View.GONE);
            viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title is chosen at click time from the current lang, which later
                    // requests may have rewritten since rendering. The Khmer title is used when
                    // lang is "khr" and a Khmer title exists.
                    if (lang.equalsIgnoreCase("khr") && respDataItem.getTitleKhr() != null){

                        title = respDataItem.getTitleKhr();
                    } else {

                        title = respDataItem.getTitle();
                    }
                    handleViewAll(String.valueOf(respDataItem.getId()), title, respDataItem.getType());
                }
            });
            // The header uses the same choice, and only the Khmer title is trimmed.
            if (lang.equalsIgnoreCase("khr") && respDataItem.getTitleKhr() != null)
                sectionName.setText(respDataItem.getTitleKhr().trim());
            else
                sectionName.setText(respDataItem.getTitle());
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvMediaList);
            // Each section gets its own list and decoration, so decorations do not stack on a
            // reused view.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new SpacesItemDecoration(12));
            // The list takes no part in nested scrolling, so it does not pass its scrolls on to an
            // outer scrolling parent.
            ViewCompat.setNestedScrollingEnabled(recyclerView, false);
            final List<PlayListsItem> playList = respDataItem.getPlayLists();
            if (respDataItem.getType().equalsIgnoreCase("album")) {
                if (playList != null && playList.size() > 0) {
                    AlbumAdapter albumAdapter = new AlbumAdapter(mContext, playList.get(0).getDataList());
                    recyclerView.setAdapter(albumAdapter);
                 // A list is remembered only once an adapter is attached, so onDestroyView visits
                 // exactly the lists that have adapters.
                 recyclerViews.add(recyclerView);
                    binding.userContentContainer.addView(view);
                    binding.userContentContainer.invalidate();

                    albumAdapter.SetOnItemClickListener(new AlbumAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Album tap extras: id, title, "ALBUM", square thumbnail, START_INDEX,
                            // false, false, true. Deep links fill this same layout with
                            // placeholders.
                            final PlayListDto dto = playList.get(0).getDataList().get(position);
                            ArrayList<Object> list = new ArrayList<>();
                            list.add(dto.getPlayListData().getId());
                            list.add(dto.getPlayListData().getTitle());
                            list.add("ALBUM");
                            list.add(dto.getPlayListData().getContentThumbnailList().getMobileSquare());
                            list.add(START_INDEX);
                            list.add(false);
                            list.add(false);
                            list.add(true);

                            new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new AlbumDetailFragment().addExtras(list));

                        }
                    });

                }
            } else if (respDataItem.getType().equalsIgnoreCase("artist")) {
                if (playList != null && playList.size() > 0) {
                    ArtistAdapter artistsAdapter = new ArtistAdapter(mContext, playList.get(0).getDataList());
                    recyclerView.setAdapter(artistsAdapter);
                    recyclerViews.add(recyclerView);
                    binding.userContentContainer.addView(view);
                    binding.userContentContainer.invalidate();
                    artistsAdapter.SetOnItemClickListener(new ArtistAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            // Artist detail gets the title first and the id second.
                            ArrayList<Object> list = new ArrayList<>();
                            list.add(playList.get(0).getDataList().get(position).getPlayListData().getTitle());
                            list.add(playList.get(0).getDataList().get(position).getPlayListData().getId());

                            new FragmentUtil((AppCompatActivity) mContext).addNextFragment(new ArtistDetailFragment().addExtras(list));
                        }
                    });

                }
            } else if (respDataItem.getType().equalsIgnoreCase("playlist")) {
                if (playList != null && playList.size() > 0) {
                    PlaylistAdapter playlistAdapter = new PlaylistAdapter(mContext, playList);
                    recyclerView.setAdapter(playlistAdapter);
                    recyclerViews.add(recyclerView);
                    binding.userContentContainer.addView(view);
                    binding.userContentContainer.invalidate();
                    playlistAdapter.SetOnItemClickListener(new PlaylistAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            final PlayListsItem dto = playList.get(position);
                            // Entries typed "ALBUM" (case-insensitive) open the album grouping
                            // screen with id and title; any other entry opens playlist detail with
                            // its items.
                            if (dto.getType().equalsIgnoreCase("ALBUM")) {
                                ArrayList<Object> arrayList = new ArrayList<Object>();
                                arrayList.add(dto.getId());
                                arrayList.add(dto.getTitle());
                                new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new PlaylistWithAlbumViewAllFragment().addExtras(arrayList));
                            } else {
                                final List<PlayListDto> playlistItems = dto.getDataList();
                                if (dto != null) {

                                    // Playlist detail extras, in order: title, total count,
                                    // thumbnail, follower count, two flags, id, the playlist's
                                    // items, then true.
                                    ArrayList<Object> list = new ArrayList<>();
                                    list.add(dto.getTitle());
                                    list.add(dto.getTotalContent());
                                    list.add(dto.getPlaylistThumbnailList().getMobileSquare());
                                    list.add(dto.getTotalFollowers());
                                    list.add(false);
                                    list.add(false);
                                    list.add(dto.getId());
                                    list.add(playlistItems);
                                    list.add(true);
                                    new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new PlaylistDetailFragment().addExtras(list));

                                }
                            }

                        }
                    });
                }
            } else if (respDataItem.getType().equalsIgnoreCase("audio")) {
                if (playList != null && playList.size() > 0) {
                    AudioSongAdapter audioSongAdapter = new AudioSongAdapter(mContext, playList.get(0).getDataList());
                    recyclerView.setAdapter(audioSongAdapter);
                    recyclerViews.add(recyclerView);
                    binding.userContentContainer.addView(view);
                    binding.userContentContainer.invalidate();
                    audioSongAdapter.SetOnItemClickListener(new AudioSongAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            try {
                                ArrayList<ContentDataDto> contentDataDtos = new ArrayList<>();
                                // Builds a queue of every item in the section, then starts at the
                                // tapped item's position found with indexOf. For example, tapping
                                // the third of five songs queues all five and starts at index 2.
                                // indexOf uses equals, so if equal items repeat, the first match
                                // is played.
                                for (int j = 0; j < playList.get(0).getDataList().size(); j++) {
                                    if (playList.get(0).getDataList() != null) {
                                        contentDataDtos.add(playList.get(0).getDataList().get(j).getPlayListData());
                                    } else {
                                        Log.d("No Data", String.valueOf(j));
                                    }
                                }
                                // The player pin is shown on whichever of the two host types is
                                // present, with DashboardActivity tested first.
                                if (getActivity() instanceof DashboardActivity) {
                                    DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
                                    dashboardActivity.showPlayerPin();
                                } else if (getActivity() instanceof BaseActivityBottomNav) {
                                    BaseActivityBottomNav baseActivityBottomNav = (BaseActivityBottomNav) getActivity();
                                    baseActivityBottomNav.showPlayerPin();
                                }
                                MusicPlayer.playSingle(contentDataDtos, contentDataDtos.indexOf(playList.get(0).getDataList().get(position).getPlayListData()));

                            } catch (Exception e) {
                                // Any failure while building the queue or starting playback is
                                // only printed.
                                e.printStackTrace();
                            }

                        }
                    });

                }
            }
        }

    }

    /**
     * Opens a section's view-all screen with its id and title as extras; types other than the four
     * known ones do nothing. These screens open through gotoNextFragment, whereas detail screens
     * use addNextFragment.
     */
    private void handleViewAll(String sectionId, String sectionTitle, String sectionType) {
        ArrayList<Object> list = new ArrayList<>();
        list.add(sectionId);
        list.add(sectionTitle);

        if (sectionType.equalsIgnoreCase("album"))
            new FragmentUtil((AppCompatActivity)mContext).gotoNextFragment(new AlbumViewAllFragment().addExtras(list));
        else if (sectionType.equalsIgnoreCase("artist"))
            new FragmentUtil((AppCompatActivity)mContext).gotoNextFragment(new ArtistsViewAllFragment().addExtras(list));
        else if (sectionType.equalsIgnoreCase("playlist"))
            new FragmentUtil((AppCompatActivity)mContext).gotoNextFragment(new PlaylistViewAllFragment().addExtras(list));
        else if (sectionType.equalsIgnoreCase("audio"))
            new FragmentUtil((AppCompatActivity)mContext).gotoNextFragment(new AudioViewAllFragment().addExtras(list));
    }

    /**
     * Refreshes the shared fields, including fetchSize, from storage, then requests fetchSize
     * sections starting at START_INDEX. Code "00" renders the sections and any other code shows
     * the server message in a snackbar. A 500 or 502 failure offers a retry that reruns this
     * method.
     */
    private void getHomeSectionContentApi() {
        Log.d(HomeFragment.class.getSimpleName(), "getHomeSectionContentApi():");



        RegisterDeviceDto registerDeviceDto = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();

        if (registerDeviceDto != null)
            userId = registerDeviceDto.getUserId();

        if (configuration != null) {
            countryId = configuration.getCountryId();
            lang = configuration.getDefaultLang();
            fetchSize = configuration.getDefaultFetchSize();
        }

        Log.d(HomeFragment.class.getSimpleName(), "" + countryId);
        Log.d(HomeFragment.class.getSimpleName(), "" + lang);
        Log.d(HomeFragment.class.getSimpleName(), "" + fetchSize);
        Log.d(HomeFragment.class.getSimpleName(), "" + userId);
        new GetHomeSectionsApi(mContext).getHomeSectionContent(userId, START_INDEX, fetchSize, countryId, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object result) {
                HomeSectionResponseDto resp = (HomeSectionResponseDto) result;
                // The spinner is stopped before the code is checked, so it ends on every reply.
                binding.swipeRefreshLayout.setRefreshing(false);
                if (resp.getRespCode().equalsIgnoreCase("00")) {
                    renderSections(resp.getRespData());
                } else {
                    SnackBarUtil.showSnackbar(mContext, resp.getMsg(), true);

                }
            }

            @Override
            public void onFailure(ErrorDto error) {

                binding.swipeRefreshLayout.setRefreshing(false);

                if (error.serverCode == 500 || error.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getHomeSectionContentApi();

                        }

                    });
                }

            }
        });
    }

    /**
     * Loads the ids the user liked or followed and stores them through ProfileSharedPref on code
     * "00"; other codes are ignored. A 500 or 502 failure offers a retry, and nothing here touches
     * the spinner or the wait dialog.
     */
    private void getLikedFollowedIdsListApi() {
        Log.d(HomeFragment.class.getSimpleName(), "getLikedFollowedIdsListApi()");

        RegisterDeviceDto registerDeviceDto = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();

        if (registerDeviceDto != null)
            userId = registerDeviceDto.getUserId();

        if (configuration != null) {
            countryId = configuration.getCountryId();
            lang = configuration.getDefaultLang();
        }

        Log.d(HomeFragment.class.getSimpleName(), "" + countryId);
        Log.d(HomeFragment.class.getSimpleName(), "" + lang);
        Log.d(HomeFragment.class.getSimpleName(), "" + fetchSize);
        Log.d(HomeFragment.class.getSimpleName(), "" + userId);
        new GetLikedFollowedListsApi(mContext).getLikedFollowedContentLists(countryId, lang, userId, new ICallBackListener() {
            @Override
            public void onSuccess(Object result) {
                FollowLikeApiResponseDto resp = (FollowLikeApiResponseDto) result;
                if (resp.getRespCode().equalsIgnoreCase("00")) {
                    ProfileSharedPref.saveUserLikedFollowedLists(resp.getRespData());
                }
            }

            @Override
            public void onFailure(ErrorDto error) {
                if (error.serverCode == 500 || error.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getLikedFollowedIdsListApi();

                        }

                    });
                }
            }
        });
    }

    /**
     * Shows the wait dialog when asked and dismisses it in both callbacks. Code "00" with at least
     * one banner fills the slider through setupTopBanners. Code "00" with no banners leaves the
     * screen as it was, and any other code hides the top banner pager's layout. A retry after a
     * 500 or 502 always shows the dialog, even when the first call came from a swipe refresh.
     */
    private void getFeaturedBanners(boolean isShowLoader) {
        Log.d(HomeFragment.class.getSimpleName(), "getFeaturedBanners()");

        if (isShowLoader)
            showWaitDialog();

        RegisterDeviceDto registerDeviceDto = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();

        if (registerDeviceDto != null)
            userId = registerDeviceDto.getUserId();

        if (configuration != null) {
            countryId = configuration.getCountryId();
            lang = configuration.getDefaultLang();
            fetchSize = configuration.getDefaultFetchSize();
        }

        Log.d(HomeFragment.class.getSimpleName(), "" + countryId);
        Log.d(HomeFragment.class.getSimpleName(), "" + lang);
        Log.d(HomeFragment.class.getSimpleName(), "" + fetchSize);
        Log.d(HomeFragment.class.getSimpleName(), "" + userId);

        new GetAllBannersApi(mContext).getBanners(START_INDEX, fetchSize, countryId, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object result) {
                dismissWaitDialog();
                BannersApiResponseDto bannersApiResponseDto = (BannersApiResponseDto) result;
                if (bannersApiResponseDto.getRespCode().equals("00")) {
                    if (bannersApiResponseDto.getRespData() != null && bannersApiResponseDto.getRespData().size() > 0) {
                        setupTopBanners(bannersApiResponseDto.getRespData());
                    }
                } else {
                    binding.topBannerLayout.llTopbannerlayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(ErrorDto error) {

                dismissWaitDialog();
                if (error.serverCode == 500 || error.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getFeaturedBanners(true);
                        }

                    });
                }
            }
        });

    }

    /**
     * Detaching each adapter unregisters the lists from their adapters once the view is gone; the
     * collection itself is replaced only at the next onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for(RecyclerView recyclerView:recyclerViews){
            recyclerView.setAdapter(null);
        }
    }

}
