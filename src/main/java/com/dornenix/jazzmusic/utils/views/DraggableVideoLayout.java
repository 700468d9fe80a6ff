package com.dornenix.jazzmusic.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.dornenix.jazzmusic.modules.videoplayer.VideoFragment;

/**
 * The video screen's container (fragment_video): its first child holds the player, the detail view
 * sits below it. Maximised, the player is at the top and the detail view fills the rest.
 * Minimised, the detail view is hidden, the player child shrinks to a bar at the bottom, the
 * player fragment narrows the video so its title and buttons show beside it, and touches above
 * the bar go through to the screens underneath. Dragging the player down minimises; tapping the
 * bar, or dragging it up, maximises. Touches on the bar's buttons stay with the buttons.
 */
public class DraggableVideoLayout extends LinearLayout {

    private static final float MINIMIZED_SCALE = 0.4f;
    private static final int MINIMIZED_HEIGHT_DP = 72;

    private View detailView;
    private VideoFragment playerFragment;
    private boolean isMaximized = true;
    private int maximizedPlayerHeight;
    private final int touchSlop;
    private float downY;
    private boolean isDragging;

    public DraggableVideoLayout(Context context) {
        this(context, null);
    }

    public DraggableVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The view hidden while minimised.
     */
    public void setDetailView(View detailView) {
        this.detailView = detailView;
    }

    /**
     * The fragment whose video is narrowed while minimised (VideoFragment.scaleX).
     */
    public void setPlayerFragment(VideoFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    public boolean isMaximized() {
        return isMaximized;
    }

    public void minimize() {
        if (!isMaximized) {
            return;
        }
        isMaximized = false;
        View player = getChildAt(0);
        LayoutParams params = (LayoutParams) player.getLayoutParams();
        maximizedPlayerHeight = params.height;
        params.height = (int) (MINIMIZED_HEIGHT_DP * getResources().getDisplayMetrics().density);
        player.setLayoutParams(params);
        if (detailView != null) {
            detailView.setVisibility(GONE);
        }
        setGravity(Gravity.BOTTOM);
        if (playerFragment != null) {
            playerFragment.scaleX(MINIMIZED_SCALE);
        }
    }

    public void maximize() {
        if (isMaximized) {
            return;
        }
        isMaximized = true;
        View player = getChildAt(0);
        LayoutParams params = (LayoutParams) player.getLayoutParams();
        params.height = maximizedPlayerHeight;
        player.setLayoutParams(params);
        if (detailView != null) {
            detailView.setVisibility(VISIBLE);
        }
        setGravity(Gravity.TOP);
        if (playerFragment != null) {
            playerFragment.scaleX(1f);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Minimised, a touch that starts above the bar is not taken, so the views underneath get it.
        if (!isMaximized && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && ev.getY() < getChildAt(0).getTop()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View player = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                isDragging = false;
                // Minimised, the bar is taken whole except the buttons at its right end.
                if (!isMaximized) {
                    int buttonsWidth = playerFragment != null ? playerFragment.getFocusableViewMargin() : 0;
                    return ev.getX() < getWidth() - buttonsWidth;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // Maximised, a downward drag that starts on the player is taken from the player.
                if (isMaximized && downY <= player.getBottom() && ev.getY() - downY > touchSlop) {
                    isDragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (isMaximized) {
                    if (isDragging && dy > getChildAt(0).getHeight() / 3f) {
                        minimize();
                    }
                } else if (dy < touchSlop) {
                    // A tap or an upward drag on the bar.
                    maximize();
                }
                isDragging = false;
                return true;
            default:
                return true;
        }
    }
}
