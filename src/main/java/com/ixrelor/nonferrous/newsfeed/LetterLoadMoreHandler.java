package com.ixrelor.nonferrous.newsfeed;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class LetterLoadMoreHandler implements LoadMoreHandler
{
	final NewsByDateFragment fragment;

	LetterLoadMoreHandler(NewsByDateFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(LoadMoreContainer frame)
	{
		if(fragment.newsByDate.size() == 0)
		{
			return;
		}
		// page on from the oid of the last item of the last date group
		String olderOid = "" +
				fragment.newsByDate.get(fragment.dates.get(fragment.dates.size() - 1)).get(
				fragment.newsByDate.get(fragment.dates.get(fragment.dates.size() - 1)).size() - 1).getOid();
		fragment.loadNews(olderOid);
	}
}
