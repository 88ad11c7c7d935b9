/*
 * Turns a news list response into rows. On success it parses the info array and stores the items
 * in NewsDbHelper under a news type chosen by category. It then reads a page back from the
 * database and appends it to the fragment's newsList. Expired-login codes open a confirm dialog,
 * while code 1003 and parse failures on an empty list show an error view.
 */
package com.ixrelor.nonferrous.futures.news;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NewsDbHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class FuturesOtherResponseListener implements Response.Listener<String> {

    final FuturesOtherFragment fragment;
    /**
     * The cursor of the request this listener answers; null or empty for a first page.
     */
    final String newsKey;

    FuturesOtherResponseListener(FuturesOtherFragment fragment, String newsKey) {
        this.fragment = fragment;
        this.newsKey = newsKey;
    }

    @Override
    public void onResponse(String response) {

        Log.e("FuturesOtherRe", response);
        // The refresh header is closed before parsing, so it retracts whatever the code or
        // outcome.
        fragment.refreshLayout.refreshComplete();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if ("0".equalsIgnoreCase(jsonObject.getString(("code")))) {
                JSONArray jsonArray = jsonObject.getJSONArray("info");
                List<NewsItem> dataList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    NewsItem newsItem = new NewsItem();
                    newsItem.setTitle(item.getString("title"));
                    // Any missing field throws, and the catch block then handles the whole
                    // response.
                    newsItem.setNewsKey(item.getInt("newskey"));
                    newsItem.setPubTime(item.getLong("pubtime"));
                    newsItem.setSiteId(item.getInt("site_id"));
                    newsItem.setSccid(item.getInt("sccid"));
                    dataList.add(newsItem);
                }

                NewsDbHelper dbHelper = new NewsDbHelper(fragment.getActivity());
                int newsType = 0;
                // Category 10880 maps to type 9, 10879 to type 10, and any other id to type 11.
                if ("10880".equals(fragment.sccId)) {
                    newsType = 9;
                } else if ("10879".equals(fragment.sccId)) {
                    newsType = 10;
                } else {
                    newsType = 11;
                }
                dbHelper.saveNews(dataList, newsType);
                // The rows shown come from the database query, with the same cursor and a limit of
                // 15, not straight from the response.
                List<NewsItem> tempList = dbHelper.queryNews(newsType, newsKey, "15");
                fragment.newsList.addAll(tempList);


                // has-more is true only for a non-empty list and a full page of 15 from the
                // server; 15 items give true, 7 give false.
                fragment.loadMoreContainer.loadMoreFinish(fragment.newsList.isEmpty(), fragment.newsList.isEmpty() || dataList.size() < 15 ? false : true);

                if (fragment.newsList.size() > 0) {
                    fragment.adapter.notifyDataSetChanged();
                    fragment.rootView.findViewById(R.id.errorContainer).setVisibility(View.GONE);
                    fragment.refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
                    fragment.refreshLayout.setVisibility(View.GONE);
                    fragment.showErrorView(fragment.rootView.findViewById(R.id.errorContainer), new FuturesOtherEmptyRetryListener( this), 1);
                }
            } else if ("1011".equalsIgnoreCase(jsonObject.getString("code"))
                    || "1012".equalsIgnoreCase(jsonObject.getString("code"))
                    || "1024".equalsIgnoreCase(jsonObject.getString("code"))) {
                // The server's msg is shown with a re-login choice, and the list and footer are
                // left unchanged.
                InitApp.showConfirmDialog(fragment.getActivity(), jsonObject.getString("msg"), "重新登录", "取消", new FuturesOtherLoginClickListener(this));
            } else if ("1003".equalsIgnoreCase(jsonObject.getString("code"))) {
                // Code 1003 shows error type 0; any code not handled above leaves the views as
                // they are.
                fragment.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
                fragment.refreshLayout.setVisibility(View.GONE);
                fragment.showErrorView(fragment.rootView.findViewById(R.id.errorContainer), new FuturesOtherResponseRetryListener(this), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An unparseable response leaves the footer ready for more and shows the error view
            // only when nothing is loaded, so earlier pages stay visible.
            fragment.loadMoreContainer.loadMoreFinish(fragment.newsList.isEmpty(), true);
            if (fragment.newsList.isEmpty()) {
                fragment.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
                fragment.refreshLayout.setVisibility(View.GONE);
                fragment.showErrorView(fragment.rootView.findViewById(R.id.errorContainer), new FuturesOtherResponseRetryListener(this), 0);
            }
        }
    }

}
