/*
 * Shows a vertical list of followed artists that the caller hands over in extras, and opens an
 * artist detail screen for the tapped row. getExtras must fill title and artistList before
 * onViewCreated runs initGUI, because the adapter is filled from that list and taps index into it.
 * The shared toolbar look comes from BaseToolbarFragment, with the toolbar icon turned off.
 */
package com.dornenix.jazzmusic.modules.mymusic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentUserplaylistsBinding;
import com.dornenix.jazzmusic.genericadapters.FollowedArtistsAdapter;
import com.dornenix.jazzmusic.models.ArtistDto;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.home.ArtistDetailFragment;

import java.util.ArrayList;

public class FollowedArtistFragment extends BaseToolbarFragment {
    String title;
    FragmentUserplaylistsBinding binding;
    /**
     * The same list the adapter is filled from, so a row position from the adapter is also an
     * index into this list.
     */
    private ArrayList<ArtistDto> artistList;
    private Context mContext;

    private FollowedArtistsAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_userplaylists, container, false);
        setToolbarColorAndBacgroundImage(R.drawable.playlist_bg, R.drawable.toolbar_bg);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initGUI();
    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    private void initGUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        binding.rvUserPlayLists.setLayoutManager(linearLayoutManager);


        // The adapter outlives a recreated view, so it is cleared before addAll; otherwise a
        // second initGUI call would double every row.
        if (mAdapter == null)
            mAdapter = new FollowedArtistsAdapter(mContext);

        mAdapter.clear();
        mAdapter.addAll(artistList);
        binding.rvUserPlayLists.setAdapter(mAdapter);

        mAdapter.SetOnItemClickListener(new FollowedArtistsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Taps index artistList rather than the adapter, which is correct only while the
                // adapter holds exactly these rows in this order.
                ArtistDto artistDto = artistList.get(position);

                // ArtistDetailFragment reads its extras by position: the artist title at index 0
                // and its id at index 1.
                ArrayList<Object> values = new ArrayList<>();
                values.add(artistDto.getTitle());
                values.add(artistDto.getId());

                new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new ArtistDetailFragment().addExtras(values));
            }
        });
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {
        // Expects index 0 to be the title String and index 1 an ArrayList of ArtistDto; a null or
        // empty extras list leaves both fields untouched.
        if (extras != null && extras.size() > 0) {
            title = (String) extras.get(0);
            artistList = (ArrayList<ArtistDto>) extras.get(1);
        }
    }
}
