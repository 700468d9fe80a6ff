/*
 * Shows the tracks of one playlist section as a vertical list and loads them from the server one
 * page at a time. The playlist id, title and total item count come from getExtras and are read
 * when the first page is fetched. onViewCreated resets paging, builds the list and asks for the
 * first page. Once that page arrives, a scroll listener is attached, and each scroll near the end
 * fetches the next page from START_INDEX. START_INDEX, LIST_SIZE, isLoading and isLastPage are
 * shared by both fetch callbacks and the scroll listener.
 */
package com.dornenix.jazzmusic.modules.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zallalor.timber.MusicPlayer;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentUserplaylistsBinding;
import com.dornenix.jazzmusic.genericadapters.MediaAdapter;
import com.dornenix.jazzmusic.models.AlbumApiResponse;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivityBottomNav;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.ui.PaginationScrollListener;
import com.dornenix.jazzmusic.utils.ui.SpacesItemDecoration;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.webservices.apis.playlists.SectionsPlaylistContentApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;

public class MorePlaylistContentFragment extends BaseToolbarFragment {

    private FragmentUserplaylistsBinding binding;
    private MediaAdapter mAdapter;
    private Context mContext;
    LinearLayoutManager linearLayoutManager;
    private String title;
    /**
     * userId, countryId and lang are request defaults; before each fetch they are replaced by the
     * stored profile and configuration when those exist.
     */
    private String userId = "";
    private int countryId = 1;
    private String lang = "en";
    public static int START_INDEX = 0;
    /**
     * FETCH_SIZE is the page size, and a page of exactly this many items is taken to mean that
     * more may follow.
     */
    private int FETCH_SIZE = 20;
    /**
     * LIST_SIZE counts the items loaded so far and becomes the next START_INDEX.
     */
    private int LIST_SIZE = 0;
    private long playlistId;
    /**
     * TOTAL_CONTENT is the item count passed in through getExtras, and paging stops once LIST_SIZE
     * reaches it.
     */
    private int TOTAL_CONTENT = 0;

