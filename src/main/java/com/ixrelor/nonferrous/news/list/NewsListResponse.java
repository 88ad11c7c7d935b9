/*
 * Success callback for one news list page. It parses the info array into NewsItem objects and
 * saves them through NewsDbHelper. It then reads rows back for this class and site, appends them
 * to the owner's items, and updates the load-more footer and adapter. If items is still empty
 * afterwards, including after a caught exception, the error container shows layout 4 with no retry
 * listener.
 */
package com.ixrelor.nonferrous.news.list;

import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.news.GoodNewsActivity;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NewsDbHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsListResponse implements com.android.volley.Response.Listener<String> {

  final NewsListFragment owner;

  final String classId;
  final String siteId;

  NewsListResponse(NewsListFragment owner, String classId, String siteId) {
    this.owner = owner;
    this.classId = classId;
    this.siteId = siteId;
  }

  // 网络请求返回成功回调
  @Override
  public void onResponse(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      JSONArray jsonArray = jsonObject.getJSONArray("info");
      int len = jsonArray.length();
      // A null classId replaces the list; any other classId appends the rows read back after the
      // existing items.
      if (classId == null) {
        owner.items.clear();
      }

      owner.refreshLayout.refreshComplete();
      List<NewsItem> itemsList = new ArrayList<NewsItem>();
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      for (int i = 0; i < len; i++) {
        JSONObject o = jsonArray.optJSONObject(i);
        NewsItem news = new NewsItem();
        news.setTitle(o.optString("title"));
        news.setNewsKey(o.optInt("newskey"));
        news.setSccId(o.optInt("sccid"));
        news.setClassId(o.optInt("class_id"));
        news.setPubTime(o.optLong("pubtime"));
        // pubtime is in seconds and is multiplied by 1000 for Date's milliseconds, then formatted
        // in the device's default time zone; getLong throws on a missing pubtime where optLong
        // above does not, which sends control to the catch and adds none of this response's items.
        String t = sdf.format(new Date(o.getLong("pubtime") * 1000));
        news.setPubTimeText(t);
        news.setSiteId(o.optInt("site_id"));
        itemsList.add(news);
      }

      // 保存并获取数据
      NewsDbHelper dbHelper = new NewsDbHelper(owner.getActivity());
      dbHelper.saveSciNews(itemsList, 1);
      // Items appended come from this database query, not straight from itemsList.
      List<NewsItem> itemsTmp = dbHelper.queryNewsByScc(1, classId, siteId, "15");
      for (int i = 0; i < itemsTmp.size(); i++) {
        owner.items.add(itemsTmp.get(i));
      }

      // The first argument flags an empty list; the second allows more loading only when items is
      // non-empty and this response held at least 15 entries, so 15 entries allow more and 14 do
      // not.
      owner.loadMoreContainer.loadMoreFinish(owner.items.isEmpty(), (!owner.items.isEmpty() && itemsList.size() >= 15));
      owner.adapter.notifyDataSetChanged();

    } catch (Exception e) {
      e.printStackTrace();
      owner.refreshLayout.refreshComplete();
    }

    // Reached after both success and a caught exception.
    if (owner.items.size() == 0 && owner.getActivity() != null) {
      owner.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
      owner.refreshLayout.refreshComplete();
      ((GoodNewsActivity) owner.getActivity()).showErrorLayout(owner.rootView.findViewById(R.id.errorContainer), null, 4);
    }
  }

}
