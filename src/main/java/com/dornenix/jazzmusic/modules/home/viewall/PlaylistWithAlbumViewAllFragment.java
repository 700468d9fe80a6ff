/*
 * Shows a two-column grid of albums for one playlist section and loads more pages as the user
 * scrolls. onViewCreated resets the paging state, initGUI builds the adapter with its click
 * handler that opens AlbumDetailFragment, and getPlaylistContentApi loads the first page. Only a
 * full first page attaches the scroll listener, whose loadMoreItems calls getMoreAlbums after a
 * one-second delay to append the next page and move START_INDEX on. START_INDEX and FETCH_SIZE are
 * static and shared by every instance, and isLoading and isLastPage gate the scroll requests.
 */
package com.dornenix.jazzmusic.modules.home.viewall;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentUserplaylistsBinding;
import com.dornenix.jazzmusic.genericadapters.PlayListAlbumsAdapter;
import com.dornenix.jazzmusic.models.AlbumApiResponse;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.home.AlbumDetailFragment;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.ui.PaginationScrollListener;
import com.dornenix.jazzmusic.utils.ui.SpacesItemDecoration;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.webservices.apis.playlists.SectionsPlaylistContentApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;

public class PlaylistWithAlbumViewAllFragment extends BaseToolbarFragment {

