/*
 * Pages a ViewPager through a list of prebuilt views, mapping each requested position onto the
 * list by its remainder so that positions past either end wrap around.
 */
package com.ixrelor.nonferrous.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.LinkedList;

public class LinkedPagerAdapter extends PagerAdapter {
    private LinkedList<View> pages;

    public LinkedPagerAdapter(LinkedList<View> pages) {
        super();
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, which is how setPages takes effect.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // With no pages there is nothing to add, so null is returned.
        if (pages.size() < 1) {
            return view;
        }
        // 将position转换成正数，保证pages中对应的页面存在
        if (position % pages.size() < 0) {
            // With three pages, position -1 gives remainder -1, is moved to 2, and maps to the
            // last page; position 4 maps to page 1.
            position = position % pages.size() + pages.size();
        }
        view = pages.get(position % pages.size());
        ViewParent vp = view.getParent();
        // A view can have only one parent, so it is detached from any earlier container before
        // being added here.
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    public void setPages(LinkedList<View> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

}
