/*
 * Builds the tab columns of a news fragment from a column-list response. The columns are a leading
 * "全部" column followed by one column per entry of the info array. After filling the list, it
 * rebinds the pager and tab strip and gives tabs that have sub-columns a drop-down drawable. A
 * response code of 1011 or 1012 takes a different path: it clears the user cache and posts a
 * LoginStateEvent, and leaves the columns untouched. onRetry reloads the columns with the
 * presenter's class and site ids, so presenter must be set before a retry runs.
 */
package com.ixrelor.nonferrous.news.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.event.LoginStateEvent;
import com.ixrelor.nonferrous.model.Column;
import com.ixrelor.nonferrous.util.ErrorLayoutHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoryListCallback extends ErrorLayoutHelper {

  final NewsFragment fragment;

  /**
   * sccId given to the leading "全部" column, which has no server entry of its own.
   */
  final String defaultSccId;

  CategoryListCallback(NewsFragment fragment, Context context, FrameLayout container, int retrySceneId, String defaultSccId) {
    super(context, container, retrySceneId);
    this.fragment = fragment;
    this.defaultSccId = defaultSccId;
  }

  @Override
  public void onRetry() {
    fragment.loadColumns(fragment.presenter.getClassId(), fragment.presenter.getSiteId(), fragment.getActivity());
  }

  @Override
  public void onResponse(String response) {
    try {
      // A detached fragment returns before parsing, since every branch below works through the
      // activity or the fragment's views.
      if (fragment.getActivity() == null) {
        return;
      }

      JSONObject jsonObject = new JSONObject(response);
      if (jsonObject.has("code") && ("1011".equalsIgnoreCase(jsonObject.getString("code")) || "1012".equalsIgnoreCase(jsonObject.getString("code")))) {
        ((BaseActivity) fragment.getActivity()).clearUserCache(fragment.getActivity());
        de.greenrobot.event.EventBus.getDefault().post(new LoginStateEvent());
      }
      else {
        ViewTreeObserver vto = fragment.tabs.getViewTreeObserver();
        // Registered before the tabs are rebound, so it runs on a later layout pass that sees the
        // new tabs; the listener removes itself after one run.
        vto.addOnGlobalLayoutListener(new ScrollWidthLayoutListener(this));
        JSONArray columns = jsonObject.getJSONArray("info");
        // Clearing first stops repeated loads from stacking columns, so index 0 is the "全部" column
        // after each successful load.
        fragment.columnAdapter.clearColumns();
        fragment.columnAdapter.notifyDataSetChanged();
        // 加入“全部”头部标签
        Column column = new Column();
        column.setName("全部");
        column.setSccId(defaultSccId);
        fragment.columnAdapter.columns.add(column);
        // 添加其他标签
        for (int i = 0; i < columns.length(); i++) {
          JSONObject columnItem = columns.getJSONObject(i);
          column = new Column();
          // getString throws on a missing colname or sccid. That leaves the columns added so far
          // in place; the pager and tabs are then refreshed in the catch below.
          column.setName(columnItem.getString("colname"));
          column.setSccId(columnItem.getString("sccid"));
          if (columnItem.has("subcolname")) {
            JSONArray subColumn = columnItem.getJSONArray("subcolname");
            // When subcolname is present, "全部" is put ahead of the server names, so ["A","B"]
            // becomes ["全部","A","B"]; an empty array still gives a one-item list, which later
            // earns the tab a drop-down drawable.
            column.setSubColumns(new ArrayList<String>());
            column.getSubColumns().add("全部");
            for (int j = 0; j < subColumn.length(); j++) {
              String subColumnName = subColumn.getString(j);
              column.getSubColumns().add(subColumnName);
            }
          }
          fragment.columnAdapter.columns.add(column);
        }
        fragment.newsPager.getAdapter().notifyDataSetChanged();
        // 加载默认显示页
        fragment.newsPager.setCurrentItem(0);
        fragment.tabs.setViewPager(fragment.newsPager);
        // 有子标签的tab显示下拉按钮
        for (int i = 0; i < fragment.columnAdapter.columns.size(); i++) {
          // The same index i is used for the adapter column and the tab that receives the
          // drawable.
          if (fragment.columnAdapter.columns.get(i).getSubColumns() != null && fragment.columnAdapter.columns.get(i).getSubColumns().size() > 0) {
            Drawable back = fragment.getResources().getDrawable(R.drawable.ic_nav_under);
            back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
            fragment.tabs.setTabRightDrawable(i, back);
          }
        }
      }
    }
    catch (JSONException e) {
      e.printStackTrace();
      fragment.newsPager.getAdapter().notifyDataSetChanged();
      fragment.tabs.setViewPager(fragment.newsPager);
    }
  }

}
