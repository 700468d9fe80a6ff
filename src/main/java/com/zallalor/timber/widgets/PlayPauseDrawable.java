package com.zallalor.timber.widgets;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Play triangle that morphs into two pause bars. The triangle is drawn as two halves, and each
 * half moves its corners onto one bar, so progress 0 is "play" and 1 is "pause".
 */
public class PlayPauseDrawable extends Drawable {

    private static final long ANIMATION_DURATION = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float progress = 0f;
    private ValueAnimator animator;

    public PlayPauseDrawable() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    /**
     * True once the drawable shows (or is moving to) the pause bars.
     */
    public boolean isPause() {
        return progress > 0.5f;
    }

    public void transformToPause(boolean animated) {
        moveTo(1f, animated);
    }

    public void transformToPlay(boolean animated) {
        moveTo(0f, animated);
    }

    private void moveTo(float target, boolean animated) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animated || progress == target) {
            setProgress(target);
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setProgress(float value) {
        progress = value;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) {
            return;
        }
        float left = bounds.left + (bounds.width() - size) / 2f;
        float top = bounds.top + (bounds.height() - size) / 2f;

        path.reset();
        // Left half of the triangle -> left bar.
        addQuad(left, top, size,
                0f, 0f, 0f, 0f,
                0.5f, 0.25f, 0.38f, 0f,
                0.5f, 0.75f, 0.38f, 1f,
                0f, 1f, 0f, 1f);
        // Right half of the triangle -> right bar.
        addQuad(left, top, size,
                0.5f, 0.25f, 0.62f, 0f,
                1f, 0.5f, 1f, 0f,
                1f, 0.5f, 1f, 1f,
                0.5f, 0.75f, 0.62f, 1f);
        canvas.drawPath(path, paint);
    }

    /**
     * Adds one four-cornered shape; each corner is given as its play (x, y) and pause (x, y)
     * position in units of the side length.
     */
    private void addQuad(float left, float top, float size, float... corners) {
        for (int i = 0; i < 4; i++) {
            float x = lerp(corners[i * 4], corners[i * 4 + 2]);
            float y = lerp(corners[i * 4 + 1], corners[i * 4 + 3]);
            if (i == 0) {
                path.moveTo(left + x * size, top + y * size);
            } else {
                path.lineTo(left + x * size, top + y * size);
            }
        }
        path.close();
    }

    private float lerp(float from, float to) {
        return from + (to - from) * progress;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
