/*
 * Lists the tracks of one mood and pages them from the server FETCH_SIZE at a time as the user
 * scrolls. getExtras supplies the mood id and title, onViewCreated builds the list and requests
 * the first page, and a successful first page attaches the click and scroll listeners.
 * START_INDEX, isLoading and isLastPage are shared between the page requests and the scroll
 * listener, which uses them to decide whether to fetch more. Tapping a full track plays every full
 * track in the list, starting from the tapped one.
 */
package com.dornenix.jazzmusic.modules.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zallalor.timber.MusicPlayer;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentMoremediacontentBinding;
import com.dornenix.jazzmusic.genericadapters.MediaAdapter;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.MoodDetailResponseDto;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivityBottomNav;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.ui.PaginationScrollListener;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.webservices.apis.search.GetContentByMoodApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;

public class MoodContentFragment extends BaseToolbarFragment {
    private static final String TAG = "MoodContentFragment";
    FragmentMoremediacontentBinding binding;
    private MediaAdapter mAdapter;
    private Context mContext;

    /**
     * Set true while a follow-up page is pending, so scroll events do not start another request.
     */
    private boolean isLoading = false;
    private int TOTAL_CONTENT;
    /**
     * Set once a reply holds fewer than FETCH_SIZE items; after that, scrolling never requests
     * more.
     */
    private boolean isLastPage = false;
    private boolean isFollowed = false;
    private boolean isLiked = false;
    private int moodId;
    /**
     * The page size: a reply of exactly this many items counts as a full page, and a shorter one
     * ends paging.
     */
    private static int FETCH_SIZE = 20;


    /**
     * The offset of the next page, advanced by each full page; for example, after two full pages
     * of 20 it is 40.
     */
    private int START_INDEX=0;
    private int LIST_SIZE=0;


