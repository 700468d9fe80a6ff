/*
 * Stand-in for the Android-Image-Slider library (com.smarteist.autoimageslider), which cannot be
 * had here: no registry serves it. Only what the app calls: a frame holding a ViewPager that shows
 * a SliderViewAdapter's pages, a row of page dots under them, and a timer that moves to another
 * page every few seconds once startAutoCycle() is called.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SliderView extends FrameLayout {

    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    public static final int AUTO_CYCLE_DIRECTION_LEFT = 1;
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager pager;
    private TextView indicator;
    private SliderViewAdapter<?> sliderAdapter;
    private int autoCycleDirection = AUTO_CYCLE_DIRECTION_RIGHT;
    private int scrollTimeInSec = 2;
    private boolean autoCycle;
    // In back-and-forth cycling: true while the pages run from the last towards the first.
    private boolean cyclingBack;

    private final Runnable cycleRunnable = new Runnable() {
        @Override
        public void run() {
            slideToNextPage();
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) {
        super(context);
        init(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        indicator.setPadding(padding, padding, padding, padding);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    /**
     * Shows the adapter's pages from the first one. A later notifyDataSetChanged on the adapter
     * rebuilds them.
     */
    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        if (sliderAdapter != null) {
            sliderAdapter.setDataSetListener(null);
        }
        sliderAdapter = adapter;
        final Pages<?> pages = Pages.of(adapter);
        adapter.setDataSetListener(new SliderViewAdapter.DataSetListener() {
            @Override
            public void dataSetChanged() {
                pages.notifyDataSetChanged();
                updateIndicator();
            }
        });
        pager.setAdapter(pages);
        cyclingBack = false;
        updateIndicator();
    }

    /**
     * SIMPLETRANSFORMATION is the pager's plain slide, so no page transformer is set.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        pager.setPageTransformer(false, null);
    }

    /**
     * One of AUTO_CYCLE_DIRECTION_RIGHT, AUTO_CYCLE_DIRECTION_LEFT or
     * AUTO_CYCLE_DIRECTION_BACK_AND_FORTH.
     */
    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
        cyclingBack = false;
    }

    public void setIndicatorVisibility(boolean visibility) {
        indicator.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * The time each page stays before the next one slides in. A running cycle restarts with it.
     */
    public void setScrollTimeInSec(int time) {
        scrollTimeInSec = time;
        if (autoCycle) {
            scheduleCycle();
        }
    }

    /**
     * Moves to another page every scrollTimeInSec seconds while the view is attached to a window.
     * Calling it again restarts the timer rather than adding a second one.
     */
    public void startAutoCycle() {
        autoCycle = true;
        scheduleCycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycle) {
            scheduleCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycleRunnable);
        super.onDetachedFromWindow();
    }

    private void scheduleCycle() {
        handler.removeCallbacks(cycleRunnable);
        handler.postDelayed(cycleRunnable, scrollTimeInSec * 1000L);
    }

    /**
     * Right goes to the next page and wraps to the first; left goes to the previous page and wraps
     * to the last; back and forth turns round at either end.
     */
    private void slideToNextPage() {
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count < 2) {
            return;
        }
        int current = pager.getCurrentItem();
        int next;
        if (autoCycleDirection == AUTO_CYCLE_DIRECTION_LEFT) {
            next = current == 0 ? count - 1 : current - 1;
        } else if (autoCycleDirection == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
            if (current >= count - 1) {
                cyclingBack = true;
            } else if (current == 0) {
                cyclingBack = false;
            }
            next = cyclingBack ? current - 1 : current + 1;
        } else {
            next = (current + 1) % count;
        }
        pager.setCurrentItem(next, true);
    }

    /**
     * One dot per page, the current one filled.
     */
    private void updateIndicator() {
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int current = pager.getCurrentItem();
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                dots.append(' ');
            }
            dots.append(i == current ? '\u25CF' : '\u25CB');
        }
        indicator.setText(dots);
    }

    /**
     * Bridges a SliderViewAdapter to the ViewPager: one view holder per shown page.
     */
    private static final class Pages<VH extends SliderViewAdapter.ViewHolder> extends PagerAdapter {

        private final SliderViewAdapter<VH> adapter;

        private Pages(SliderViewAdapter<VH> adapter) {
            this.adapter = adapter;
        }

        static <VH extends SliderViewAdapter.ViewHolder> Pages<VH> of(SliderViewAdapter<VH> adapter) {
            return new Pages<>(adapter);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            VH holder = adapter.onCreateViewHolder(container);
            adapter.onBindViewHolder(holder, position);
            container.addView(holder.itemView);
            return holder;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(((SliderViewAdapter.ViewHolder) object).itemView);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == ((SliderViewAdapter.ViewHolder) object).itemView;
        }

        /**
         * Every page is rebuilt when the data changes, so a changed banner list shows at once.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
