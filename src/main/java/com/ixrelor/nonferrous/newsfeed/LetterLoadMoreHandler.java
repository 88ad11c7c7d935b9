package com.ixrelor.nonferrous.newsfeed;

import in.srain.cube.views.loadmore.a_2;
import in.srain.cube.views.loadmore.g;

class LetterLoadMoreHandler implements g
{
	final NewsByDateFragment fragment;

	LetterLoadMoreHandler(NewsByDateFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void a(a_2 frame)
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
