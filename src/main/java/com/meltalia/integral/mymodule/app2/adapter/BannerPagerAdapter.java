/*
 * Pager adapter over a list of prebuilt views, where each page is the view itself. The view is
 * added to the pager when its page is instantiated and removed when the page is destroyed.
 * getItemPosition returns POSITION_NONE, which makes the pager drop and rebuild every page on
 * notifyDataSetChanged, so edits to the shared list appear.
 */
package com.meltalia.integral.mymodule.app2.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.LinkedList;

public class BannerPagerAdapter extends PagerAdapter {

    private LinkedList<View> pageViews;

    public BannerPagerAdapter(LinkedList<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, and addView throws if the view is still attached
        // elsewhere. Detaching it first lets the same view be added again when the pager rebuilds
        // a page.
        ViewParent viewParent = pageViews.get(position).getParent();
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(pageViews.get(position));
        }
        ((ViewPager) container).addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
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
