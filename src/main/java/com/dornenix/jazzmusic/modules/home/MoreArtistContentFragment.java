/*
 * Shows an artist's content as a vertical list that is filled page by page from the artist content
 * API, and plays a tapped track inside a queue of the loaded tracks. The artist id and name come
 * in through getExtras. The first request runs only when this instance has no adapter yet, and its
 * response decides whether paging goes on. After that, a scroll listener requests pages from
 * START_INDEX, one at a time under isLoading, until a page shorter than FETCH_SIZE sets
 * isLastPage.
 */
package com.dornenix.jazzmusic.modules.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zallalor.timber.MusicPlayer;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentMoremediacontentBinding;
import com.dornenix.jazzmusic.genericadapters.MediaAdapter;
import com.dornenix.jazzmusic.models.AlbumApiResponse;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivityBottomNav;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.ui.PaginationScrollListener;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.webservices.apis.artist.GetArtistContentApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;

public class MoreArtistContentFragment extends BaseToolbarFragment {
    private Context mContext;
    private long artistID;
    private String artistName;
    FragmentMoremediacontentBinding binding;
    private LinearLayoutManager linearLayoutManager;
    private MediaAdapter mAdapter;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Offset of the next page request. It stays 0 unless the first page was full, which keeps the
     * pager from asking for more.
     */
    private int START_INDEX = 0;
    /**
     * Being static, a fetch size read from the configuration stays in effect for every other
     * instance of this class too.
     */
    private static int FETCH_SIZE = 20;
    private int LIST_SIZE = 0;
    /**
     * Set to the size of the first page and handed to the pager as its total.
     */
    private int TOTAL_CONTENT = 0;
    /**
     * lang and countryId keep these defaults when no stored configuration exists; getArtistContent
     * overwrites them, and later page requests reuse the stored values.
     */
    private String lang = "en";
    private int countryId = 1;

