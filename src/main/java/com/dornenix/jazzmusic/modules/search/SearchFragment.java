/*
 * Runs the search screen. Until a keyword is submitted it shows a two-column grid of moods, loaded
 * page by page from the server as the user scrolls. Submitting a keyword calls the search service
 * and shows the result in a pager with Top, Songs, Artists and Albums tabs. The searchResponse
 * field decides which of the two views onViewCreated rebuilds. The paging fields are shared by the
 * first mood load, the scroll listener and the follow-up loads. The cross button clears the result
 * and goes back to the mood grid.
 */
package com.dornenix.jazzmusic.modules.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentSearchBinding;
import com.dornenix.jazzmusic.genericadapters.MoodAdapter;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.MoodApiResponseDto;
import com.dornenix.jazzmusic.models.MoodDetailResponseDto;
import com.dornenix.jazzmusic.models.MoodDto;
import com.dornenix.jazzmusic.models.search.SearchResponse;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.home.PlaylistDetailFragment;
import com.dornenix.jazzmusic.modules.search.responsefragments.SearchAlbumsFragment;
import com.dornenix.jazzmusic.modules.search.responsefragments.SearchArtistsFragment;
import com.dornenix.jazzmusic.modules.search.responsefragments.SearchSongsFragment;
import com.dornenix.jazzmusic.modules.search.responsefragments.TopSearchFragment;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.deviceidentity.DeviceIdentity;
import com.dornenix.jazzmusic.utils.ui.PaginationScrollListener;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.webservices.apis.home.GetAllMoodsApi;
import com.dornenix.jazzmusic.webservices.apis.search.GetContentByMoodApi;
import com.dornenix.jazzmusic.webservices.apis.search.SearchApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Search state lives in fields rather than in the view, so when only the view is recreated, the
 * last result is redrawn from searchResponse instead of being fetched again.
 */
public class SearchFragment extends BaseToolbarFragment {

    private static final String TAG = "SearchFragment";
    /**
     * Created in onCreateView and read by every other method, so none of them may run before the
     * view is inflated.
     */
    FragmentSearchBinding binding;
    /**
     * Set to the host activity in onViewCreated. The mood click handler casts it to
     * AppCompatActivity to navigate.
     */
    private Context mContext;
    private MoodAdapter mAdapter;
    private RecyclerView mRecyclerViewMood;
    /**
     * Fallback request parameters, kept when no stored configuration exists; searchByKeyWord
     * overwrites both from the configuration when one is present.
     */
    private int countryId = 1;
    private String lang = "en";
    /**
     * Null means the mood grid is shown; non-null means results are shown. Search callbacks set or
     * clear it, and the cross button clears it.
     */
    private SearchResponse searchResponse;
    /**
     * Becomes true once a mood page shorter than FETCH_SIZE arrives; after that, loadMoreItems
     * requests nothing more until initMoodsRecyclerView resets it.
     */
    private boolean isLastPage = false;
    /**
     * True from the moment a further page is scheduled until that page's callback clears it; this
     * keeps scroll events from stacking requests.
     */
    private boolean isLoading = false;
    /**
     * Only compared against page sizes; a page of exactly this many moods is taken to mean that
     * more pages may follow.
     */
    private int FETCH_SIZE = 20;
    /**
     * Running count of moods added to the adapter across all pages.
     */
    private int LIST_SIZE = 0;
    /**
     * Offset sent with the next getMoods call. While it is 0, loadMoreItems starts no request.
     */
    private int START_INDEX = 0;
    /**
     * Holds the size of the first page only, and is reported to the scroll listener as the total
     * page count.
     */
    private int TOTAL_CONTENT = 0;
    private GridLayoutManager gridLayoutManager;

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolbarColorAndBacgroundImage(R.drawable.search_bg, R.drawable.toolbar_bg);
        hideToolbar();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before listeners() and initMoodsRecyclerView(), which both use mContext.
        mContext = getActivity();
        listeners();

