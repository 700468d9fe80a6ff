/*
 * Loads a user's saved music section page by page from GetMyMusicContentApi into a vertical list,
 * and plays a tapped full track or opens a tapped video. The first page is requested straight from
 * onViewCreated; after it, PaginationScrollListener asks for further pages, and START_INDEX,
 * LIST_SIZE, isLoading and isLastPage are shared between the scroll listener and the API callbacks
 * to keep requests in order. getExtras must set sectionType before the view is created, because
 * every request sends it upper-cased.
 */
package com.dornenix.jazzmusic.modules.mymusic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalor.timber.MusicPlayer;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentMediaBinding;
import com.dornenix.jazzmusic.genericadapters.MediaAdapter;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.mymusic.MyMusicContentResponseDto;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivityBottomNav;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.videoplayer.VideoFragment;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.ui.PaginationScrollListener;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.webservices.apis.mymusic.GetMyMusicContentApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;

public class MediaFragment extends BaseToolbarFragment {

    private static final String TAG = "MediaFragment";

    /**
     * Static, so a fetch size read from the stored configuration during one load carries over to
     * every later instance.
     */
    private static int FETCH_SIZE = 20;

    /**
     * Set just before a delayed page request and cleared by the callbacks, so scroll events that
     * arrive in between start no second request.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Most-played sections have a fixed size of 50 rows, which the page handling treats as the end
     * of the list.
     */
    private boolean isMostPlayedContent = true;

    /**
     * Offset sent with each request; it stays 0 until the first page arrives, which is what keeps
     * the scroll listener from requesting before then.
     */
    private int START_INDEX = 0;
    private int LIST_SIZE = 0;

    private String userId = "";
    private String lang = "en";

    private Context mContext;
    private MediaAdapter mAdapter;

    private ArrayList<ContentDataDto> audioSongsList;

    private String title;
    FragmentMediaBinding binding;
    private String sectionType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_media, container, false);

        setToolbarColorAndBacgroundImage(R.drawable.bg_settings, R.drawable.toolbar_bg);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();

        // initGUI must run before listeners, because the scroll listener is built on the layout
        // manager that initGUI creates.
        initGUI();
        listeners();
        // The wait dialog is only for the first page; both API callbacks dismiss it.
        showWaitDialog();
        loadMoreDataFromServer();
    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {
        // A wrong type at any index throws part way through, leaving earlier fields set and the
        // rest at their defaults.
        try {
            if (extras != null && extras.size() > 0) {
                title = (String) extras.get(0);
                isMostPlayedContent = (boolean) extras.get(1);
                sectionType = (String) extras.get(2);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LinearLayoutManager linearLayoutManager;

    private void initGUI() {
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        binding.rvMediaList.setLayoutManager(linearLayoutManager);

        mAdapter = new MediaAdapter(mContext);
        mAdapter.SetOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ContentDataDto selectedContent = mAdapter.getItem(position);
                audioSongsList = new ArrayList<>();

                // Full tracks start playback of a one-item queue; videos go to VideoFragment with
                // album id, false and content id in that order; any other content type does
                // nothing here.
                if (selectedContent.getContentType().equalsIgnoreCase("fulltrack")) {
                    audioSongsList.add(selectedContent);

                    // The player pin is shown on whichever of the two host activity types holds
                    // this fragment.
                    if (getActivity() instanceof DashboardActivity)
                        ((DashboardActivity) getActivity()).showPlayerPin();
                    else if (getActivity() instanceof BaseActivityBottomNav)
                        ((BaseActivityBottomNav) getActivity()).showPlayerPin();

                    MusicPlayer.playSingle(audioSongsList, 0);
                } else if (selectedContent.getContentType().equalsIgnoreCase("video")) {
                    ArrayList<Object> values = new ArrayList<>();
                    values.add(selectedContent.getAlbumId());
                    values.add(false);
                    values.add(selectedContent.getContentId());
                    new FragmentUtil((AppCompatActivity) mContext).gotoPlayerFragment(new VideoFragment().addExtras(values));
                }

                ArrayList<ContentDataDto> allAudio = mAdapter.getAllItems();
                if (allAudio != null && allAudio.size() > 0) {
                    audioSongsList = new ArrayList<>();
                    for (int i = 0; i < allAudio.size(); i++) {
                        if ("fulltrack".equalsIgnoreCase(allAudio.get(i).getContentType())) {
                            audioSongsList.add(allAudio.get(i));
                        }
                    }
                }
            }
        });

        binding.rvMediaList.setAdapter(mAdapter);
    }

    private void listeners() {
        binding.rvMediaList.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {

            @Override
            protected void loadMoreItems() {
                if (!isLastPage && !isLoading) {
                    // START_INDEX > 0 means the first page has arrived; the one-second delay runs
                    // before the request, with isLoading already true.
                    if (START_INDEX > 0) {
                        isLoading = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadMoreDataFromServer();
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public int getTotalPageCount() {
                return 0;
            }
        });
    }

    private void loadMoreDataFromServer() {
        // Profile and configuration are read on every call, so userId, page size and language
        // follow the stored values; without them userId stays empty and the language stays "en".
        RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();

        if (userDetails != null)
            userId = userDetails.getUserId();

        if (configuration != null) {
            FETCH_SIZE = configuration.getDefaultFetchSize();
            lang = configuration.getDefaultLang();
        }

        new GetMyMusicContentApi(mContext).getMyMusicContent(userId, sectionType.toUpperCase(), lang, START_INDEX, FETCH_SIZE, new ICallBackListener() {
            @Override
            public void onSuccess(Object object) {
                dismissWaitDialog();
                MyMusicContentResponseDto response = (MyMusicContentResponseDto) object;

                // Only response code "00" counts as success.
                if (response.getRespCode().equals("00")) {
                    ArrayList<ContentDataDto> respData = response.getRespData();
                    if (respData.size() > 0) {
                        isLoading = false;
                        // The footer goes before the new rows are added, so that they follow the
                        // last song.
                        mAdapter.removeLoadingFooter();
                        mAdapter.addAll(respData);
                        LIST_SIZE = LIST_SIZE + respData.size();
                        // With FETCH_SIZE 20, a page of 12 rows gives 12 < 19, so no footer is
                        // added and scrolling stops asking; in a most-played section a page of
                        // exactly 50 rows also ends the list.
                        if (respData.size() < FETCH_SIZE - 1 || isMostPlayedContent == true && respData.size() == 50) // for this section size is fixed
                        {
                            isLastPage = true;
                        } else {
                            // the adapter's footer flag needs a placeholder entry to stand on
                            mAdapter.add(new ContentDataDto());
                            mAdapter.addLoadingFooter();
                        }
                        // The server counts from 0: after one full page of 20, LIST_SIZE is 20 and
                        // the next request starts at 20.
                        START_INDEX = LIST_SIZE;
                    } else {
                        // An empty page raises an alert with the server's message, and isLoading
                        // is left unchanged.
                        AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name), response.getMsg());
                    }
                } else {
                    // The page may be asked for again on the next scroll.
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(ErrorDto errorObj) {
                dismissWaitDialog();
                // Only server codes 500 and 502 offer a retry. Other failures close the wait
                // dialog, and the page may be asked for again on the next scroll.
                if (errorObj.serverCode == 500 || errorObj.serverCode == 502) {
                    // The retry repeats the request with the same START_INDEX, so the rows of the
                    // failed page are asked for again.
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            loadMoreDataFromServer();
                        }
                    });
                } else {
                    isLoading = false;
                }
            }
        });
    }

}
