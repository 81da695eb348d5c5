package android.support.v4.view;

import android.view.ViewGroup;

/**
 * Stand-in for the support library's PagerAdapter: gives a ViewPager its pages.
 */
public abstract class PagerAdapter {
    ViewPager pager;

    public abstract int getCount();

    // Adds the page at position to the container and returns it.
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object page);

    // The pager rebinds its pages
    public void notifyDataSetChanged() {
        if (pager != null) pager.populate();
    }
}
