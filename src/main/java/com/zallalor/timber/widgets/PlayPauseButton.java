package com.zallalor.timber.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Play/pause control drawn with a PlayPauseDrawable. setPlayed only records the state; the icon
 * follows it when startAnimation() runs, which the now-playing screen always calls next.
 */
public class PlayPauseButton extends View {

    private final PlayPauseDrawable drawable;
    private boolean played;

    public PlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawable = new PlayPauseDrawable();
        drawable.setCallback(this);
    }

    public void setColor(int color) {
        drawable.setColor(color);
    }

    /**
     * True while the button stands for "playing", i.e. shows the pause bars.
     */
    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    /**
     * Morphs the icon to the recorded state: pause bars when played, the play triangle otherwise.
     */
    public void startAnimation() {
        if (played) {
            drawable.transformToPause(true);
        } else {
            drawable.transformToPlay(true);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The icon takes the middle half of the area inside the padding.
        int innerWidth = w - getPaddingLeft() - getPaddingRight();
        int innerHeight = h - getPaddingTop() - getPaddingBottom();
        int insetX = innerWidth / 4;
        int insetY = innerHeight / 4;
        drawable.setBounds(getPaddingLeft() + insetX, getPaddingTop() + insetY,
                w - getPaddingRight() - insetX, h - getPaddingBottom() - insetY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawable.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }
}
