/*
 * Shows an album's content as a vertical list that is filled page by page from the album content
 * API, and plays a tapped track. The album id, title and item total come in through getExtras.
 * onViewCreated resets the paging counters, builds the list and requests the first page behind a
 * wait dialog. Once that page arrives, a scroll listener requests further pages from START_INDEX,
 * one at a time while isLoading guards it. Paging stops for good when a page comes back short or
 * the loaded count reaches the item total.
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
import com.dornenix.jazzmusic.webservices.apis.albums.GetAlbumContentApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;

public class MoreAlbumContentFragment extends BaseToolbarFragment {
    private Context mContext;
    private long albumID;
    private String title;
    private FragmentUserplaylistsBinding binding;
    /**
     * Read from the stored user details before each request; it stays empty when no details are
     * stored.
     */
    private String userId = "";
    /**
     * countryId, lang and FETCH_SIZE keep these defaults when no stored configuration exists; each
     * request overwrites them from the configuration when one is present.
     */
    private int countryId = 1;
    private String lang = "en";
    private int FETCH_SIZE = 20;
    /**
     * Counts the items loaded so far and supplies the next START_INDEX; the first page adds to it
     * only when that page is full.
     */
    private int LIST_SIZE = 0;
    /**
     * Item total taken from the third extra. Paging stops once LIST_SIZE reaches it, so a total of
     * 0 makes the first page the last.
     */
    private int TOTAL_CONTENT = 0;
    private MediaAdapter mAdapter;
    /**
     * isLoading keeps a second page request from starting while one is pending; isLastPage ends
     * paging for the rest of this view's life.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Being static, this offset is shared by every instance of this class and outlives the
     * fragment. onViewCreated resets it before the first request.
     */
    public static int START_INDEX = 0;
    LinearLayoutManager linearLayoutManager;

    public MoreAlbumContentFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept so that the click and network callbacks can reach the list view
        // later.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_userplaylists, container, false);
        setToolbarColorAndBacgroundImage(R.drawable.playlist_bg, R.drawable.toolbar_bg);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // the list starts empty, so paging starts from the first item again
        START_INDEX = 0;
        LIST_SIZE = 0;
        isLastPage = false;
        // initGUI must run first so the adapter exists when the first page's callback adds rows to
        // it.
        initGUI();
        getAlbumContentData();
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
                if ("FULLTRACK".equals(AllItems.get(position).getContentType())) {
                    ArrayList<ContentDataDto> items = new ArrayList<>();
                    for (int i = 0; i < AllItems.size(); i++) {
                        if ("FULLTRACK".equals(AllItems.get(i).getContentType())) {
                            items.add(AllItems.get(i));
                        }
                    }
                    // The player pin is shown through whichever of the two host activity types is
                    // present; under any other host, playback still starts without it.
                    if (getActivity() instanceof DashboardActivity) {
                        ((DashboardActivity) getActivity()).showPlayerPin();
                    } else if (getActivity() instanceof BaseActivityBottomNav) {
                        ((BaseActivityBottomNav) getActivity()).showPlayerPin();
                    }
                    // The start position is the tapped entry's place among the tracks only. With
                    // rows [track, other, track], tapping row 2 starts playback at index 1 of the
                    // two-track queue.
                    MusicPlayer.playSingle(items, items.indexOf(AllItems.get(position)));
                }
            }
        });
    }

    /**
     * Runs only after the first page has arrived, so scrolling cannot request a second page before
     * the first page is in.
     */
    private void listeners() {
        binding.rvUserPlayLists.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // START_INDEX stays 0 unless the first page was full and short of the total, so a
                // single-page album never asks for more. isLoading is set before the 1000 ms
                // delay, so scroll events during the wait start only one request.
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
                // Gives the pager the item total from the extras, not a number of pages.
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

    private void getAlbumContentData() {
        showWaitDialog();
        // Each request rereads the stored user details and configuration, so a changed fetch size
        // applies from the next page on.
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
        new GetAlbumContentApi(mContext).getAlbumContent(albumID, countryId, lang, FETCH_SIZE, START_INDEX, new ICallBackListener() {
            @Override
            public void onSuccess(Object data) {
                dismissWaitDialog();
                AlbumApiResponse albumApiResponse = (AlbumApiResponse) data;
                // Any response code other than "00" closes the dialog and leaves the list empty.
                if (albumApiResponse.getRespCode().equals("00")) {
                    mAdapter.addAll(albumApiResponse.getRespData());
                    // A short first page leaves LIST_SIZE at 0. The else branch below then ends
                    // paging, so the count is never needed again.
                    if (albumApiResponse.getRespData().size() == FETCH_SIZE) {
                        LIST_SIZE = LIST_SIZE + albumApiResponse.getRespData().size();
                    }
                    // With FETCH_SIZE 20 and a total of 45, a first page of 20 sets START_INDEX to
                    // 20 and shows the footer. With a total of 20, the same page ends paging.
                    if (LIST_SIZE < TOTAL_CONTENT &&
                            albumApiResponse.getRespData().size() == FETCH_SIZE) {
                        START_INDEX = LIST_SIZE;
                        // the adapter's footer flag needs a placeholder entry to stand on
                        mAdapter.add(new ContentDataDto());
                        mAdapter.addLoadingFooter();
                    } else {
                        isLastPage = true;
                        isLoading = false;
                    }
                    // The pager is attached only now that START_INDEX and isLastPage reflect the
                    // first page.
                    listeners();
                    binding.rvUserPlayLists.setAdapter(mAdapter);
                }
            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                dismissWaitDialog();
                // Only 500 and 502 offer a retry, which repeats the whole first request including
                // the wait dialog; any other failure leaves the list empty.
                if (errorDto.serverCode == 500 || errorDto.serverCode == 502) {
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
     * Fetches the page at START_INDEX for the pager. It starts with isLoading already true and
     * clears it on every outcome except a 500 or 502 failure, where the retry dialog keeps the
     * request pending.
     */
    private void getMoreAlbumContentApi() {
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
        new GetAlbumContentApi(mContext).getAlbumContent(albumID, countryId, lang, FETCH_SIZE, START_INDEX, new ICallBackListener() {
            @Override
            public void onSuccess(Object data) {
                AlbumApiResponse albumApiResponse = (AlbumApiResponse) data;
                if (albumApiResponse.getRespCode().equals("00")) {
                    // The loading footer shown with the previous page is taken down before the new
                    // rows are appended.
                    mAdapter.removeLoadingFooter();
                    isLoading = false;
                    mAdapter.addAll(albumApiResponse.getRespData());
                    // Unlike the first page, every later page adds to the count, whether it is
                    // short or full.
                    LIST_SIZE = LIST_SIZE + albumApiResponse.getRespData().size();

                    // Continuing a total of 45 with FETCH_SIZE 20: the second page brings
                    // LIST_SIZE and START_INDEX to 40. A third page of 5 reaches 45 and ends
                    // paging.
                    if (LIST_SIZE < TOTAL_CONTENT &&
                            albumApiResponse.getRespData().size() == FETCH_SIZE) {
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
            public void onFailure(ErrorDto errorDto) {
                dismissWaitDialog();
                if (errorDto.serverCode == 500 || errorDto.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getMoreAlbumContentApi();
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
    public void getExtras(ArrayList<Object> extras) {
        // Expects the album id as a Long, the title as a String and the total as an Integer at
        // positions 0 to 2. A non-empty list with fewer elements or other types throws. With no
        // extras, the id and the total stay 0.
        if (extras != null && extras.size() > 0) {
            albumID = (long)extras.get(0);
            title = (String)extras.get(1);
            TOTAL_CONTENT = (int)extras.get(2);
        }
    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }
}
