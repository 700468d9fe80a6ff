/*
 * Shows artist search results from the fragment arguments in a FollowedArtistsAdapter and opens
 * ArtistDetailFragment for the tapped artist. newInstance stores the list under "data".
 * onCreateView hides the toolbar and inflates the shared search-response layout. onViewCreated
 * sets the context before initGui builds the list, the empty-message state and the click handling.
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
import com.dornenix.jazzmusic.genericadapters.FollowedArtistsAdapter;
import com.dornenix.jazzmusic.models.ArtistDto;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.home.ArtistDetailFragment;

import java.util.ArrayList;

public class SearchArtistsFragment extends BaseToolbarFragment{

    /**
     * Assigned in onCreateView and used by initGui, which runs later from onViewCreated.
     */
    FragmentSearchResponseBinding binding;
    private Context mContext;

    /**
     * The list is stored under "data", the key initGui reads back from the arguments.
     */
    public static SearchArtistsFragment newInstance(int key, ArrayList<ArtistDto> data) {
        Bundle sendBundle = new Bundle();
        SearchArtistsFragment searchArtistsFragment = new SearchArtistsFragment();
        sendBundle.putParcelableArrayList("data", data);
        searchArtistsFragment.setArguments(sendBundle);
        return searchArtistsFragment;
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
        // The toolbar is styled and then hidden, so the artist results are shown without it.
        setToolbarColorAndBacgroundImage(0, R.drawable.toolbar_bg);
        hideToolbar();
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_search_response, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initGui();
        listeners();
    }

    private void initGui() {
        //1. get data frm extras
        //2. apply adapter
        ArrayList<ArtistDto> data = getArguments().getParcelableArrayList("data");
        FollowedArtistsAdapter adapter = new FollowedArtistsAdapter(mContext);
        // A null or empty list shows the empty message; the adapter is still attached below,
        // holding no items.
        if (data != null && data.size() > 0) {
            binding.tvEmptyMessage.setVisibility(View.GONE);
            adapter.addAll(data);
        } else {
            binding.tvEmptyMessage.setVisibility(View.VISIBLE);
        }
        binding.rvSearchResponse.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        binding.rvSearchResponse.setAdapter(adapter);

        adapter.SetOnItemClickListener(new FollowedArtistsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // A null item returns early, so no detail screen is opened for that tap.
                ArtistDto artistDto = adapter.getItem(pos);
                if (artistDto == null) {
                    return;
                }
                // The extras order is title, then id, the reverse of the album extras, so
                // ArtistDetailFragment receives the title at index 0 and the id at index 1.
                ArrayList<Object> arrayList = new ArrayList<>();
                arrayList.add(artistDto.getTitle());
                arrayList.add(artistDto.getId());
                // The cast throws ClassCastException if the host is not an AppCompatActivity.
                new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new ArtistDetailFragment().addExtras(arrayList));
            }
        });
    }

    private void listeners() {
    }
}
