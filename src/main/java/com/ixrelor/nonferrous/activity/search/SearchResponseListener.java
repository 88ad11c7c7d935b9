/*
 * Handles the result-list response. On code "0" it turns "recommend" into "website--classname"
 * tiles, stores the server's status and page, and appends the "info" entries to newsItems as
 * NewsItem objects. It then updates the load-more footer and the empty state. Code "1003" shows
 * the server-error panel; other codes change nothing beyond ending the refresh.
 */
package com.ixrelor.nonferrous.activity.search;

import android.util.Log;
import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.NewsItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchResponseListener implements com.android.volley.Response.Listener<String> {
    final SearchAndOrderActivity activity;
    /**
     * Only "0" is acted on here: that mode fills aboutProductGrid with the recommendations.
     */
    final String keyword;

    SearchResponseListener(SearchAndOrderActivity searchactivity, String s) {
        activity = searchactivity;
        keyword = s;
    }

    public void onResponse(String s) {
        // Ends the pull indicator before parsing, so it stops even when the body fails to parse.
        activity.pullRefreshLayout.refreshComplete();
        try {
            Log.e("response11:", s);
            JSONObject jsonobject = new JSONObject(s);
            if ("0".equalsIgnoreCase(jsonobject.getString("code"))) {
                ArrayList arraylist = new ArrayList();
                JSONArray jsonarray = jsonobject.getJSONArray("recommend");
                for (int j = 0; j < jsonarray.length(); j++) {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(j);
                    // Each tile label joins two fields; for example, website "A" and classname "B"
                    // give "A--B".
                    arraylist.add((new StringBuilder()).append(jsonobject1.getString("website")).append("--").append(jsonobject1.getString("classname")).toString());
                }

                if (keyword.equals("0")) {
                    // An empty recommendation list hides recentLayout, but the grid is filled
                    // either way, in mode "1".
                    if (arraylist.size() == 0)
                        activity.recentLayout.setVisibility(View.GONE);
                    else
                        activity.recentLayout.setVisibility(View.VISIBLE);
                    activity.fillWordGrid(arraylist, activity.aboutProductGrid, "1");
                }
                activity.searchStatus = jsonobject.getString("status");
                // The page comes from the server and replaces the value that LoadMoreListener or
                // PullRefreshHandler set.
                activity.pageNumber = jsonobject.getInt("page");
                JSONArray jsonarray1 = jsonobject.getJSONArray("info");
                List arraylist1 = new ArrayList();
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for (int k = 0; k < jsonarray1.length(); k++) {
                    JSONObject jsonobject2 = jsonarray1.getJSONObject(k);
                    NewsItem searchitem = new NewsItem();
                    searchitem.setTitle(jsonobject2.getString("title"));
                    searchitem.setNewsId(jsonobject2.getInt("news_id"));
                    searchitem.setPubdate(jsonobject2.getLong("pubdate"));
                    searchitem.setPower(jsonobject2.getInt("power"));
                    arraylist1.add(searchitem);
                }

                // Results are appended, not replaced, so newsItems grows across pages.
                for (int l = 0; l < arraylist1.size(); l++)
                    activity.newsItems.add((NewsItem) arraylist1.get(l));

                // second flag: more pages may follow only when this page was full
                activity.loadMoreContainer.loadMoreFinish(activity.newsItems.isEmpty(), !(activity.newsItems.isEmpty() || arraylist1.size() < 10));
                // This tests the whole list, not this page. An empty page after earlier pages
                // still takes the list branch, while no items at all shows headErrorLayout, the
                // empty state that SearchResultItemClickListener checks to ignore taps.
                if (activity.newsItems.size() > 0) {
                    activity.newsAdapter.notifyDataSetChanged();
                    activity.pullErrorLayout.setVisibility(View.GONE);
                    activity.pullRefreshLayout.setVisibility(View.VISIBLE);
                    activity.headErrorLayout.setVisibility(View.GONE);
                } else {
                    activity.loadMoreContainer.loadMoreFinish(true, false);
                    activity.pullErrorLayout.setVisibility(View.GONE);
                    activity.pullRefreshLayout.setVisibility(View.VISIBLE);
                    activity.headErrorLayout.setVisibility(View.VISIBLE);
                }
            } else if ("1003".equalsIgnoreCase(jsonobject.getString("code"))) {
                activity.pullErrorLayout.setVisibility(View.VISIBLE);
                activity.pullErrorImage.setImageResource(R.drawable.no_server_error);
                activity.pullErrorDetail.setText("服务器开小差,请稍后重试");
                activity.pullErrorText.setText("点击屏幕刷新");
                activity.pullRefreshLayout.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
