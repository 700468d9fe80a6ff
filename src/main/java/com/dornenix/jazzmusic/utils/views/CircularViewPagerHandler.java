package com.dornenix.jazzmusic.utils.views;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Makes a pager wrap round: dragging past the last page goes to the first, and dragging back from
 * the first page goes to the last.
 */
public class CircularViewPagerHandler implements ViewPager.OnPageChangeListener {

    private final ViewPager mViewPager;
    private int mScrollState;

    public CircularViewPagerHandler(final ViewPager viewPager) {
        mViewPager = viewPager;
    }

    @Override
    public void onPageSelected(final int position) {
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // A drag that ends without the pager settling on another page was a drag against an end
        // of the pager.
        if (state == ViewPager.SCROLL_STATE_IDLE && mScrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            handleEdgeReached();
        }
        mScrollState = state;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    private void handleEdgeReached() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int lastPosition = adapter.getCount() - 1;
        if (lastPosition <= 0) {
            return;
        }
        int currentPosition = mViewPager.getCurrentItem();
        if (currentPosition == lastPosition) {
            mViewPager.setCurrentItem(0, false);
        } else if (currentPosition == 0) {
            mViewPager.setCurrentItem(lastPosition, false);
        }
    }
}
