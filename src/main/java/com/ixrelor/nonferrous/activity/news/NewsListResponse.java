/*
 * Parses a news list reply into NewsItem entries appended to the activity's list. It updates the
 * load-more footer when a keyword is set, and always hands the whole list to the adapter.
 */
package com.ixrelor.nonferrous.activity.news;

import com.android.volley.Response.Listener;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsListResponse implements Listener<String> {
    final ChoiceNewsListActivity activity;
    final String keyword;

    NewsListResponse(ChoiceNewsListActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onResponse(String response) {
        // The refresh indicator is stopped first, so it ends even when parsing fails.
        this.activity.refreshLayout.refreshComplete();
        try {
            JSONArray list = new JSONObject(response).getJSONArray("info");
            // Items are appended and never cleared here, so the list grows across pages. An entry
            // missing newskey, title or pubtime throws and stops the loop, keeping the items added
            // before it.
            for (int i = 0; i < list.length(); i++) {
                NewsItem item = new NewsItem();
                item.setNewsKey(list.getJSONObject(i).getString("newskey"));
                item.setTitle(list.getJSONObject(i).getString("title"));
                item.setPubTime(list.getJSONObject(i).getLong("pubtime"));
                this.activity.newsList.add(item);
            }
            if (!StringUtils.isEmpty(this.keyword)) {
                // More pages are reported only when the list is non-empty and this page held at
                // least 10 items. For example, a page of 20 signals more, while a page of 7 or an
                // empty list does not.
                this.activity.loadMoreContainer.loadMoreFinish(this.activity.newsList.isEmpty(), !(this.activity.newsList.isEmpty() || list.length() < 10));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!StringUtils.isEmpty(this.keyword)) {
                this.activity.loadMoreContainer.loadMoreFinish(this.activity.newsList.isEmpty(), false);
            }
        } finally {
            // The finally block pushes the list to the adapter after both success and failure.
            this.activity.adapter.setItems(this.activity.newsList);
        }

    }
}
