package com.dornenix.jazzmusic.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dornenix.jazzmusic.R;

/**
 * The play/pause button beside the minimised video (fragment_videoplayer). It starts showing the
 * play symbol; the owner sets the symbol with change and handles the click itself.
 */
public class VideoPlayPauseButton extends ImageView {

    private static final long FADE_DURATION = 200;

    public VideoPlayPauseButton(Context context) {
        super(context);
        change(true, false);
    }

    public VideoPlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        change(true, false);
    }

    public VideoPlayPauseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        change(true, false);
    }

    /**
     * Shows the play symbol when isPlay is true (the video is paused), the pause symbol otherwise.
     * With animate the new symbol fades in.
     */
    public void change(boolean isPlay, boolean animate) {
        setImageResource(isPlay ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause);
        setContentDescription(getContext().getString(isPlay ? R.string.browse_play : R.string.browse_pause));
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(FADE_DURATION).start();
        }
    }
}
