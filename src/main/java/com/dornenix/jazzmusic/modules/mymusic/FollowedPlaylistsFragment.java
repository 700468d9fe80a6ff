/*
 * Lists the playlists a user follows, taking the title, a flag and the playlist rows from extras,
 * and opens a playlist detail screen for the tapped row. Extras must arrive through getExtras
 * before onViewCreated calls initGUI, since the adapter is filled from dataList and taps read it
 * by position. Layout, toolbar background and the hidden toolbar icon follow the same pattern as
 * the other list fragments in this package.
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
import com.dornenix.jazzmusic.genericadapters.FollowedPlayListsAdapter;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.home.PlaylistDetailFragment;

import java.util.ArrayList;

public class FollowedPlaylistsFragment extends BaseToolbarFragment {
    String title;
    boolean isArtist = false;
    FragmentUserplaylistsBinding binding;
    /**
     * The adapter is filled from this list in order, so an adapter position is also a valid index
     * here.
     */
    private ArrayList<ContentDataDto> dataList;
    private FollowedPlayListsAdapter mAdapter;
    private Context mContext;

    private static int FETCH_SIZE = 20;
    private String userId = "";
    private String lang = "en";
    private int countryId = 1;

    private int START_INDEX = 0;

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

        // The adapter is kept across view recreation; clearing it first keeps rows from appearing
        // twice when the view is rebuilt.
        if (mAdapter == null)
            mAdapter = new FollowedPlayListsAdapter(mContext);

        mAdapter.clear();
        mAdapter.addAll(dataList);
        binding.rvUserPlayLists.setAdapter(mAdapter);

        mAdapter.SetOnItemClickListener(new FollowedPlayListsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                ContentDataDto contentDataDto = dataList.get(position);

                // PlaylistDetailFragment reads these nine values by position, so their order must
                // stay as built: title, total content count, playlist image, then 0, false and
                // false, the playlist id, null, and true.
                ArrayList<Object> values = new ArrayList<>();
                values.add(contentDataDto.getTitle());
                values.add(contentDataDto.getTotalContent());
                values.add(contentDataDto.getPlaylistImage());
                values.add(0);
                values.add(false);
                values.add(false);
                values.add(contentDataDto.getId());
                values.add(null);
                values.add(true);

                new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new PlaylistDetailFragment().addExtras(values));
            }
        });
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {
        // Index 0 must be the title String, index 1 a boolean and index 2 an ArrayList of
        // ContentDataDto; a wrong type throws ClassCastException here, and null or empty extras
        // change nothing.
        if (extras != null && extras.size() > 0) {
            title = (String) extras.get(0);
            isArtist = (boolean) extras.get(1);
            dataList = (ArrayList<ContentDataDto>) extras.get(2);
        }
    }
}
