/*
 * When a headline news request fails, shows the news already stored in the local database, using
 * the same query, refresh and expand steps as NewsListCallback.
 */
package com.ixrelor.nonferrous.home;

import android.app.Activity;

import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NewsDbHelper;

import java.util.List;

class NewsListLoader implements com.android.volley.Response.ErrorListener {
	final HomeFragment fragment;
	final Activity activity;
	NewsListLoader(HomeFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
               if (activity != null) {
	        List<NewsItem> list = new NewsDbHelper(fragment.getActivity()).queryNewsByScc(1,
	                null, null, "6");
	        
	        
	        // 解析数据
	        fragment.parseNewsList(list);

			fragment.expandableAdapter.notifyDataSetChanged();

			// Every group is expanded after the refresh, so none appears collapsed.
			final int groupCount = fragment.groupKeys.size();
			for (int i = 0; i < groupCount; i++) {
				fragment.expandableList.expandGroup(i);
			}
	}
}
}
