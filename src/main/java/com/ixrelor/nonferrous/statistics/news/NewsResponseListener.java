/*
 * Volley success callback for one news page. It parses the JSON, saves the items through
 * NewsDbHelper, reads them back and appends the result to the fragment's newsList. It then reports
 * to the load-more footer and hands the list to the adapter. A non-zero code shows the server's
 * message as a toast, and an empty page on an empty list shows an error layout with no retry
 * listener.
 */
package com.ixrelor.nonferrous.statistics.news;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.statistics.StatisticsActivity;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NewsDbHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsResponseListener implements Response.Listener<String> {
    final NewsListFragment fragment;
    final int sccid;
    final String newsKey;

    NewsResponseListener(NewsListFragment fragment, int sccid, String newsKey) {
        this.fragment = fragment;
        this.sccid = sccid;
        this.newsKey = newsKey;
    }

    @Override
    public void onResponse(String response) {
        // The spinner is stopped first, whatever the outcome of parsing.
        fragment.refreshLayout.refreshComplete();
        try {
            JSONObject jsonObject = new JSONObject(response);

            List<NewsItem> newsData = new ArrayList<NewsItem>();
            // The code is read as a string, and only "0" counts as success.
            if (jsonObject.getString("code").equals("0")) {
                JSONArray jsonArray = jsonObject.getJSONArray("info");

                // An empty page on a list that already has items changes nothing here; it only
                // ends paging further down.
                if (jsonArray != null && jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        if (obj != null) {
                            NewsItem item = new NewsItem();
                            item.setClassId(obj.getInt("class_id"));
                            item.setSiteId(obj.getInt("site_id"));
                            item.setTitle(obj.getString("title"));
                            item.setNewsKey(obj.getInt("newskey"));
                            item.setPubTime(obj.getLong("pubtime"));
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            // pubtime is in seconds, so multiplying by 1000 gives the milliseconds
                            // Date expects; for example, 1000000000 becomes 1000000000000 ms.
                            String time = df.format(new Date(obj.getLong("pubtime") * 1000));
                            item.setPubTimeText(time);
                            item.setSccid(obj.getInt("sccid"));
                            // sccid 1 and 2 map to themselves, and any other value, such as 3,
                            // becomes -1.
                            item.setSccType(sccid == 1 ? 1 : sccid == 2 ? 2 : -1);
                            newsData.add(item);
                        }
                    }
                    // Saving happens only after the whole array has parsed, so a bad field throws
                    // before anything is stored.
                    new NewsDbHelper(fragment.getActivity())
                            .saveSciNews(newsData, 15);
                    // The rows shown come from this database query with the request's newsKey, not
                    // straight from the parsed items.
                    List<NewsItem> sciNews = new NewsDbHelper(fragment.getActivity()).queryNewsByAllScc(
                            15, newsKey,sccid == 1 ? 1 : sccid == 2 ? 2 : sccid, sccid == 1 ? 1 : sccid == 2 ? 2 : -1);
                    for (int i = 0; i < sciNews.size(); i++) {
                        fragment.newsList.add(sciNews.get(i));
                    }

                } else if (fragment.newsList.size() == 0) {
                    fragment.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
                    fragment.refreshLayout.refreshComplete();
                    ((StatisticsActivity) fragment.getActivity()).showErrorLayout(fragment.rootView.findViewById(R.id.errorContainer), null, 4);
                }
            } else {
                Toast.makeText(fragment.getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }

            // The footer keeps paging only when the list has items and this page was full, meaning
            // 20 items to match page_count. For example, 20 items keeps loading on, while 7 items
            // ends it.
            fragment.loadMoreContainer.loadMoreFinish(fragment.newsList.isEmpty(), !fragment.newsList.isEmpty() && newsData.size() == 20);
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse or database failure, paging stays open whenever the list already has
            // items, so scrolling can try again.
            fragment.loadMoreContainer.loadMoreFinish(fragment.newsList.isEmpty(), !fragment.newsList.isEmpty());
        } finally {
            // Runs on every path, so a list cleared by loadNews is redrawn even when parsing
            // fails.
            fragment.adapter.setItems(fragment.newsList);
        }
    }
}
