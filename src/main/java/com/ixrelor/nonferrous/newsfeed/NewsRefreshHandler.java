/*
 * Pull-to-refresh handler for NewsByDateFragment. Starting a refresh resets the load-more footer
 * and reloads the first page. Pulling is allowed only when the expandable list is scrolled to its
 * top.
 */
package com.ixrelor.nonferrous.newsfeed;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class NewsRefreshHandler extends PtrDefaultHandler
{
	final NewsByDateFragment fragment;

	NewsRefreshHandler(NewsByDateFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame)
	{
		// Re-enables load-more, and the empty flag reflects the data from before loadNews clears
		// it.
		fragment.loadMoreContainer.loadMoreFinish(fragment.newsByDate.isEmpty(), true);
		fragment.loadNews(null);
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
	{
		// Tests the expandable list rather than the content view passed in.
		return checkContentCanBePulledDown(frame, fragment.expandableListView, header);
	}
}