    //region OnCreate View
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_moremediacontent, container, false);
        setToolbarColorAndBacgroundImage(R.drawable.bg_artist, R.drawable.toolbar_bg);
        return binding.getRoot();
    }
    //endregion

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initGUI();
    }

    private void initGUI() {
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.rvArtistTopTracks.setNestedScrollingEnabled(false);
        binding.rvArtistTopTracks.setLayoutManager(linearLayoutManager);
        // When the view is rebuilt but this instance is kept, the existing adapter and its rows
        // are reattached with the new list's pager, and no request is repeated.
        if (mAdapter == null) {
            mAdapter = new MediaAdapter(mContext);
            binding.rvArtistTopTracks.setAdapter(mAdapter);
            getArtistContent();
        } else {
            binding.rvArtistTopTracks.setAdapter(mAdapter);
            listeners();
        }
        // The click listener is set on every view build, whether the adapter is new or kept.
        mAdapter.SetOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArrayList<ContentDataDto> AllItems = mAdapter.getAllItems();
                if (AllItems.get(position).getContentType().equals("FULLTRACK") &&
                        AllItems != null && AllItems.size() > 0) {

                    // Gathers every loaded FULLTRACK entry into the play queue, and the tapped
                    // entry's index in that queue becomes the start position. With rows [track,
                    // other, track], tapping row 2 starts at index 1.
                    ArrayList<ContentDataDto> items = new ArrayList<>();
                    for (int i = 0; i < AllItems.size(); i++) {
                        if (AllItems.get(i).getContentType().equals("FULLTRACK")) {
                            items.add(AllItems.get(i));
                        }
                    }
                    // The player pin is shown through whichever host activity type is present;
                    // playback starts either way.
                    if (getActivity() instanceof DashboardActivity) {
                        ((DashboardActivity) getActivity()).showPlayerPin();
                    }
                    else if (getActivity() instanceof BaseActivityBottomNav) {
                        ((BaseActivityBottomNav) getActivity()).showPlayerPin();
                    }
                    MusicPlayer.playSingle(items, items.indexOf(AllItems.get(position)));
                }
            }
        });
    }

    /**
     * Each call adds a scroll listener to the current list. A new view gets one from the first
     * response or from the kept-adapter branch of initGUI.
     */
    private void listeners() {
        binding.rvArtistTopTracks.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // START_INDEX is above 0 only after a full first page. isLoading is set before the
                // 1000 ms delay, so scroll events in between cannot start a second request.
                if (!isLastPage && !isLoading && START_INDEX > 0) {
                    isLoading = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreDataFromServer();
                        }
                    }, 1000);
                }
            }

            @Override
            public int getTotalPageCount() {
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
    }

    @Override
    public String getTitle() {
        return artistName;
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {
        // Expects the artist id as a Long at position 0 and the name as a String at position 1.
        // With no extras, the id stays 0 and getTitle returns null.
        if (extras != null && extras.size() > 0) {
            artistID = (Long) extras.get(0);
            artistName = (String) extras.get(1);
        }
    }

    //region Get Artist Content
    private void getArtistContent() {
        // No wait dialog is shown here; the list simply fills when the response arrives.
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();
        if (configuration != null) {
            countryId = configuration.getCountryId();
            lang = configuration.getDefaultLang();
            FETCH_SIZE = configuration.getDefaultFetchSize();
        }
        // This call takes the start index before the fetch size.
        new GetArtistContentApi(mContext).getArtistContent(artistID, countryId, lang, START_INDEX, FETCH_SIZE, new ICallBackListener() {
            @Override
            public void onSuccess(Object data) {
                AlbumApiResponse apiResponse = (AlbumApiResponse) data;

                if (apiResponse.getRespCode().equals("00")) {

                    // An empty or missing first page shows the server's message, and the pager is
                    // never attached.
                    if (apiResponse.getRespData() != null && apiResponse.getRespData().size() > 0) {
                        ArrayList<ContentDataDto> contentList = apiResponse.getRespData();
                        if (contentList != null && contentList.size() > 0) {
                            mAdapter.addAll(contentList);
                            LIST_SIZE = LIST_SIZE + contentList.size();
                            // TOTAL_CONTENT becomes the size of this first page, not a total
                            // reported by the server.
                            TOTAL_CONTENT = apiResponse.getRespData().size();

                            // Only a full first page enables paging. With FETCH_SIZE 20, 20 items
                            // set START_INDEX to 20, while 15 items mark the last page.
                            if (LIST_SIZE == FETCH_SIZE) {
                                START_INDEX = LIST_SIZE;
                            } else {
                                isLastPage = true;
                                isLoading = false;
                            }
                            // The pager is attached only after START_INDEX and isLastPage reflect
                            // the first page.
                            listeners();
                        }
                    } else {
                        AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name), apiResponse.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                // Only 500 and 502 offer a retry of the first request; any other failure leaves
                // the list empty.
                if (errorDto.serverCode == 500 || errorDto.serverCode == 502) {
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
    //endregion

    //region Load More Data From Server
    private void loadMoreDataFromServer() {
        // Requests the page at START_INDEX with the country, language and fetch size that
        // getArtistContent stored, so it depends on that call having run first. It starts with
        // isLoading already true.
        new GetArtistContentApi(mContext).getArtistContent(artistID, countryId, lang, START_INDEX, FETCH_SIZE, new ICallBackListener() {
            @Override
            public void onSuccess(Object data) {
                AlbumApiResponse apiResponse = (AlbumApiResponse) data;

                if (apiResponse.getRespCode().equals("00")) {
                    if (apiResponse.getRespData() != null && apiResponse.getRespData().size() > 0) {
                        ArrayList<ContentDataDto> loadMorearr = apiResponse.getRespData();
                        if (loadMorearr != null && loadMorearr.size() > 0) {
                            // The footer is removed and isLoading cleared only once usable rows
                            // have arrived.
                            mAdapter.removeLoadingFooter();
                            isLoading = false;
                            mAdapter.addAll(loadMorearr);
                            // With FETCH_SIZE 20, pages of 20 and then 7 move START_INDEX to 40,
                            // then leave LIST_SIZE at 47 and end paging.
                            LIST_SIZE = LIST_SIZE + loadMorearr.size();
                            // the next page follows the items loaded so far; a short page is the last
                            if (loadMorearr.size() == FETCH_SIZE) {
                                START_INDEX = LIST_SIZE;
                            } else {
                                isLastPage = true;
                            }
                        }
                    } else {
                        // An empty later page shows the server's message and leaves START_INDEX
                        // and isLastPage as they were.
                        AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name), apiResponse.getMsg());
                    }
                } else {
                    // the page did not come, so the next scroll asks for it again
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                // A retry from this dialog requests the same START_INDEX again; without one, the
                // next scroll does.
                if (errorDto.serverCode == 500 || errorDto.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            loadMoreDataFromServer();
                        }
                    });
                } else {
                    // Clearing isLoading lets the next scroll request the same START_INDEX again.
                    isLoading = false;
                }
            }
        });

    }
    //endregion

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }
}
