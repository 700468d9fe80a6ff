/*
 * Shows album search results passed in through the fragment arguments and opens an album detail
 * screen when a row is tapped. newInstance stores the result list in a Bundle under "data".
 * onCreateView hides the toolbar and inflates the shared search-response layout. onViewCreated
 * captures the host activity as context, then initGui reads the list back, fills a
 * MyMusicContentAdapter and toggles the empty message. The row click handler packs fields of the
 * tapped album into a positional list for AlbumDetailFragment.addExtras.
 */
package com.dornenix.jazzmusic.modules.search.responsefragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentSearchResponseBinding;
import com.dornenix.jazzmusic.genericadapters.MyMusicContentAdapter;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.home.AlbumDetailFragment;

import java.util.ArrayList;

public class SearchAlbumsFragment extends BaseToolbarFragment{

    /**
     * Assigned in onCreateView and read in initGui, so it is null until the view has been created.
     */
    FragmentSearchResponseBinding binding;
    private Context mContext;

    /**
     * The list goes into the arguments under the key "data", the same key initGui reads back; a
     * null list is stored as null and later shows the empty message.
     */
    public static SearchAlbumsFragment newInstance(int key, ArrayList<ContentDataDto> data) {
        Bundle sendBundle = new Bundle();
        SearchAlbumsFragment searchAlbumsFragment = new SearchAlbumsFragment();
        sendBundle.putParcelableArrayList("data", data);
        searchAlbumsFragment.setArguments(sendBundle);
        return searchAlbumsFragment;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The toolbar is styled and then hidden, so this result list is shown without it.
        setToolbarColorAndBacgroundImage(0, R.drawable.toolbar_bg);
        hideToolbar();
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_search_response, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before initGui, because the adapter and the layout manager are both built
        // with this context.
        mContext = getActivity();
        initGui();
        listeners();
    }

    private void initGui() {
        //1. get data frm extras
        //2. apply adapter
        ArrayList<ContentDataDto> data = getArguments().getParcelableArrayList("data");
        MyMusicContentAdapter adapter = new MyMusicContentAdapter(mContext);
        // A null list or one with zero items shows the empty message; otherwise the message is
        // hidden and every item is added to the adapter.
        if (data != null && data.size() > 0) {
            binding.tvEmptyMessage.setVisibility(View.GONE);
            adapter.addAll(data);
        } else {
            binding.tvEmptyMessage.setVisibility(View.VISIBLE);
            binding.rvSearchResponse.setAdapter(null);
        }
        // The layout manager and adapter are attached after both branches, so an empty result
        // still ends with an attached adapter that holds no items.
        binding.rvSearchResponse.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        binding.rvSearchResponse.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MyMusicContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                ContentDataDto contentDataDto = adapter.getItem(pos);
                // The extras are positional, in the order id, title, total content, square
                // thumbnail, total followers, followed, liked, and AlbumDetailFragment receives
                // them in exactly this order.
                ArrayList<Object> arrayList = new ArrayList<>();
                arrayList.add(contentDataDto.getId());
                arrayList.add(contentDataDto.getTitle());
                arrayList.add(contentDataDto.getTotalContent());
                // An empty string fills the thumbnail slot when there is no thumbnail list, so
                // total followers still lands at index 4 and the two flags at 5 and 6.
                if(contentDataDto.getContentThumbnailList()!=null){
                    arrayList.add(contentDataDto.getContentThumbnailList().getMobileSquare());
                }else{
                    arrayList.add("");
                }
                arrayList.add(contentDataDto.getTotalFollowers());
                arrayList.add(contentDataDto.isFollowed());
                arrayList.add(contentDataDto.isliked());
                // The cast throws ClassCastException if the host activity is not an
                // AppCompatActivity.
                new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new AlbumDetailFragment().addExtras(arrayList));
            }
        });
    }

    private void listeners() {
    }
}
