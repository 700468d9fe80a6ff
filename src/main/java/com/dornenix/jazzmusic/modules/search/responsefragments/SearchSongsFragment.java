/*
 * Lists song search results and, on a tap, starts playback from the tapped song. newInstance
 * stores the list under "data". onCreateView hides the toolbar and inflates the shared layout,
 * then onViewCreated sets the context and calls initGui to fill a MediaAdapter. The click handler
 * rebuilds audioSongsList from the adapter's items and shows the player pin on the host activity.
 * It then passes that list and the tapped song's index to MusicPlayer.playSingle.
 */
package com.dornenix.jazzmusic.modules.search.responsefragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zallalor.timber.MusicPlayer;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentSearchResponseBinding;
import com.dornenix.jazzmusic.genericadapters.MediaAdapter;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivityBottomNav;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;

import java.util.ArrayList;

public class SearchSongsFragment extends BaseToolbarFragment {

    FragmentSearchResponseBinding binding;
    private Context mContext;
    /**
     * Rebuilt from scratch on every tap and holds only items whose content type is non-empty.
     */
    private ArrayList<ContentDataDto> audioSongsList;

    public static SearchSongsFragment newInstance(int key, ArrayList<ContentDataDto> data) {
        Bundle sendBundle = new Bundle();
        SearchSongsFragment searchSongsFragment = new SearchSongsFragment();
        sendBundle.putParcelableArrayList("data", data);
        searchSongsFragment.setArguments(sendBundle);
        return searchSongsFragment;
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
    }

    private void initGui() {
        //1. get data frm extras
        //2. apply adapter
        ArrayList<ContentDataDto> data = getArguments().getParcelableArrayList("data");
        MediaAdapter adapter = new MediaAdapter(mContext);
        // A null or empty list shows the empty message; otherwise every item goes to the adapter.
        if (data != null && data.size() > 0) {
            binding.tvEmptyMessage.setVisibility(View.GONE);
            adapter.addAll(data);
        } else {
            binding.tvEmptyMessage.setVisibility(View.VISIBLE);
        }
        binding.rvSearchResponse.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        binding.rvSearchResponse.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Reads the adapter's current items rather than the arguments, so playback uses
                // whatever the adapter holds at tap time.
                ArrayList<ContentDataDto> allItems=adapter.getAllItems();
                if(allItems!=null && allItems.size()>0){
                    // queue only items that have a content type, with playing state reset
                    audioSongsList=new ArrayList<>();
                    // Items with a null or empty content type are left out of the queue. Each kept
                    // item has its playing flag cleared on the same object the adapter holds.
                    for(int i=0; i<allItems.size(); i++){
                        if(!TextUtils.isEmpty(allItems.get(i).getContentType())){
                            allItems.get(i).setPlaying(false);
                            audioSongsList.add(allItems.get(i));
                        }
                    }
                    // The player pin is shown only when the host is one of these two activity
                    // types; with any other host, playback still starts but no pin is shown.
                    if (getActivity() instanceof DashboardActivity) {
                        ((DashboardActivity) getActivity()).showPlayerPin();
                    }else if (getActivity() instanceof BaseActivityBottomNav){
                        ((BaseActivityBottomNav) getActivity()).showPlayerPin();
                    }
                    // The index is taken in the filtered list, not the adapter. For example, with
                    // A (no type), B and C, tapping C (pos 2) gives index 1 in [B, C]. If the
                    // tapped item itself was filtered out, indexOf returns -1 and that value is
                    // passed on.
                    int position = audioSongsList.indexOf(allItems.get(pos));
                    MusicPlayer.playSingle(audioSongsList, position);
                }
            }
        });
    }
}
