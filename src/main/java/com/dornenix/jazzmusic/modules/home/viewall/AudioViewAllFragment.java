/*
 * Shows a paged list of songs for one section, given by id and title extras, and plays them when
 * tapped. Each time the view is created, paging is reset, an empty MediaAdapter is built and the
 * first page is fetched through GetSectionsContentApi. Each PlayListDto is unwrapped to its
 * ContentDataDto before it is appended. A full first page installs the scroll listener, which
 * fetches further pages through getMoreSongsData until a page comes back shorter than fetchSize.
 * Tapping a song shows the host activity's player pin and hands the whole loaded list to
 * MusicPlayer, starting at the tapped position.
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
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zallalor.timber.MusicPlayer;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentMediaBinding;
import com.dornenix.jazzmusic.genericadapters.MediaAdapter;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.PlayListDto;
import com.dornenix.jazzmusic.models.PlayListsItem;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.ViewAllResponseDto;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivityBottomNav;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.ui.PaginationScrollListener;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.webservices.apis.home.GetSectionsContentApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;
import java.util.List;

public class AudioViewAllFragment extends BaseToolbarFragment {
    /**
     * An instance field: onViewCreated resets it, as the list starts empty again when the view is
     * made again (back from a screen opened over this one).
     */
    public int START_INDEX = 0;
    /**
     * userId stays empty when no stored user exists; id and title are set only by getExtras.
     */
    private String userId = "", id, title;
    /**
     * These are the defaults used when no stored configuration exists. Both loads replace them
     * from the configuration before every request.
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
     * isLastPage turns true once a page is shorter than fetchSize. Together they gate the scroll
     * listener.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;

    private FragmentMediaBinding binding;
    private Context mContext;

    private MediaAdapter mAdapter;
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_media, container, false);
        setToolbarColorAndBacgroundImage(R.drawable.playlist_bg, R.drawable.toolbar_bg);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // The adapter and binding must exist before the request, because its callbacks write to
        // both. The new adapter is empty, so paging starts from the first item again.
        START_INDEX = 0;
        isLastPage = false;
        isLoading = false;
        initGUI();
        getSongsData();
    }


    /*
     * This method is used to initialize the GUI
     * */
    private void initGUI() {
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.rvMediaList.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and addItems appends to it. getAllItems later returns every
        // song loaded so far, which is the list used for playback.
        mAdapter = new MediaAdapter(mContext);
        binding.rvMediaList.setAdapter(mAdapter);

    }

    /**
     * loadMoreItems also needs START_INDEX above zero. That holds only once the first page came
     * back full, so a short first page never triggers another load.
     */
    private void listeners() {
        binding.rvMediaList.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                if (!isLastPage && !isLoading) {
                    if (START_INDEX > 0) {
                        // isLoading is set before the one-second delay, so scroll events during
                        // the wait cannot schedule a second request for the same offset.
                        isLoading = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getMoreSongsData();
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

    /**
     * Reads the user id and configuration, then shows the wait dialog and requests the first page
     * from START_INDEX. A retry goes through all of this again.
     */
    private void getSongsData() {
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
        showWaitDialog();
        GetSectionsContentApi getSectionsContentApi = new GetSectionsContentApi(mContext);
        getSectionsContentApi.getSectionContent(id, userId, START_INDEX, fetchSize, countryId, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object response) {
                dismissWaitDialog();
                ViewAllResponseDto responseDto = (ViewAllResponseDto) response;
                // The page counts only if the call succeeded and its first item carries a non-null
                // data list. Anything else hides the list and shows the empty message.
                if (responseDto.isSuccess() && responseDto.getRespData() != null && !responseDto.getRespData().isEmpty() && responseDto.getRespData().get(0).getDataList() != null) {
                    ArrayList<ContentDataDto> songList = new ArrayList<>();
                    PlayListsItem dto = responseDto.getRespData().get(0);
                    List<PlayListDto> dataList = dto.getDataList();

                    // Only the ContentDataDto inside each entry goes into the adapter, so songList
                    // has exactly as many items as dataList.
                    for (PlayListDto data : dataList) {
                        songList.add(data.getPlayListData());
                    }

                    mAdapter.addItems(songList);

                    // With fetchSize 20, a first page of 20 songs moves START_INDEX from 0 to 20
                    // for the next request. A page of 7 marks the last page and leaves the offset
                    // where it is.
                    if (songList.size() == fetchSize) {
                        LIST_SIZE = songList.size();

                        START_INDEX = START_INDEX + LIST_SIZE;
                    } else {
                        isLastPage = true;
                        isLoading = false;
                    }
                    // The scroll listener is added only after the first page is in the adapter, so
                    // paging cannot start before it.
                    listeners();

                    mAdapter.SetOnItemClickListener(new MediaAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            try {
                                // The player receives every song loaded so far, so the adapter
                                // position is also the start index in that list. Songs from later
                                // pages are included only if they were loaded before the tap.
                                ArrayList<ContentDataDto> allMedias = mAdapter.getAllItems();
                                // Only a DashboardActivity or BaseActivityBottomNav host gets the
                                // player pin shown; any other host just starts playback.
                                if (getActivity() instanceof DashboardActivity) {
                                    ((DashboardActivity) getActivity()).showPlayerPin();
                                } else if (getActivity() instanceof BaseActivityBottomNav) {
                                    ((BaseActivityBottomNav) getActivity()).showPlayerPin();
                                }
                                MusicPlayer.playSingle(allMedias, position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });
                } else { //if no data found
                    binding.rvMediaList.setVisibility(View.GONE);
                    binding.tvEmptyMessage.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                dismissWaitDialog();
                // Only server codes 500 and 502 offer a retry, and the positive button runs the
                // whole first load again. Other failures just close the dialog, leaving the list
                // empty without the empty message.
                if (errorDto.serverCode == 500 || errorDto.serverCode == 502) {
                    final ConfirmOrCancelDialogListener listener = new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getSongsData();
                        }

                    };
                    AlertOP.showInternetAlert(mContext, listener);
                }
            }
        });

    }

    /**
     * Unlike the first load, this shows no wait dialog. It reads the user id and configuration
     * again before every page, so fetchSize, and with it the full-page test below, follows the
     * current configuration.
     */
    private void getMoreSongsData() {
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
                ViewAllResponseDto responseDto = (ViewAllResponseDto) response;
                if (responseDto.isSuccess() && responseDto.getRespData() != null && !responseDto.getRespData().isEmpty() && responseDto.getRespData().get(0).getDataList() != null) {
                    ArrayList<ContentDataDto> songList = new ArrayList<>();
                    PlayListsItem dto = responseDto.getRespData().get(0);
                    List<PlayListDto> dataList = dto.getDataList();

                    for (PlayListDto data : dataList) {
                        songList.add(data.getPlayListData());
                    }
                    mAdapter.addItems(songList);
                    // isLoading is cleared before the size check, so the listener may schedule the
                    // next page as soon as this one is appended.
                    isLoading = false;

                    // With fetchSize 20 and START_INDEX 20, a page of 20 songs moves the offset to
                    // 40. Fewer songs end paging.
                    if (fetchSize == songList.size()) {
                        LIST_SIZE = songList.size();

                        START_INDEX = START_INDEX + LIST_SIZE;
                    } else {
                        isLastPage = true;
                    }
                } else {
                    // The loaded songs stay; the next scroll asks for this page again.
                    isLoading = false;
                }

            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                // No wait dialog was shown for this request, so none is dismissed here. Only 500
                // and 502 offer the retry, and isLoading stays true while that alert is pending.
                if (errorDto.serverCode == 500 || errorDto.serverCode == 502) {
                    final ConfirmOrCancelDialogListener listener = new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            // The retry asks for the same page again and appends it.
                            getMoreSongsData();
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
