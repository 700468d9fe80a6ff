/*
 * Pager adapter over a list of TopBannerFragment pages that the caller fills and edits through
 * add, remove, removeAll and clearItems. getItemPosition always returns POSITION_NONE, so
 * notifyDataSetChanged makes the pager rebuild every page from the current list.
 * remove(TopBannerFragment) uses the pager set by setPager, which must be called before it.
 */
package com.dornenix.jazzmusic.modules.home.banner.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dornenix.jazzmusic.modules.home.banner.TopBannerFragment;

import java.util.ArrayList;

public class TopBannerAdapter extends FragmentPagerAdapter {

    private ArrayList<TopBannerFragment> mFragments = new ArrayList<>();
    private ViewPager mPager;

    public TopBannerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager drop its pages and ask getItem again, so
        // edits to mFragments show up after a notify.
        return POSITION_NONE;
    }

    /**
     * Pages are told apart by their fragment, not their position, so after a removal the pager
     * shows the page now at a position instead of reattaching the removed one kept for it.
     */
    @Override
    public long getItemId(int position) {
        return mFragments.get(position).hashCode();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * Neither removeAll nor clearItems notifies. The pager sees the change only once the caller
     * calls notifyDataSetChanged or sets the adapter again.
     */
    public void removeAll() {
        try {
            mFragments.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void add(TopBannerFragment fragment) {
        mFragments.add(fragment);
    }

    /**
     * Removes the page by position and notifies. An index out of range is caught and its stack
     * trace printed, and the list stays as it was.
     */
    public void remove(int pageIndex) {
        try {
            if (mFragments != null && mFragments.size() > 0) {
                mFragments.remove(pageIndex);
                notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the current page before notifying, resets the adapter so the pager rebuilds, then
     * clamps the index to the last page. Example: three pages with page 2 shown; after the removal
     * getCount is 2, so the index becomes 1.
     */
    public void remove(TopBannerFragment fragment) {
        mFragments.remove(fragment);
        int index = mPager.getCurrentItem();
        notifyDataSetChanged();
        mPager.setAdapter(this);
        if (index >= getCount()) {
            index = getCount() - 1;
        }
        mPager.setCurrentItem(index, true);
    }

    public void clearItems() {
        mFragments = new ArrayList<>();
    }

    public void setPager(ViewPager viewPager) {
        mPager = viewPager;
    }
}
