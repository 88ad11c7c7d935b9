/*
 * ViewPager adapter over a fixed list of already built views, one per page. Creating a page adds
 * the list's view for that position to the pager and uses the view itself as the page key.
 * Destroying a page removes that view again. No page state is saved or restored.
 */
package com.ixrelor.nonferrous.adapter;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

public class ViewListPagerAdapter extends android.support.v4.view.PagerAdapter {

    private LinkedList<View> views;

    public ViewListPagerAdapter(LinkedList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the views themselves, so identity comparison is enough to match a child
        // view to its page.
        return view == object;
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged the pager removes every page
     * and instantiates it again from the list.
     */
    @Override
    public int getItemPosition(Object object) {
        // page position is never kept, so pages are always rebuilt
        return -2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove a page for the given position
        ViewPager viewPager = (ViewPager) container;
        // The view is looked up by position in the current list, so the list must still hold that
        // page's view at the same index.
        viewPager.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewPager viewPager = (ViewPager) container;
        // A view can have only one parent, so each list entry is added only while its page is live
        // and removed in destroyItem.
        viewPager.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null and ignoring restoreState means the pager keeps no adapter state across
        // configuration changes.
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

}
