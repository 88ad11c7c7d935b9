/*
 * Makes a pager appear endless: it reports an almost unbounded page count and maps each page
 * position onto a fixed list of views by remainder.
 */
package com.ixrelor.nonferrous.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.LinkedList;

/**
 * 无限循环滚动viewpager
 */
public class LoopPagerAdapter extends PagerAdapter {
	private LinkedList<View> views;

	public LoopPagerAdapter(LinkedList<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		// With Integer.MAX_VALUE pages, swiping forward practically never reaches an end.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself, so identity is the match.
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
		// rebuild them all.
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = null;
		if (views.size() < 1) {
			return view;
		}
		// With 3 views, position 7 maps to view 1.
		int newPosition = position % views.size();
		if (newPosition < 0) {
			newPosition = views.size() + newPosition;
		}
		view = views.get(newPosition);
		// The same view serves many positions, so it may still be attached from an earlier page.
		// It is detached first because addView throws if the child already has a parent.
		ViewParent vp = view.getParent();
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

}
