/*
 * Shows one banner image and decides what a tap on it does from the banner's type. newInstance
 * stores the BannerDataDto as JSON in the arguments, and onCreate turns it back into an object
 * with Gson. onCreateView keeps the inflater's context, and onViewCreated loads the image and sets
 * the click handler. A VIDEO tap pauses music that is playing and opens the video player through
 * addExoPayerFragment. An ALBUM tap opens an album detail screen, a FULLTRACK tap plays the single
 * track after a one-second delay, and any other type does nothing.
 */
package com.dornenix.jazzmusic.modules.home.banner;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallalor.timber.MusicPlayer;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.BannerDataDto;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.home.AlbumDetailFragment;
import com.dornenix.jazzmusic.modules.videoplayer.VideoFragment;
import com.dornenix.jazzmusic.utils.ui.ImageBindingUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class TopBannerFragment extends Fragment {

    /**
     * Key under which newInstance writes the banner JSON and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    private BannerDataDto bannerBO;
    private Context context;

    public TopBannerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory, not the constructor. The banner is kept as a JSON string in the arguments,
     * so a fragment the system recreates through the empty constructor can rebuild bannerBO in
     * onCreate.
     */
    public static TopBannerFragment newInstance(BannerDataDto bannerBO) {
        TopBannerFragment fragment = new TopBannerFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        args.putString(ARG_PARAM1, gson.toJson(bannerBO));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The TypeToken gives Gson the BannerDataDto type to build. The type is not generic,
            // so this is the same as passing the class itself.
            Type listType = new TypeToken<BannerDataDto>() {
            }.getType();
            String json = getArguments().getString(ARG_PARAM1);
            Gson gson = new Gson();
            bannerBO = gson.fromJson(json, listType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // addExoPayerFragment later casts this context to AppCompatActivity to navigate.
        context = inflater.getContext();
        return inflater.inflate(R.layout.fragment_top_banner, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProgressBar pbImageLoader = view.findViewById(R.id.pbImageLoader);
        ImageView ivBanner = view.findViewById(R.id.iv_banner);
        try {
            // The same drawable is passed for both fallback image slots, and the progress bar is
            // handed to the loader while the image loads.
            ImageBindingUtils.loadImage(ivBanner, bannerBO.getImageName(), pbImageLoader, R.drawable.horizontal, R.drawable.horizontal);
            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A banner with no type gets no action. The string switch compares with
                    // equals, so the case labels must match exactly, including upper case.
                    if (bannerBO.getType() != null) {
                        ContentDataDto bannerContent = bannerBO.getBannerContent();
                        switch (bannerBO.getType()) {
                            case "VIDEO":
                                ArrayList<ContentDataDto> songList = new ArrayList<>();
                                // Only a positive video id counts as playable. songList then holds
                                // zero or one item, and the size check below skips the player when
                                // it is empty.
                                if (bannerContent.getVideoId() > 0) {
                                    songList.add(bannerContent);
                                }
                                if (songList.size() > 0) {
                                    // playOrPause toggles playback, so it is called only while
                                    // music is playing. The effect is a pause before the video
                                    // opens.
                                    if (MusicPlayer.isPlaying()) {
                                        MusicPlayer.playOrPause();
                                    }
                                    addExoPayerFragment(0, songList);
                                }
                                break;
                            case "ALBUM":
                                if (bannerBO != null) {
                                    // AlbumDetailFragment reads these extras by position: album
                                    // id, title, type, image name, then 0, false, false, true. The
                                    // order must match what addExtras expects.
                                    ArrayList<Object> aplbumMap = new ArrayList<>();
                                    aplbumMap.add(bannerBO.getAlbumId());
                                    aplbumMap.add(bannerBO.getTitle());
                                    aplbumMap.add(bannerBO.getType());
                                    aplbumMap.add(bannerBO.getImageName());
                                    aplbumMap.add(0);
                                    aplbumMap.add(false);
                                    aplbumMap.add(false);
                                    aplbumMap.add(true);
                                    new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new AlbumDetailFragment().addExtras(aplbumMap));
                                }
                                break;
                            case "FULLTRACK":
                                final ArrayList<ContentDataDto> tracksList = new ArrayList<>();
                                tracksList.add(bannerContent);
                                // A Handler created on the main thread posts to the main looper,
                                // so playSingle runs there about 1000 ms after the tap.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        MusicPlayer.playSingle(tracksList, 0);
                                    }
                                }, 1000);
                                break;
                        }
                    }
                }
            });
        } catch (Exception | OutOfMemoryError in) {
        }
    }

    /**
     * Builds the video player extras from songList at index, in this order: album id, false, video
     * id. It then navigates with gotoPlayerFragment. The VIDEO case passes index 0, which is the
     * only item.
     */
    private void addExoPayerFragment(int index, ArrayList<ContentDataDto> songList) {
        ContentDataDto videoContentData = songList.get(index);
        if (videoContentData != null) {
            ArrayList<Object> bundle = new ArrayList<>();
            bundle.add(videoContentData.getAlbumId());
            bundle.add(false);
            bundle.add(videoContentData.getVideoId());
            new FragmentUtil((AppCompatActivity) context).gotoPlayerFragment(new VideoFragment().addExtras(bundle));
        }
    }
}
