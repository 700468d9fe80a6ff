/*
 * Shows a paged vertical list of artists for one section, whose id and title arrive as extras.
 * Each time the view is created, onViewCreated resets the paging state, builds an empty adapter
 * and asks GetSectionsContentApi for the first page from offset zero. A full first page moves the
 * offset forward and installs the scroll listener, which later calls getMoreArtistData for each
 * further page. Pages are appended to the adapter until one comes back shorter than fetchSize,
 * which marks the last page. Tapping an artist opens ArtistDetailFragment with that item's id.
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

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentUserplaylistsBinding;
import com.dornenix.jazzmusic.genericadapters.ArtistViewAllAdapter;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.PlayListDto;
import com.dornenix.jazzmusic.models.PlayListsItem;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.ViewAllResponseDto;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.home.ArtistDetailFragment;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.ui.PaginationScrollListener;
import com.dornenix.jazzmusic.utils.ui.SpacesItemDecoration;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.webservices.apis.home.GetSectionsContentApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;
import java.util.List;

public class ArtistsViewAllFragment extends BaseToolbarFragment {
    /**
     * userId stays empty when no stored user exists; id and title are set only by getExtras.
     */
    private String userId = "", id, title;
    /**
     * Offset of the next page to request. Because it is static, every instance of this class
     * shares one value, so onViewCreated sets it back to zero before each first load.
     */
    public static int START_INDEX = 0;
    /**
     * These are the defaults used when no stored configuration exists. getArtistData replaces all
     * three from the configuration, and getMoreArtistData reuses whatever the first load left
     * here.
     */
    private int countryId = 1;
    private String lang = "en";
    private int fetchSize = 20;
    /**
     * Size of the last full page; it is the amount added to START_INDEX.
     */
    private int LIST_SIZE = 0;

    /**
     * isLoading is true from the moment a further page is scheduled until its answer is handled.
     * isLastPage turns true once a page is shorter than fetchSize. The scroll listener reads both
     * to decide whether to load more.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;

    private FragmentUserplaylistsBinding binding;
    private Context mContext;

    private ArtistViewAllAdapter mAdapter;
    LinearLayoutManager linearLayoutManager;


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
        // Expects the section id at index 0 and the title at index 1, so a list with one item
        // would fail on get(1). With null or empty extras, id and title stay null.
        if (extras != null && extras.size() > 0) {
            id = (String) extras.get(0);
            title = (String) extras.get(1);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_userplaylists, container, false);
        setToolbarColorAndBacgroundImage(R.drawable.playlist_bg, R.drawable.toolbar_bg);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // the adapter starts empty, so paging starts from the first item again
        START_INDEX = 0;
        isLastPage = false;
        isLoading = false;
        initGUI();
        getArtistData();
    }


    /*
     * This method is used to initialize the GUI
     * */
    private void initGUI() {
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.rvUserPlayLists.setLayoutManager(linearLayoutManager);
        int spaceEachItem = 25;
        binding.rvUserPlayLists.addItemDecoration(new SpacesItemDecoration(spaceEachItem));
        // The adapter starts empty, and each page's addItems call appends to it.
        mAdapter = new ArtistViewAllAdapter(mContext);
        binding.rvUserPlayLists.setAdapter(mAdapter);

    }

    /**
     * loadMoreItems also needs START_INDEX above zero. That holds only once the first page came
     * back full, so a short first page never triggers another load.
     */
    private void listeners() {
        binding.rvUserPlayLists.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                if (!isLastPage && !isLoading) {
                    if (START_INDEX > 0) {
                        // isLoading is set before the one-second delay, so scroll events during
                        // the wait cannot schedule a second request for the same offset.
                        isLoading = true;
                        new Handler().postDelayed(() -> getMoreArtistData(), 1000);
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

    /**
     * Loads the first page from START_INDEX and shows the wait dialog until the answer arrives.
     * The user id and configuration are read again on each call, retries included.
     */
    private void getArtistData() {
        showWaitDialog();

        RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configurationResponseDto = ConfigSharedPref.getConfiguration();

        if (userDetails != null) {
            userId = userDetails.getUserId();
        }

        if (configurationResponseDto != null) {
            fetchSize = configurationResponseDto.getDefaultFetchSize();
            lang = configurationResponseDto.getDefaultLang();
            countryId = configurationResponseDto.getCountryId();
        }

        GetSectionsContentApi getSectionsContentApi = new GetSectionsContentApi(mContext);
        getSectionsContentApi.getSectionContent(id, userId, START_INDEX, fetchSize, countryId, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object response) {
                dismissWaitDialog();
                ViewAllResponseDto responseDto = (ViewAllResponseDto) response;
                // The page counts only if the call succeeded and its first item carries a non-null
                // data list. Anything else hides the list and shows the empty message instead.
                if (responseDto.isSuccess() && responseDto.getRespData() != null && !responseDto.getRespData().isEmpty() && responseDto.getRespData().get(0).getDataList() != null) {
                    PlayListsItem dto = responseDto.getRespData().get(0);
                    List<PlayListDto> dataList = dto.getDataList();
                    mAdapter.addItems(dataList);

                    // A page exactly fetchSize long is treated as full. With fetchSize 20, a first
                    // page of 20 moves START_INDEX from 0 to 20, so the next request starts there.
                    // A page of 13 marks the last page and the offset stays put.
                    if (dataList.size() == fetchSize) {
                        LIST_SIZE = dataList.size();
                        START_INDEX = START_INDEX + LIST_SIZE;
                    } else {
                        isLastPage = true;
                        isLoading = false;
                    }
                    // The scroll listener is added here rather than in initGUI, so paging begins
                    // only once the first page is in the adapter.
                    listeners();

                    mAdapter.SetOnItemClickListener(new ArtistViewAllAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // ArtistDetailFragment receives an empty string at index 0 and the
                            // tapped item's playlist id at index 1. mContext must be an
                            // AppCompatActivity for the cast to work.
                            ArrayList<Object> listInTransfer = new ArrayList<>();
                            listInTransfer.add("");
                            listInTransfer.add(mAdapter.getItem(position).getPlayListData().getId());
                            new FragmentUtil((AppCompatActivity) mContext).addNextFragment(new ArtistDetailFragment().addExtras(listInTransfer));
                        }
                    });
                } else { //if no data found
                    binding.rvUserPlayLists.setVisibility(View.GONE);
                    binding.tvEmptyMessage.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                dismissWaitDialog();
                // Only server codes 500 and 502 offer a retry, and the positive button runs the
                // whole first load again, wait dialog included. Other failures just close the
                // dialog, leaving the list empty without the empty message.
                if (errorDto.serverCode == 500 || errorDto.serverCode == 502) {
                    final ConfirmOrCancelDialogListener listener = new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getArtistData();
                        }

                    };
                    AlertOP.showInternetAlert(mContext, listener);
                }
            }
        });

    }

    /**
     * Fetches the page at START_INDEX and appends it. isLoading is cleared once the page is
     * answered, except while the retry alert asks for it again.
     */
    private void getMoreArtistData() {
        // Reuses the section id, user id, fetch size, country and language stored by the first
        // load rather than reading them again.
        GetSectionsContentApi getSectionsContentApi = new GetSectionsContentApi(mContext);
        getSectionsContentApi.getSectionContent(id, userId, START_INDEX, fetchSize, countryId, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object response) {
                dismissWaitDialog();
                ViewAllResponseDto responseDto = (ViewAllResponseDto) response;
                if (responseDto.isSuccess() && responseDto.getRespData() != null && !responseDto.getRespData().isEmpty() && responseDto.getRespData().get(0).getDataList() != null) {
                    PlayListsItem dto = responseDto.getRespData().get(0);
                    List<PlayListDto> dataList = dto.getDataList();
                    mAdapter.addItems(dataList);
                    isLoading = false;

                    // A short page stops paging for good. A full one moves the offset forward, for
                    // example from 20 to 40 with fetchSize 20.
                    if (fetchSize == dataList.size()) {
                        LIST_SIZE = dataList.size();
                        START_INDEX = START_INDEX + LIST_SIZE;
                    } else {
                        isLastPage = true;
                    }
                } else {
                    // The loaded artists stay; the next scroll asks for this page again.
                    isLoading = false;
                }

            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                dismissWaitDialog();
                if (errorDto.serverCode == 500 || errorDto.serverCode == 502) {
                    final ConfirmOrCancelDialogListener listener = new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            // The retry asks for the same page again and appends it.
                            getMoreArtistData();
                        }

                    };
                    AlertOP.showInternetAlert(mContext, listener);
                } else {
                    // the next scroll asks for this page again
                    isLoading = false;
                }
            }
        });

    }


}
