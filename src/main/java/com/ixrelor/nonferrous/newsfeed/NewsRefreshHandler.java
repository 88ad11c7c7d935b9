package com.ixrelor.nonferrous.newsfeed;

import android.view.View;

import in.srain.cube.views.ptr.c_2;
import in.srain.cube.views.ptr.d;

class NewsRefreshHandler extends c_2
{
	final NewsByDateFragment fragment;

	NewsRefreshHandler(NewsByDateFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void a(d frame)
	{
		fragment.loadMoreContainer.a(fragment.newsByDate.isEmpty(), true);
		fragment.loadNews(null);
	}

	@Override
	public boolean a(d frame, View content, View header)
	{
		return b(frame, fragment.expandableListView, header);
	}
}