    //Pagination
    private boolean isLoading = false;
    /**
     * isLoading blocks a second page request while one is pending, and isLastPage stops paging for
     * good.
     */
    private boolean isLastPage = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_userplaylists, container, false);
        setToolbarColorAndBacgroundImage(R.drawable.playlist_bg, R.drawable.toolbar_bg);
        return binding.getRoot();
    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // START_INDEX is static: the list starts empty, so paging starts from the first item again
        START_INDEX = 0;
        LIST_SIZE = 0;
        isLastPage = false;
        initGUI();

        // Only the first page is fetched here; the scroll listener is attached in its success
        // callback.
        getPlaylistContentData();
    }

    private void initGUI() {
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.rvUserPlayLists.setLayoutManager(linearLayoutManager);
        binding.rvUserPlayLists.addItemDecoration(new SpacesItemDecoration(25));

        mAdapter = new MediaAdapter(mContext);
        binding.rvUserPlayLists.setAdapter(mAdapter);
        // A tapped track plays inside a queue of the loaded tracks, as on the artist's list; the
        // loading footer's placeholder row has no type and stays out of the queue.
        mAdapter.SetOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArrayList<ContentDataDto> AllItems = mAdapter.getAllItems();
                // Example: with rows [track A, non-track B, track C], tapping C at position 2
                // builds the queue [A, C] and starts at index 1, while tapping B does nothing.
                if ("FULLTRACK".equals(AllItems.get(position).getContentType())) {
                    ArrayList<ContentDataDto> items = new ArrayList<>();
                    for (int i = 0; i < AllItems.size(); i++) {
                        if ("FULLTRACK".equals(AllItems.get(i).getContentType())) {
                            items.add(AllItems.get(i));
                        }
                    }
                    // The player pin is shown through whichever of the two host activity types
                    // holds this fragment; under any other host no pin is shown, but playback
                    // still starts.
                    if (getActivity() instanceof DashboardActivity) {
                        ((DashboardActivity) getActivity()).showPlayerPin();
                    } else if (getActivity() instanceof BaseActivityBottomNav) {
                        ((BaseActivityBottomNav) getActivity()).showPlayerPin();
                    }
                    MusicPlayer.playSingle(items, items.indexOf(AllItems.get(position)));
                }
            }
        });

    }

    private void listeners() {
        binding.rvUserPlayLists.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // START_INDEX stays 0 until a full first page left content remaining, so no
                // further page is requested before that.
                if (!isLastPage && !isLoading && START_INDEX > 0) {
                    isLoading = true;
                    // The request is posted one second later on the current thread's looper, and
                    // because isLoading is already true, scroll events in that second are ignored.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getMorePlaylistContentApi();
                        }
                    }, 1000);
                }
            }

            @Override
            public int getTotalPageCount() {
                // Reports TOTAL_CONTENT, the item count from getExtras.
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


    private void getPlaylistContentData() {
        // The wait dialog is dismissed in both the success and the failure callback.
        showWaitDialog();

        RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();
        if (userDetails != null) {
            userId = userDetails.getUserId();
        }
        if (configuration != null) {
            countryId = configuration.getCountryId();
            lang = configuration.getDefaultLang();
            FETCH_SIZE = configuration.getDefaultFetchSize();
        }

        new SectionsPlaylistContentApi(mContext).getSectionPlaylist(playlistId, START_INDEX, FETCH_SIZE, userId, countryId, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object responseObject) {
                dismissWaitDialog();
                AlbumApiResponse apiResponse = (AlbumApiResponse) responseObject;
                // Only response code "00" is handled; any other code closes the dialog and leaves
                // the list as it is.
                if (apiResponse.getRespCode().equalsIgnoreCase("00")) {
                    mAdapter.addAll(apiResponse.getRespData());

                    // Example: with TOTAL_CONTENT 45 and FETCH_SIZE 20, the first page of 20 sets
                    // LIST_SIZE and START_INDEX to 20 and adds the footer. The next full page
                    // moves them to 40, and a final page of 5 brings LIST_SIZE to 45, which is not
                    // below 45, so isLastPage is set. A short first page leaves LIST_SIZE at 0 and
                    // ends paging at once.
                    if (apiResponse.getRespData().size() == FETCH_SIZE)
                        LIST_SIZE = LIST_SIZE + apiResponse.getRespData().size();

                    if (LIST_SIZE < TOTAL_CONTENT && apiResponse.getRespData().size() == FETCH_SIZE) {
                        START_INDEX = LIST_SIZE;
                        // the adapter's footer flag needs a placeholder entry to stand on
                        mAdapter.add(new ContentDataDto());
                        mAdapter.addLoadingFooter();
                    } else {
                        isLastPage = true;
                        isLoading = false;
                    }

                    // The scroll listener is added only after a successful first page, so
                    // scrolling cannot request more pages before the first results are shown.
                    listeners();
                    binding.rvUserPlayLists.setAdapter(mAdapter);

                }
            }

            @Override
            public void onFailure(ErrorDto error) {
                dismissWaitDialog();
                // Only server codes 500 and 502 offer a retry, which repeats the whole first-page
                // request; other failures leave the list empty.
                if (error.serverCode == 500 || error.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getPlaylistContentData();
                        }
                    });
                }
            }
        });

    }

    private void getMorePlaylistContentApi() {
        RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();
        if (userDetails != null) {
            userId = userDetails.getUserId();
        }
        if (configuration != null) {
            countryId = configuration.getCountryId();
            lang = configuration.getDefaultLang();
            FETCH_SIZE = configuration.getDefaultFetchSize();
        }

        new SectionsPlaylistContentApi(mContext).getSectionPlaylist(playlistId, START_INDEX, FETCH_SIZE, userId, countryId, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object responseObject) {
                dismissWaitDialog();
                AlbumApiResponse apiResponse = (AlbumApiResponse) responseObject;
                if (apiResponse.getRespCode().equalsIgnoreCase("00")) {
                    // The placeholder row and footer from the previous page are removed before the
                    // new items are appended, so the footer stays at the end of the list.
                    mAdapter.removeLoadingFooter();
                    isLoading = false;
                    mAdapter.addAll(apiResponse.getRespData());
                    // Unlike the first page, every page here is counted; a short page still fails
                    // the size check below and ends paging.
                    LIST_SIZE = LIST_SIZE + apiResponse.getRespData().size();
                    if (LIST_SIZE < TOTAL_CONTENT && apiResponse.getRespData().size() == FETCH_SIZE) {
                        START_INDEX = LIST_SIZE;
                        mAdapter.add(new ContentDataDto());
                        mAdapter.addLoadingFooter();
                    } else {
                        isLastPage = true;
                    }
                } else {
                    // the page did not come, so the next scroll asks for it again
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(ErrorDto error) {
                dismissWaitDialog();
                // A retry asks for the same page again from the unchanged START_INDEX, and
                // isLoading stays true until that request finishes.
                if (error.serverCode == 500 || error.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getMorePlaylistContentApi();
                        }
                    });
                } else {
                    // no retry is offered, so the next scroll asks for the page again
                    isLoading = false;
                }
            }
        });
    }


    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void getExtras(ArrayList<Object> parameters) {
        // Expects the playlist id as a Long, the title as a String and the total count as an
        // Integer, at indices 0, 1 and 2; a null or empty list keeps the defaults.
        if (parameters != null && parameters.size() > 0) {
            playlistId = (long) parameters.get(0);
            title = (String) parameters.get(1);
            TOTAL_CONTENT = (int) parameters.get(2);
        }
    }
}
