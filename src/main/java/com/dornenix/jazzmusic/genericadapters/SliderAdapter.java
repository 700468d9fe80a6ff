/*
 * Holds a list of banners and turns each into a slider page. renewItems swaps the list and tells
 * the slider to redraw; getCount and onBindViewHolder both read that same list. Each page comes
 * from item_slider, and its holder keeps the image view and progress bar. onBindViewHolder loads
 * the banner image and sets a click listener for that banner. On a tap, the banner's type string
 * decides the action: FragmentUtil opens a screen, or MusicPlayer plays a track.
 */
package com.dornenix.jazzmusic.genericadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.zallalor.timber.MusicPlayer;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.BannerDataDto;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.home.AlbumDetailFragment;
import com.dornenix.jazzmusic.modules.videoplayer.VideoFragment;
import com.dornenix.jazzmusic.utils.ui.ImageBindingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the home banner slider, one banner each. Tapping a banner opens a video, opens an album
 * or plays a track, depending on the banner type.
 */
public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterVH> {

    private Context context;
    /**
     * Starts empty, so getCount returns 0 until renewItems is called.
     */
    private List<BannerDataDto> mSliderItems = new ArrayList<>();

    /**
     * The context is the hosting activity; navigation casts it to AppCompatActivity.
     */
    public SliderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the banners shown and redraws the slider.
     */
    public void renewItems(List<BannerDataDto> sliderItems) {
        // Keeps the caller's list itself rather than a copy. The argument must not be null,
        // because getCount calls size() on it.
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the slider adds the page view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_slider, parent, false);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        // Final so the anonymous listener can capture it; each listener is tied to the banner at
        // this position when bound.
        final BannerDataDto bannerBO = mSliderItems.get(position);
        ImageBindingUtils.loadImage(viewHolder.ivBanner, bannerBO.getImageName(), viewHolder.pbImageLoader, R.drawable.horizontal, R.drawable.horizontal);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A banner with a null type does nothing on tap; a switch on a null String would
                // throw NullPointerException.
                if (bannerBO.getType() != null) {
                    // Only the VIDEO and FULLTRACK cases use this; ALBUM reads the banner's own
                    // fields.
                    ContentDataDto bannerContent = bannerBO.getBannerContent();
                    // String cases match by equals and are case-sensitive; any other type falls
                    // through and does nothing.
                    switch (bannerBO.getType()) {
                        case "VIDEO":
                            // Only content with a positive video id is opened.
                            if (bannerContent.getVideoId() > 0) {
                                // If a track is playing, playOrPause is called before the video
                                // screen opens.
                                if (MusicPlayer.isPlaying()) {
                                    MusicPlayer.playOrPause();
                                }
                                // Video extras: album id, false, video id.
                                ArrayList<Object> bundle = new ArrayList<>();
                                bundle.add(bannerContent.getAlbumId());
                                bundle.add(false);
                                bundle.add(bannerContent.getVideoId());
                                // The cast throws ClassCastException unless the constructor was
                                // given an AppCompatActivity.
                                new FragmentUtil((AppCompatActivity) context).gotoPlayerFragment(new VideoFragment().addExtras(bundle));
                            }
                            break;
                        case "ALBUM":
                            // Album detail extras: id, title, type, image, then 0, false, false,
                            // true.
                            ArrayList<Object> albumMap = new ArrayList<>();
                            albumMap.add(bannerBO.getAlbumId());
                            albumMap.add(bannerBO.getTitle());
                            albumMap.add(bannerBO.getType());
                            albumMap.add(bannerBO.getImageName());
                            albumMap.add(0);
                            albumMap.add(false);
                            albumMap.add(false);
                            albumMap.add(true);
                            new FragmentUtil((AppCompatActivity) context).addNextFragment(new AlbumDetailFragment().addExtras(albumMap));
                            break;
                        case "FULLTRACK":
                            // A one-item list started at index 0 plays just this banner's track.
                            ArrayList<ContentDataDto> tracksList = new ArrayList<>();
                            tracksList.add(bannerContent);
                            MusicPlayer.playSingle(tracksList, 0);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Finds both views once when the page is created, so binding does not repeat findViewById.
     */
    public static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        ImageView ivBanner;
        ProgressBar pbImageLoader;

        SliderAdapterVH(View itemView) {
            super(itemView);
            ivBanner = itemView.findViewById(R.id.iv_banner);
            pbImageLoader = itemView.findViewById(R.id.pbImageLoader);
        }
    }
}
