/*
 * Stand-in for the AVLoadingIndicatorView library (com.wang.avi), which cannot be had here: no
 * registry serves it. Only what the app calls: the three view constructors, smoothToShow() and
 * smoothToHide(). It is the platform's indeterminate spinner, faded in and out.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }

    /**
     * Fades the spinner in and leaves it visible.
     */
    public void smoothToShow() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        setVisibility(View.VISIBLE);
    }

    /**
     * Fades the spinner out and leaves it gone.
     */
    public void smoothToHide() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
        setVisibility(View.GONE);
    }
}