        // When the fragment instance outlives its view, a stored result is shown again in the
        // pager; otherwise a fresh mood section is built and its first page requested.
        if (searchResponse == null) {
            initMoodsRecyclerView();
            getAllMoodsApi();
        } else {
            initGui();
        }
    }

    private void initGui() {
        // Search callbacks can arrive after the fragment is detached; the pager is not rebuilt
        // then.
        if (getActivity() == null) {
            return;
        }

        // The tab in view is remembered so a new search opens on the same tab. For example, if
        // Artists (2) was showing, the new result also opens on Artists.
        int pre = binding.vpResponse.getCurrentItem();

        binding.llSerchResponse.setVisibility(View.VISIBLE);
        // Dropping the old adapter first makes the pager destroy its current pages, so each tab is
        // built again from the new searchResponse rather than keeping pages that hold the previous
        // result.
        binding.vpResponse.setAdapter(null);
        binding.vpResponse.invalidate();

        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        final ResponsePagerAdapter adapter = new ResponsePagerAdapter(getChildFragmentManager());
        binding.vpResponse.setAdapter(adapter);

        if (pre >= 0) {
            binding.vpResponse.setCurrentItem(pre);
        }
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {

    }

    @Override
    public String getTitle() {
        return "";
    }

    /**
     * Inner class that reads the outer searchResponse when each page is created, so pages built
     * later reflect the latest result.
     */
    public class ResponsePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Four pages, matching cases 0 to 3 in getItem and in getPageTitle.
         */
        private int NUM_ITEMS = 4;

        public ResponsePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // The Top tab receives the whole response, possibly null. The other tabs
                    // receive one list, or null when the response or its data is missing, as after
                    // a failed search.
                    return TopSearchFragment.newInstance(0, searchResponse);
                case 1:
                    return SearchSongsFragment.newInstance(1, searchResponse == null || searchResponse.getRespData() == null ? null : searchResponse.getRespData().getSongs());
                case 2:
                    return SearchArtistsFragment.newInstance(2, searchResponse == null || searchResponse.getRespData() == null ? null : searchResponse.getRespData().getArtist());
                case 3:
                    return SearchAlbumsFragment.newInstance(3, searchResponse == null || searchResponse.getRespData() == null ? null : searchResponse.getRespData().getAlbums());
                default:
                    // Not reached while getCount returns 4.
                    return null;
            }
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.lbl_title_top);
                case 1:
                    return getString(R.string.songs);
                case 2:
                    return getString(R.string.lbl_title_artists);
                case 3:
                    return getString(R.string.lbl_title_albums);
                case 4:
                    return getString(R.string.lbl_title_playlists);
                default:
                    return getString(R.string.lbl_title_top);
            }
        }
    }

    /**
     * Inflates one section with a header and a two-column grid and appends it to searchContent.
     * The adapter starts empty; getAllMoodsApi fills it and attaches it to the grid. Every call
     * appends another section, so the cross button empties searchContent first.
     */
    private void initMoodsRecyclerView() {
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.layout_mood, null);
        mAdapter = new MoodAdapter(mContext, new ArrayList<>());
        // A new section pages from the first mood again.
        START_INDEX = 0;
        LIST_SIZE = 0;
        isLastPage = false;
        TextView tvSectionName = v.findViewById(R.id.tvSectionName);
        tvSectionName.setText(R.string.according_to_mood);
        TextView tvViewAll = v.findViewById(R.id.tvViewAll);
        // The section lists every mood itself, so the view-all link is hidden.
        tvViewAll.setVisibility(View.GONE);
        mRecyclerViewMood = v.findViewById(R.id.rvMediaList);
        mRecyclerViewMood.setLayoutManager(gridLayoutManager);
        // Turning off nested scrolling lets the enclosing scroll container move the grid along
        // with the rest of the page.
        mRecyclerViewMood.setNestedScrollingEnabled(false);
        binding.searchContent.addView(v);
    }

    /**
     * Runs on every onViewCreated, because each new binding holds new views that need their own
     * listeners.
     */
    private void listeners() {

        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Acts on the keyboard's search action, which comes with no key event, and on the
                // Enter key. Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String etString = binding.etSearch.getText().toString().trim();
                    // Text that is empty or only whitespace gets a toast instead of a request.
                    if (etString.length() > 0) {
                        // The cross stays hidden and the progress indicator shows until the search
                        // callback reverses both.
                        binding.ivCross.setVisibility(View.GONE);
                        binding.searchProgress.setVisibility(View.VISIBLE);
                        // Type "all" is passed with the keyword for the Enter or search key.
                        searchByKeyWord(etString, "all");
                        hideKeyBoard();
                    } else {
                        Toast.makeText(mContext, R.string.please_enter_some_text, Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Cross visibility follows the trimmed text, so typing only spaces keeps it
                // hidden.
                String etString = binding.etSearch.getText().toString().trim();
                if (etString.length() > 0) {
                    binding.ivCross.setVisibility(View.VISIBLE);
                } else {
                    binding.ivCross.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        binding.ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires afterTextChanged, which hides the cross.
                binding.etSearch.setText("");
                binding.llSerchResponse.setVisibility(View.GONE);
                // Clearing the result, emptying searchContent, building a fresh mood section
                // (which resets the paging counters) and reloading page 0 return the screen to its
                // starting state.
                searchResponse = null;
                binding.searchContent.removeAllViews();
                initMoodsRecyclerView();
                getAllMoodsApi();
            }
        });

    }

    private void searchByKeyWord(final String key, final String type) {
        String deviceId = DeviceIdentity.getDeviceID(mContext);
        ConfigurationResponseDto configurationResponse = ConfigSharedPref.getConfiguration();
        // Without a stored configuration, the country and language from the last configured
        // request are reused, or the defaults 1 and "en" before any.
        if (configurationResponse != null) {
            countryId = configurationResponse.getCountryId();
            lang = configurationResponse.getDefaultLang();
        }
        new SearchApi(getActivity()).search(type, key, deviceId, lang, 0, 60, countryId, new ICallBackListener() {
            @Override
            public void onSuccess(Object data) {
                // The mood section is removed so only the result pager is shown.
                binding.searchContent.removeAllViews();
                searchResponse = (SearchResponse) data;

                binding.ivCross.setVisibility(View.VISIBLE);
                binding.searchProgress.setVisibility(View.GONE);
                initGui();
            }

            @Override
            public void onFailure(ErrorDto t) {
                // A failure discards any earlier result. initGui still runs below, so the pager
                // shows each tab with null data.
                searchResponse = null;

                binding.ivCross.setVisibility(View.VISIBLE);
                binding.searchProgress.setVisibility(View.GONE);

                // Only server code 500 offers a retry dialog, which repeats the same keyword and
                // type. Other failures end with the empty tabs.
                if (t.serverCode == 500) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            searchByKeyWord(key, type);
                        }
                    });
                }
                binding.searchContent.removeAllViews();
                initGui();
            }
        });
    }

    /**
     * Loads the first mood page at START_INDEX, which is 0 after initMoodsRecyclerView. A wait
     * dialog stays up until either callback runs.
     */
    private void getAllMoodsApi() {
        Log.d(TAG, "getAllMoodsApi: ");
        showWaitDialog();
        new GetAllMoodsApi(mContext).getMoods(START_INDEX, new ICallBackListener() {
            @Override
            public void onSuccess(Object data) {
                Log.d(TAG, "onSuccess: ");
                List<MoodDto> moodsList = ((MoodApiResponseDto) data).getMoodList();
                String lang = ConfigSharedPref.getConfiguration().getDefaultLang();
                if (moodsList != null && moodsList.size() > 0) {
                    Log.d(TAG, "Moodlist.Size: " + moodsList.size());
                    // The cast requires the API to return an ArrayList.
                    mAdapter.addItems((ArrayList<MoodDto>) moodsList);
                    // The adapter is attached only once items exist, so an empty first page leaves
                    // the grid without one.
                    mRecyclerViewMood.setAdapter(mAdapter);
                    mAdapter.setLang(lang);

                    LIST_SIZE = LIST_SIZE + moodsList.size();
                    Log.d(TAG, "LIST_SIZE: " + LIST_SIZE);
                    // Set from this page alone. For example, a first page of 20 gives
                    // TOTAL_CONTENT 20, and later pages do not change it.
                    TOTAL_CONTENT = moodsList.size();
                    Log.d(TAG, "TOTAL_CONTENT: " + TOTAL_CONTENT);
                    // Paging rule for moods: a first page of exactly FETCH_SIZE items means more
                    // may follow, so START_INDEX becomes the next offset, counted from 0. For
                    // example, 20 items give LIST_SIZE 20 and START_INDEX 20. Any shorter page
                    // marks the list as finished.
                    if (LIST_SIZE == FETCH_SIZE) {
                        START_INDEX = moodsList.size();
                        Log.d(TAG, "START_INDEX: " + START_INDEX);
                    } else {
                        isLastPage = true;
                        isLoading = false;
                        Log.d(TAG, "isLastPage: " + isLastPage);
                        Log.d(TAG, "isLoading: " + isLoading);
                    }

                    // A tapped mood opens MoodContentFragment with extras in the order id, then
                    // title.
                    mAdapter.SetOnItemClickListener(new MoodAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            ArrayList<Object> extras = new ArrayList<>();
                            extras.add(mAdapter.getItem(position).getId());
                            extras.add(mAdapter.getItem(position).getTitle());
                            new FragmentUtil((AppCompatActivity) mContext).gotoNextFragment(new MoodContentFragment().addExtras(extras));
                        }
                    });

                    mRecyclerViewMood.addOnScrollListener(new PaginationScrollListener(gridLayoutManager) {
                        @Override
                        protected void loadMoreItems() {
                            Log.d(TAG, "loadMoreItems: ");
                            // Nothing is requested after the last page, while a page is loading,
                            // or when the first page was short and left START_INDEX at 0.
                            if (isLastPage || isLoading || START_INDEX <= 0) {
                                Log.d(TAG, "loadMoreItems: ELSE");
                            } else {
                                Log.d(TAG, "loadMoreItems: IF TRUE");
                                // Setting the flag before the one-second delay keeps scroll events
                                // in that second from scheduling more requests.
                                isLoading = true;
                                Log.d(TAG, "isLoading: " + isLoading);
                                // A Handler built without a Looper uses the calling thread's
                                // looper, here the main thread, so getMoreMoodsApi runs on it.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getMoreMoodsApi();
                                    }
                                }, 1000);
                            }
                        }

                        @Override
                        public int getTotalPageCount() {
                            Log.d(TAG, "getTotalPageCount: ");
                            Log.d(TAG, "TOTAL CONTENT: " + TOTAL_CONTENT);
                            return TOTAL_CONTENT;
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
                // Runs whether or not the page held moods, so the wait dialog never stays after a
                // successful reply.
                dismissWaitDialog();
            }

            @Override
            public void onFailure(ErrorDto t) {
                dismissWaitDialog();
                // The retry reloads at the current START_INDEX, which is still 0 after a failed
                // first load.
                if (t.serverCode == 500) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getAllMoodsApi();
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the next mood page at START_INDEX and appends it to the same adapter without a wait
     * dialog. The scroll listener's flags are updated from the result.
     */
    private void getMoreMoodsApi() {
        Log.d(TAG, "getMoreMoodsApi: ");
        new GetAllMoodsApi(mContext).getMoods(START_INDEX, new ICallBackListener() {
            @Override
            public void onSuccess(Object data) {
                MoodApiResponseDto mMoodListResponse = (MoodApiResponseDto) data;
                Log.d(TAG, "onSuccess: ");
                List<MoodDto> moodsList = mMoodListResponse.getMoodList();
                ConfigSharedPref.getConfiguration().getDefaultLang();
                if (moodsList != null && moodsList.size() > 0) {
                    Log.d(TAG, "moodsList.Size: " + moodsList.size());
                    mAdapter.addItems((ArrayList<MoodDto>) moodsList);
                    isLoading = false;
                    Log.d(TAG, "isLoading: " + isLoading);
                    LIST_SIZE = LIST_SIZE + moodsList.size();
                    Log.d(TAG, "LIST_SIZE: " + LIST_SIZE);
                    // A full page moves the offset to the new total, and a short page ends paging.
                    // For example, with LIST_SIZE 20, a page of 20 gives LIST_SIZE 40 and
                    // START_INDEX 40, while a page of 7 gives LIST_SIZE 27 and marks the last
                    // page.
                    if (FETCH_SIZE == moodsList.size()) {
                        Log.d(TAG, "FETCH_SIZE == moodsList.size()");
                        START_INDEX = LIST_SIZE;
                        Log.d(TAG, "START_INDEX: " + START_INDEX);
                    } else {
                        isLastPage = true;
                        Log.d(TAG, "isLastPage: " + isLastPage);
                    }
                }
            }

            @Override
            public void onFailure(ErrorDto t) {
                // The next scroll asks for the same page again.
                isLoading = false;
            }
        });
    }

    private void getContentByMood(final MoodDto item) {
        ConfigurationResponseDto configurationResponse = ConfigSharedPref.getConfiguration();
        if (configurationResponse != null) {
            countryId = configurationResponse.getCountryId();
            lang = configurationResponse.getDefaultLang();
        }

        showWaitDialog();
        new GetContentByMoodApi(mContext).getMoodContent(item.getId(), 0, 100, countryId, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object data) {
                MoodDetailResponseDto moodDetailResponse = (MoodDetailResponseDto) data;
                if (moodDetailResponse.getRespCode().equals("00")) { //Success Response
                    dismissWaitDialog();

                    ArrayList<ContentDataDto> moodContent = moodDetailResponse.getRespData();
                    ContentDataDto firstContent = moodContent.get(0);

                    ArrayList<Object> extra = new ArrayList<>();
                    extra.add(item.getTitle());
                    extra.add(moodContent.size());
                    extra.add(firstContent.getContentThumbnailList().getMobileSquare());
                    extra.add(0);
                    extra.add(false);
                    extra.add(false);
                    extra.add(0L);
                    extra.add(moodContent);
                    extra.add(false);
                    extra.add(true);

                    new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new PlaylistDetailFragment().addExtras(extra));
                } else { //if Response message on success is other then 00
                    dismissWaitDialog();
                    AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name), moodDetailResponse.getMsg());
                }
            }

            @Override
            public void onFailure(ErrorDto t) {
                dismissWaitDialog();
                if (t.serverCode == 500) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getContentByMood(item);
                        }
                    });
                }
            }
        });
    }

    /**
     * Hides the soft keyboard from whichever view has focus. The catch also covers getActivity
     * returning null after the fragment is detached, which would otherwise throw.
     */
    void hideKeyBoard() {
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