    private Context mContext;
    private FragmentUserplaylistsBinding binding;
    /**
     * Offset of the next page to request; being public and static, it is shared across instances
     * and reset on each view creation.
     */
    public static int START_INDEX = 0;
    /**
     * Overwritten from the stored configuration on every first load and then reused by
     * getMoreAlbums.
     */
    private static int FETCH_SIZE = 20;
    private int TOTAL_CONTENT;
    private Long id;
    private String title;
    private String userId="";
    private int countryId=1;
    private String lang="en";
    /**
     * Running count of albums added to the adapter across all pages.
     */
    private int LIST_SIZE=0;
    PlayListAlbumsAdapter mAdapter;
    /**
     * Holds the two-column GridLayoutManager, which the pagination listener also uses.
     */
    LinearLayoutManager linearLayoutManager;
    private boolean isLoading = false;
    private boolean isLastPage = false;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {
        if (extras != null && extras.size() > 0) {
            // Index 0 must be a Long, so another boxed type here throws ClassCastException.
            id = (Long) extras.get(0);
            title = (String) extras.get(1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_userplaylists, container, false);
        setToolbarColorAndBacgroundImage(R.drawable.playlist_bg, R.drawable.toolbar_bg);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // START_INDEX is static: the grid starts empty, so paging starts from the first item again
        START_INDEX = 0;
        LIST_SIZE = 0;
        isLastPage = false;
        isLoading = false;
        initGUI();
        // id is unboxed to a long here, so extras must have supplied a non-null id before the view
        // is created.
        getPlaylistContentApi(id);
    }

    private void initGUI() {
        mAdapter = new PlayListAlbumsAdapter(mContext,id);
        // Two columns per row.
        linearLayoutManager = new GridLayoutManager(mContext, 2);
        binding.rvUserPlayLists.setLayoutManager(linearLayoutManager);
        binding.rvUserPlayLists.addItemDecoration(new SpacesItemDecoration(25));
        binding.rvUserPlayLists.setAdapter(mAdapter);
        // AlbumDetailFragment reads these extras by position: the album id goes at index 0 and
        // "album" at index 2.
        mAdapter.SetOnItemClickListener((view, dto) -> {
            ArrayList<Object> bundleArrayList = new ArrayList<Object>();
            bundleArrayList.add(dto.getId());
            bundleArrayList.add("");
            bundleArrayList.add("album");
            bundleArrayList.add("");
            bundleArrayList.add(0);
            bundleArrayList.add(false);
            bundleArrayList.add(false);
            bundleArrayList.add(true);
            // The cast requires the host activity to be an AppCompatActivity.
            new FragmentUtil((AppCompatActivity) mContext).addNextFragment(new AlbumDetailFragment().addExtras(bundleArrayList));
        });
    }

    private void getPlaylistContentApi(long id) {
        showWaitDialog();
        RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();
        if (userDetails!=null){
            userId=userDetails.getUserId();
        }
        // Values read here become the request parameters for every later page as well, because
        // getMoreAlbums does not read preferences again.
        if (configuration!=null){
            countryId=configuration.getCountryId();
            lang=configuration.getDefaultLang();
            FETCH_SIZE=configuration.getDefaultFetchSize();
        }
        SectionsPlaylistContentApi playlistContentApi = new SectionsPlaylistContentApi(mContext);
        playlistContentApi.getSectionPlaylist(id, START_INDEX, FETCH_SIZE, userId, countryId, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object o) {
                dismissWaitDialog();

                AlbumApiResponse response = (AlbumApiResponse) o;
                // Any response code other than "00" leaves the grid empty and shows no message.
                if (response.getRespCode().equalsIgnoreCase("00")) {
                    mAdapter.addAll(response.getRespData());
                    mAdapter.notifyDataSetChanged();

                    // LIST_SIZE accumulates across responses, while TOTAL_CONTENT holds only the
                    // size of the latest page. With FETCH_SIZE 20 and a first page of 20,
                    // START_INDEX becomes 20 and scrolling asks for the next page. A shorter page
                    // instead marks the last page, and an empty one shows the empty message.
                    LIST_SIZE+=response.getRespData().size();
                    TOTAL_CONTENT=response.getRespData().size();

                    // Because LIST_SIZE was reset to 0 before this call, it equals the first
                    // page's size here.
                    if (LIST_SIZE == FETCH_SIZE){
                        START_INDEX=LIST_SIZE;
                        // The scroll listener is added only after a full first page; otherwise no
                        // further page is ever requested.
                        listeners();
                    }else {
                        if (LIST_SIZE == 0) binding.tvEmptyMessage.setVisibility(View.VISIBLE);
                        isLastPage=true;
                        isLoading=false;
                    }
                }
            }

            @Override
            public void onFailure(ErrorDto t) {
                dismissWaitDialog();
                // Only 500 and 502 offer a retry; other failures leave the grid unchanged.
                if (t.serverCode == 500 || t.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getPlaylistContentApi(id);
                        }
                    });
                }
            }
        });
    }

    /**
     * Unlike the first load, this shows no wait dialog and reuses the user, country, language and
     * page size captured by getPlaylistContentApi.
     */
    private void getMoreAlbums() {
        SectionsPlaylistContentApi playlistContentApi = new SectionsPlaylistContentApi(mContext);
        playlistContentApi.getSectionPlaylist(id, START_INDEX, FETCH_SIZE, userId, countryId, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object o) {
                dismissWaitDialog();
                AlbumApiResponse response = (AlbumApiResponse) o;
                if (response.getRespCode().equalsIgnoreCase("00")) {
                    mAdapter.addAll(response.getRespData());
                    mAdapter.notifyDataSetChanged();

                    LIST_SIZE+=response.getRespData().size();
                    TOTAL_CONTENT=response.getRespData().size();
                    // Cleared before the size check, so a full page lets the next scroll event
                    // request the page after it.
                    isLoading=false;

                    // A full page moves the offset on; a shorter one only sets the last-page
                    // flags.
                    if (response.getRespData().size() == FETCH_SIZE){
                        START_INDEX=LIST_SIZE;
                    }else {
                        isLastPage=true;
                        isLoading=false;
                    }
                } else {
                    // the next scroll asks for this page again
                    isLoading=false;
                }
            }

            @Override
            public void onFailure(ErrorDto t) {
                dismissWaitDialog();
                // isLoading stays true during the retry dialog, so scrolling cannot start another
                // request while it is open.
                if (t.serverCode == 500 || t.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getMoreAlbums();
                        }
                    });
                } else {
                    isLoading=false;
                }
            }
        });
    }

    private void listeners() {
        binding.rvUserPlayLists.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                if (!isLastPage && !isLoading){
                    // A positive offset means a full first page has already been loaded.
                    if (START_INDEX > 0) {
                        // Set before the delay so that scroll events arriving during the delay
                        // cannot queue more requests.
                        isLoading = true;

                        // The no-argument Handler posts to the current thread's looper, and
                        // getMoreAlbums runs 1000 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getMoreAlbums();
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
}
