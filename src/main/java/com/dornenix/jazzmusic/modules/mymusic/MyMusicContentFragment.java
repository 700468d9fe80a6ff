/*
 * Shows a list of albums that arrive as a JSON string in extras, and opens an album detail screen
 * for the tapped row. getExtras parses the JSON into audioList, which initGUI then loads into the
 * adapter, so extras have to be delivered before onViewCreated. Taps read the row from audioList
 * by position and pass its fields to AlbumDetailFragment. Layout, toolbar background and the
 * hidden toolbar icon match the other list fragments in this package.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentUserplaylistsBinding;
import com.dornenix.jazzmusic.genericadapters.MyMusicContentAdapter;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.home.AlbumDetailFragment;
import com.dornenix.jazzmusic.utils.views.SnackBarUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MyMusicContentFragment extends BaseToolbarFragment {
    String title;
    boolean isArtist = false;
    FragmentUserplaylistsBinding binding;
    /**
     * Built by Gson in getExtras; the adapter is filled from it in order, so adapter positions
     * index straight into it.
     */
    private ArrayList<ContentDataDto> audioList;

    private Context mContext;
    private MyMusicContentAdapter mAdapter;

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


        // The adapter is kept across view recreation and refilled from scratch, so rebuilding the
        // view shows each album once, not twice.
        if (mAdapter == null)
            mAdapter = new MyMusicContentAdapter(mContext);

        mAdapter.clear();
        mAdapter.addAll(audioList);
        binding.rvUserPlayLists.setAdapter(mAdapter);

        mAdapter.SetOnItemClickListener(new MyMusicContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ContentDataDto contentDataDto = audioList.get(position);
                // A null entry in the parsed JSON array shows up here as a null element; a
                // snackbar is shown instead of opening the detail screen.
                if(contentDataDto == null){
                    SnackBarUtil.showSnackbar(mContext, getString(R.string.something_went_wrong), false);
                    return;
                }

                // AlbumDetailFragment reads these by position: album id, title, an empty string,
                // the mobile square thumbnail, follower count, followed flag and liked flag.
                ArrayList<Object> values = new ArrayList<>();
                values.add(contentDataDto.getId());
                values.add(contentDataDto.getTitle());
                values.add("");
                values.add(contentDataDto.getContentThumbnailList().getMobileSquare());
                values.add(contentDataDto.getTotalFollowers());
                values.add(contentDataDto.isFollowed());
                values.add(contentDataDto.isliked());
                new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new AlbumDetailFragment().addExtras(values));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {
        // Expects index 0 to be the title String, index 1 a boolean and index 2 a JSON array
        // string; null or empty extras leave audioList unset.
        if (extras != null && extras.size() > 0) {
            title = (String) extras.get(0);
            isArtist = (boolean) extras.get(1);

            String data = (String) extras.get(2);
            // The TypeToken carries the full generic list type, which a plain class literal cannot
            // because of erasure; without it Gson would build maps instead of ContentDataDto rows.
            Type type = new TypeToken<ArrayList<ContentDataDto>>() {
            }.getType();
            audioList = new Gson().fromJson(data, type);
        }
    }
}
