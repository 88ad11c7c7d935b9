/*
 * Handles the body of a news-list request for one fragment and one paging key. On code "0" it
 * parses the info array into NewsItem objects, saves them to the local news database, reads a page
 * back from that database for the same key and column, appends it to the fragment's list and
 * updates the load-more state. Codes 1011 and 1012 post AuthInvalidEvent and close the activity. A
 * parsing failure shows an error layout only when nothing is listed.
 */
package com.ixrelor.nonferrous.news.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.activity.news.News2Activity;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.ErrorLayoutHelper;
import com.ixrelor.nonferrous.util.NewsDbHelper;
import com.ixrelor.nonferrous.util.StringUtils;
import com.ixrelor.nonferrous.event.AuthInvalidEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsListResponseListener extends ErrorLayoutHelper {
  private final NewsListFragment2 fragment;
  /**
   * Null or empty for a first-page request; otherwise the paging key the request was sent with.
   */
  private final String newsKey;

  NewsListResponseListener(NewsListFragment2 fragment, Context context, FrameLayout container,
      int errorType, String newsKey) {
    super(context, container, errorType);
    this.fragment = fragment;
    this.newsKey = newsKey;
  }

  @Override
  public void onRetry() {
    fragment.refreshLayout.autoRefresh(true, 100);
  }

  @Override
  public void onResponse(String response) {
    // Skips everything when the fragment has left its activity, because each later step needs it.
    if (fragment.getActivity() == null) {
      return;
    }
    super.onResponse(response);
    // Stops the spinner for every code, including codes that match neither branch below and so
    // change nothing else.
    fragment.refreshLayout.refreshComplete();
    try {
      JSONObject jobject = new JSONObject(response);

      if ("0".equalsIgnoreCase(jobject.getString("code"))) {
        // On a first page the old rows are removed before new ones are appended, so a refresh
        // replaces the list instead of duplicating it.
        if (StringUtils.isEmpty(newsKey)) {
          fragment.newsItems.clear();
          fragment.newsAdapter.notifyDataSetChanged();
        }
        // getJSONArray throws when "info" is absent, and the catch below handles that case.
        JSONArray jsonNewsArray = jobject.getJSONArray("info");
        List<NewsItem> tempNews = new ArrayList<NewsItem>();

        if (jsonNewsArray != null && jsonNewsArray.length() > 0) {
          for (int i = 0; i < jsonNewsArray.length(); i++) {
            JSONObject newsObj = jsonNewsArray.getJSONObject(i);
            NewsItem newsItem = new NewsItem();
            newsItem.setTitle(newsObj.getString("title"));
            newsItem.setNewsKey(newsObj.getInt("newskey"));
            newsItem.setSccid(newsObj.getInt("sccid"));
            newsItem.setClassId(newsObj.getInt("class_id"));
            newsItem.setPubTime(newsObj.getLong("pubtime"));
            newsItem.setSiteId(newsObj.getInt("site_id"));
            newsItem.setType(3);
            tempNews.add(newsItem);
          }
        } else if (StringUtils.isEmpty(newsKey)) {
          fragment.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
          ((News2Activity) fragment.getActivity()).showErrorLayout(
              fragment.rootView.findViewById(R.id.errorContainer), null,
              4);
        }

        Bundle args = fragment.getArguments();
        NewsDbHelper newsDbHelper = new NewsDbHelper(fragment.getActivity());
        newsDbHelper.saveSciNews(
            tempNews,
            args.getBoolean(NewsListFragment2.ARG_IS_ALL_CHANNEL, true) ? 2 : 3);

        // The rows added to the list come from this database query, not directly from tempNews.
        // The query uses the same channel kind, key and column, with PAGE_COUNT passed in.
        NewsDbHelper dbHelper = new NewsDbHelper(fragment.getActivity());
        List<NewsItem> items =

        dbHelper.queryNewsByClass(
            args.getBoolean(NewsListFragment2.ARG_IS_ALL_CHANNEL, true) ? 2 : 3, newsKey,
            args.getString(NewsListFragment2.ARG_COLUMN_ID),
            args.getBoolean(NewsListFragment2.ARG_IS_ALL_CHANNEL, true),
            NewsListFragment2.PAGE_COUNT, null);

        fragment.newsItems.addAll(items);

        // The first argument flags an empty list; the second means more may follow. For example,
        // 15 items from the server give true and 7 give false, so automatic load-more stops after
        // a short page.
        fragment.loadMoreContainer.loadMoreFinish(fragment.newsItems.isEmpty(),
            !fragment.newsItems.isEmpty()
                && tempNews.size() >= Integer.parseInt(NewsListFragment2.PAGE_COUNT));
        fragment.newsAdapter.notifyDataSetChanged();
      } else if ("1011".equalsIgnoreCase(jobject.getString("code"))
          || "1012".equalsIgnoreCase(jobject.getString("code"))) {

        de.greenrobot.event.EventBus.getDefault().post(new AuthInvalidEvent());

        fragment.getActivity().finish();
      }
    } catch (Exception e) {
      e.printStackTrace();
      // The error layout appears only when nothing is listed and this was a first-page request, so
      // a failed later page keeps the existing rows.
      if (fragment.newsItems.isEmpty() && StringUtils.isEmpty(newsKey)) {
        fragment.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        ((BaseActivity) fragment.getActivity()).showErrorLayout(
            fragment.rootView.findViewById(R.id.errorContainer), null,
            4);
      }
      // Passing false here stops further automatic load-more after a failure.
      fragment.loadMoreContainer.loadMoreFinish(fragment.newsItems.isEmpty(), false);
      fragment.newsAdapter.notifyDataSetChanged();
    }
  }
}