    LinearLayoutManager linearLayoutManager;
    private String userId="";
    private String moodTitle="";
    /**
     * These defaults apply only when no configuration is stored; each request otherwise overwrites
     * them from the configuration.
     */
    private String lang="en";
    private int countryId=1;
    public MoodContentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_moremediacontent, container, false);
        setToolbarColorAndBacgroundImage(R.drawable.bg_settings, R.drawable.toolbar_bg);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initGUI();

        // The first request runs with START_INDEX 0 and shows the wait dialog.
        getContentByMood();

    }

    private void initGUI() {
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.rvArtistTopTracks.setLayoutManager(linearLayoutManager);
        mAdapter = new MediaAdapter(mContext);
        binding.rvArtistTopTracks.setAdapter(mAdapter);
        binding.tvSectionName.setVisibility(View.GONE);
    }

    /**
     * Runs after each successful first-page load and attaches the item click listener and the
     * pagination scroll listener.
     */
    private void listener() {
        if (mAdapter != null) {
            mAdapter.SetOnItemClickListener(new MediaAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ArrayList<ContentDataDto> audiosList = mAdapter.getAllItems();
                    // Only rows of type FULLTRACK start playback; taps on other rows do nothing.
                    if (audiosList.get(position).getContentType().equals("FULLTRACK")) {
                        if (audiosList != null && audiosList.size() > 0) {
                            ArrayList<ContentDataDto> songsList = new ArrayList<>();
                            // The queue holds only full tracks, so the start index is the tapped
                            // row's place in the filtered list. For example, with rows [FULLTRACK,
                            // other, FULLTRACK], tapping position 2 gives a two-item queue
                            // starting at index 1.
                            for (int i = 0; i < audiosList.size(); i++) {
                                if (audiosList.get(i).getContentType().equals("FULLTRACK"))
                                    songsList.add(audiosList.get(i));
                            }
                            // Shows the player pin on either host type before playback starts.
                            if (getActivity() instanceof DashboardActivity)
                                ((DashboardActivity) getActivity()).showPlayerPin();
                            else if (getActivity() instanceof BaseActivityBottomNav)
                                ((BaseActivityBottomNav) getActivity()).showPlayerPin();
                            MusicPlayer.playSingle(songsList, songsList.indexOf(audiosList.get(position)));
                        }
                    }
                }
            });
        }
        
        binding.rvArtistTopTracks.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                Log.d(TAG, "loadMoreItems: ");
                // START_INDEX > 0 means at least one full page has loaded. If the first reply had
                // 15 of 20 items, START_INDEX stays 0 and isLastPage is true, so nothing more is
                // fetched.
                if (!isLastPage && !isLoading && START_INDEX > 0) {
                    Log.d(TAG, "loadMoreItems: IF TRUE");
                    // The flag is set before the one-second delay, so scroll events during the
                    // wait do not queue duplicate requests.
                    isLoading = true;
                    Log.d(TAG, "isLoading: " + isLoading);

                    // Handler() binds to the current thread's looper, and scroll callbacks run on
                    // the main thread, so the request starts there after 1000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getMoreContentApi();
                        }
                    }, 1000);
                } else {
                    Log.d(TAG, "loadMoreItems: ELSE");
                }
            }

            @Override
            public int getTotalPageCount() {
                Log.d(TAG, "getTotalPageCount: ");
                Log.d(TAG, "TOTAL CONTENT: " + TOTAL_CONTENT);
                return 0;
            }

            @Override
            public boolean isLastPage() {
                Log.d(TAG, "isLastPage: ");
                Log.d(TAG, "isLastPage " + isLastPage);
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                Log.d(TAG, "isLoading: ");
                Log.d(TAG, "isLoading " + isLoading);
                return isLoading;
            }
        });
    }


    private void getContentByMood() {
        ConfigurationResponseDto configDto = ConfigSharedPref.getConfiguration();
        if (configDto != null) {
            countryId = configDto.getCountryId();
            lang=configDto.getDefaultLang();
        }
        showWaitDialog();

        new GetContentByMoodApi(mContext).getMoodContent(moodId,START_INDEX,FETCH_SIZE,countryId,lang,new ICallBackListener() {
            @Override
            public void onSuccess(Object mModel) {

                MoodDetailResponseDto response = (MoodDetailResponseDto) mModel;
                if (response.getRespCode().equals("00")) {
                    dismissWaitDialog();
                    ArrayList<ContentDataDto> moodsList = response.getRespData();
                    mAdapter.addAll(moodsList);

                    Log.d(TAG, "LIST_SIZE: " + LIST_SIZE);
                    // A full page moves the offset forward, for example from 0 to 20 when 20 of 20
                    // arrive; a reply of 12 marks the last page instead.
                    if ( FETCH_SIZE == moodsList.size()) {
                        LIST_SIZE = moodsList.size();
                        START_INDEX = START_INDEX + LIST_SIZE;
                        Log.d(TAG, "START_INDEX: " + START_INDEX);
                    } else {
                        isLastPage = true;
                        isLoading = false;
                        Log.d(TAG, "isLastPage: " + isLastPage);
                        Log.d(TAG, "isLoading: " + isLoading);
                    }
                    // Listeners are attached only after the first page succeeds, so scrolling
                    // cannot page before the first page has loaded.
                    listener();

                } else {
                    dismissWaitDialog();
                    AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name), response.getMsg());
                }
            }

            @Override
            public void onFailure(ErrorDto pError) {
                dismissWaitDialog();
                // Only a 500 offers a retry here; other failures just close the dialog.
                if (pError.serverCode == 500) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getContentByMood();
                        }
                    });
                }
            }
        });
    }


    /**
     * Loads the page at START_INDEX without a wait dialog and appends it below the rows already
     * shown.
     */
    private void getMoreContentApi() {

        ConfigurationResponseDto configDto = ConfigSharedPref.getConfiguration();
        if (configDto != null) {
            countryId = configDto.getCountryId();
            lang=configDto.getDefaultLang();
        }

        new GetContentByMoodApi(mContext).getMoodContent(moodId,START_INDEX,FETCH_SIZE,countryId,lang,new ICallBackListener() {
            @Override
            public void onSuccess(Object mModel) {

                MoodDetailResponseDto response = (MoodDetailResponseDto) mModel;
                if (response.getRespCode().equals("00")) {
                    ArrayList<ContentDataDto> moodsList = response.getRespData();
                    Log.d(TAG, "moodsList.Size: " + moodsList.size());
                    mAdapter.addAll(moodsList);
                    // Cleared on success, so the next scroll to the end can request the following
                    // page.
                    isLoading = false;
                    Log.d(TAG, "isLoading: " + isLoading);

                    Log.d(TAG, "LIST_SIZE: " + LIST_SIZE);
                    if (FETCH_SIZE == moodsList.size()) {
                        Log.d(TAG, "FETCH_SIZE ==  moodsList.size()");
                        LIST_SIZE = moodsList.size();
                        START_INDEX = START_INDEX + LIST_SIZE;
                        Log.d(TAG, "START_INDEX: " + START_INDEX);
                    } else {
                        isLastPage = true;
                        Log.d(TAG, "isLastPage: " + isLastPage);
                    }

                } else {
                    // Cleared on an error code, so the next scroll asks for the same offset again.
                    isLoading = false;
                    AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name), response.getMsg());
                }
            }

            @Override
            public void onFailure(ErrorDto pError) {
                if (pError.serverCode == 500) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            // A retry reuses the unchanged START_INDEX, so the same page is
                            // requested again.
                            getMoreContentApi();
                        }
                    });
                } else {
                    // With no retry offered, the next scroll asks for the same page again.
                    isLoading = false;
                }
            }
        });

    }


    @Override
    public String getTitle() {
        return moodTitle;
    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {
        // Index 0 is unboxed as the int mood id and index 1 is the title. These must be set before
        // onViewCreated sends the first request; otherwise moodId stays 0 and the title stays
        // empty.
        if (extras != null && extras.size() > 0) {
             moodId = (int) extras.get(0);
            moodTitle = (String) extras.get(1);
           }
    }

}
