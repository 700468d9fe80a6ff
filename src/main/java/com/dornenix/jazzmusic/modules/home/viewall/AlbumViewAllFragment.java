/*
 * Lists the albums of one section, a page at a time. getExtras supplies the section id and title.
 * onViewCreated resets paging and calls getAlbumData, which requests the first page using the
 * stored user id and configuration, creates the adapter and, if the page was full, moves
 * START_INDEX forward and adds the scroll listener. Scrolling near the end then calls
 * getMoreAlbumData after one second, and each call appends the next page until a page shorter than
 * fetchSize arrives; isLoading and isLastPage decide when a request may start. Tapping an album
 * opens AlbumDetailFragment.
 */
package com.dornenix.jazzmusic.modules.home.viewall;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentUserplaylistsBinding;
import com.dornenix.jazzmusic.genericadapters.AlbumViewAllAdapter;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.PlayListDto;
import com.dornenix.jazzmusic.models.PlayListsItem;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.ViewAllResponseDto;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.home.AlbumDetailFragment;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.ui.PaginationScrollListener;
import com.dornenix.jazzmusic.utils.ui.SpacesItemDecoration;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.webservices.apis.home.GetSectionsContentApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;

public class AlbumViewAllFragment extends BaseToolbarFragment {

    /**
     * Set from getActivity in onViewCreated. The API calls, the adapter and the alert dialogs all
     * use it.
     */
    private Context mContext;
    private String title;
    /**
     * Section id sent with every request; getExtras sets it from extras index 0.
     */
    private String id;
    private FragmentUserplaylistsBinding binding;
    /**
     * Null until the first page succeeds, so initGUI first sets a null adapter and the list stays
     * empty until the response arrives.
     */
    AlbumViewAllAdapter mAdapter;
    /**
     * Static, so the offset is shared by all instances and outlives this screen. onViewCreated
     * resets it before the first request. It also gates further page loads.
     */
    public static int START_INDEX = 0;
    private String userId = "";
    /**
     * Defaults for country, language and page size. getAlbumData and getMoreAlbumData replace them
     * from the stored configuration when one exists.
     */
    private int countryId = 1;
    private String lang = "en";
    private int fetchSize = 20;
    /**
     * Item count of the last full page. It is set only when the page held exactly fetchSize items,
     * so it then equals fetchSize.
     */
    private int LIST_SIZE = 0;
    /**
     * True from the moment a scroll starts a load until that load's response or a failure that
     * offers no retry.
     */
    private boolean isLoading = false;
    /**
     * Set once a page shorter than fetchSize arrives, or when the first request comes back empty
     * or unsuccessful.
     */
    private boolean isLastPage = false;
    LinearLayoutManager linearLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        isLastPage = false;
        isLoading = false;
        // initGUI must run first: the callback of getAlbumData sets the adapter on the
        // RecyclerView, and listeners() uses the layout manager that initGUI creates.
        initGUI();
        getAlbumData();
    }

    private void initGUI() {
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        binding.rvUserPlayLists.setLayoutManager(linearLayoutManager);
        binding.rvUserPlayLists.addItemDecoration(new SpacesItemDecoration(25));
        binding.rvUserPlayLists.setAdapter(mAdapter);
    }

    /**
     * Called only after a full first page, so a first page shorter than fetchSize never turns on
     * loading more.
     */
    private void listeners() {
        binding.rvUserPlayLists.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {

                // START_INDEX > 0 means a full first page has loaded. Example: fetchSize 20 gives
                // START_INDEX 20 after page one, so the next request starts at item 20.
                if (!isLastPage && !isLoading && START_INDEX > 0) {
                    isLoading = true;
                    // isLoading is set before the 1000 ms delay, so scroll events during the wait
                    // do not queue a second request.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getMoreAlbumData();
                        }
                    }, 1000);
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

    /**
     * Shows the wait dialog and reads the user and configuration again on each call, keeping the
     * current field values for anything not stored.
     */
    private void getAlbumData() {
        showWaitDialog();
        RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();
        if (userDetails != null) {
            userId = userDetails.getUserId();
        }
        if (configuration != null) {
            fetchSize = configuration.getDefaultFetchSize();
            lang = configuration.getDefaultLang();
            countryId = configuration.getCountryId();
        }
        new GetSectionsContentApi(mContext).getSectionContent(id, userId, START_INDEX, fetchSize, countryId, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object body) {
                dismissWaitDialog();
                ViewAllResponseDto viewAllResponseDto = (ViewAllResponseDto) body;
                // The page counts only if the response is a success, respData is present and not
                // empty, and its first entry has a data list. Only that first entry is used.
                if (viewAllResponseDto.isSuccess() && viewAllResponseDto.getRespData() != null && !viewAllResponseDto.getRespData().isEmpty() && viewAllResponseDto.getRespData().get(0).getDataList() != null) {
                    // A new adapter replaces any earlier one, so a retried first load shows a
                    // fresh list, not an appended one.
                    mAdapter = new AlbumViewAllAdapter(mContext, viewAllResponseDto.getRespData().get(0).getDataList());
                    binding.rvUserPlayLists.setAdapter(mAdapter);
                    // A page of exactly fetchSize items means more may follow. Example: fetchSize
                    // 20 and 20 items moves START_INDEX from 0 to 20 and adds the scroll listener;
                    // 12 items sets isLastPage instead.
                    if (viewAllResponseDto.getRespData().get(0).getDataList().size() == fetchSize) {
                        LIST_SIZE = viewAllResponseDto.getRespData().get(0).getDataList().size();
                        START_INDEX += LIST_SIZE;
                        listeners();
                    } else {
                        isLastPage = true;
                        isLoading = false;
                    }
                    if (mAdapter != null) {
                        mAdapter.SetOnItemClickListener(new AlbumViewAllAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                PlayListDto playlist = mAdapter.getItem(position);
                                ArrayList<Object> albumMap = new ArrayList<>();
                                // Extras are read by position: id, title, artist type, the square
                                // thumbnail or null when there is no thumbnail list, then 0,
                                // false, false, true.
                                albumMap.add(playlist.getPlayListData().getId());
                                albumMap.add(playlist.getPlayListData().getTitle());
                                albumMap.add(playlist.getPlayListData().getArtistType());
                                albumMap.add(playlist.getPlayListData().getContentThumbnailList() == null ? null : playlist.getPlayListData().getContentThumbnailList().getMobileSquare());
                                albumMap.add(0);
                                albumMap.add(false);
                                albumMap.add(false);
                                albumMap.add(true);
                                new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new AlbumDetailFragment().addExtras(albumMap));
                            }
                        });
                    }
                } else {
                    // An unsuccessful or empty first response hides the list, shows the empty
                    // message and stops paging.
                    isLastPage = true;
                    binding.rvUserPlayLists.setVisibility(View.GONE);
                    binding.tvEmptyMessage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(ErrorDto t) {
                dismissWaitDialog();
                // Only server codes 500 and 502 offer the retry dialog. Any other failure just
                // closes the wait dialog and leaves the screen as it is.
                if (t.serverCode == 500 || t.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            // The retry repeats the first-page request. START_INDEX is unchanged,
                            // because it moves only on success.
                            getAlbumData();
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests the page at START_INDEX the same way as getAlbumData but without the wait dialog.
     * Only the delayed scroll trigger calls it, with isLoading already true.
     */
    private void getMoreAlbumData() {
        RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();
        if (userDetails != null) {
            userId = userDetails.getUserId();
        }
        if (configuration != null) {
            fetchSize = configuration.getDefaultFetchSize();
            lang = configuration.getDefaultLang();
            countryId = configuration.getCountryId();
        }
        new GetSectionsContentApi(mContext).getSectionContent(id, userId, START_INDEX, fetchSize, countryId, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object body) {
                // allow the next page to be requested
                isLoading = false;
                ViewAllResponseDto viewAllResponseDto = (ViewAllResponseDto) body;
                // If the response is not a success or holds no list, isLoading is already false and
                // START_INDEX is unchanged, so the next scroll requests the same page again.
                if (viewAllResponseDto.isSuccess() && viewAllResponseDto.getRespData() != null && !viewAllResponseDto.getRespData().isEmpty() && viewAllResponseDto.getRespData().get(0).getDataList() != null) {
                    // Copies the page into a new list before appending it to the adapter.
                    mAdapter.addItems(new ArrayList<>(viewAllResponseDto.getRespData().get(0).getDataList()));
                    // Same full-page rule as the first load. Example: START_INDEX 20 and 20 more
                    // items gives 40; 7 items sets isLastPage, so no further loads start.
                    if (viewAllResponseDto.getRespData().get(0).getDataList().size() == fetchSize) {
                        LIST_SIZE = viewAllResponseDto.getRespData().get(0).getDataList().size();
                        START_INDEX += LIST_SIZE;
                    } else {
                        isLastPage = true;
                        isLoading = false;
                    }
                    if (mAdapter != null) {
                        // Sets the same click behaviour again on the existing adapter, replacing
                        // the listener set after the first page.
                        mAdapter.SetOnItemClickListener((view, position) -> {
                            PlayListDto playlist = mAdapter.getItem(position);
                            ArrayList<Object> albumMap = new ArrayList<>();
                            albumMap.add(playlist.getPlayListData().getId());
                            albumMap.add(playlist.getPlayListData().getTitle());
                            albumMap.add(playlist.getPlayListData().getArtistType());
                            albumMap.add(playlist.getPlayListData().getContentThumbnailList() == null ? null : playlist.getPlayListData().getContentThumbnailList().getMobileSquare());
                            albumMap.add(0);
                            albumMap.add(false);
                            albumMap.add(false);
                            albumMap.add(true);
                            new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new AlbumDetailFragment().addExtras(albumMap));
                        });
                    }
                }
            }

            @Override
            public void onFailure(ErrorDto t) {
                dismissWaitDialog();
                // On 500 or 502, isLoading stays true while the dialog is open, so scrolling
                // starts no other request before the retry.
                if (t.serverCode == 500 || t.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            // The retry asks for the same page again and appends it.
                            getMoreAlbumData();
                        }
                    });
                } else {
                    // the next scroll asks for this page again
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
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {
        if (extras != null && extras.size() > 0) {
            id = (String) extras.get(0);
            title = (String) extras.get(1);
        }
    }
}
