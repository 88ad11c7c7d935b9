/*
 * Shows the list of deadline messages with pull-to-refresh and automatic load-more, sharing its
 * items list with the adapter and the listener classes in this package. A refresh or retry calls
 * loadList(null), which clears the list and requests the first page; load-more calls loadList with
 * the last item's id to fetch the next page. Responses go to DeadlineResponseListener, which
 * appends to items, and failures to DeadlineErrorListener; both read this fragment's
 * package-private fields, so the views from onCreateView must exist before any load runs.
 */
package com.ixrelor.nonferrous.message;

import com.android.volley.Request;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.activity.message.MessageActivity;
import com.ixrelor.nonferrous.adapter.DeadlineAdapter;
import com.ixrelor.nonferrous.model.DeadlineItem;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DeadlineListFragment extends Fragment {
  /** 列表控件 */
  ListView listView = null;
  /** 列表适配器 */
  DeadlineAdapter adapter = null;
  /** 数据列表 */
  List<DeadlineItem> items = new ArrayList<DeadlineItem>();
  /** 下拉刷新组件 */
  PtrClassicFrameLayout refreshLayout = null;
  /** 加载更多组件 */
  LoadMoreListViewContainer loadMoreContainer = null;
  /** 根布局 */
  View rootView = null;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_message_list, container, false);
    // 获取列表组件
    listView = (ListView) rootView.findViewById(android.R.id.list);
    // The adapter gets the same list object that the response listener appends to.
    adapter = new DeadlineAdapter(getActivity(), items);

    // 设置列表项点击
    listView.setOnItemClickListener(new DeadlineItemClickListener(this));
    // 获取下拉刷新组件
    refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pullRefreshContainer);
    // Keeps the refresh header shown for at least 1000 ms even when the response arrives sooner.
    refreshLayout.setLoadingMinTime(1000);
    refreshLayout
        .setLastUpdateTimeKey(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
    refreshLayout.setPtrHandler(new DeadlineRefreshHandler(this));
    // 获取加载更多组件
    loadMoreContainer =
        (LoadMoreListViewContainer) rootView.findViewById(R.id.loadMoreListViewContainer);
    ((MessageActivity) this.getActivity()).integralUseDefaultHeader(loadMoreContainer);
    loadMoreContainer.setLoadMoreHandler(new DeadlineLoadMoreHandler(this));
    // With auto load-more on, reaching the end of the list asks the load-more handler for the next
    // page.
    loadMoreContainer.setAutoLoadMore(true);
    listView.setAdapter(adapter);
    return rootView;
  }

  /**
   * Returns without any request when no user id is stored. A null lastNewsId means a first-page
   * load: the list is cleared and hidden until a response makes it visible again.
   */
  void loadList(String lastNewsId) {
    if ("".equals(PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA",
        "USER_ID_KEY", "")))
      return;
    if (lastNewsId == null) { // 此时即是第一次刷新
      items.clear();
      adapter.setItems(items);
      listView.setVisibility(View.GONE);
    }
    // Without a network, the error layout is shown with mode 3 and a retry that reloads the first
    // page; no request is sent.
    if (!NetworkUtils.isNetworkAvailable((Context) getActivity())) {
      this.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
      // 停止刷新
      refreshLayout.refreshComplete();
      ((MessageActivity) this.getActivity()).showErrorLayout(
          rootView.findViewById(R.id.errorContainer), new DeadlineRetryClickListener(this),
          3);
    } else {
      rootView.findViewById(R.id.errorContainer).setVisibility(View.GONE);
      HashMap<String, String> map = new HashMap<String, String>();
      map.put("user_id",
          PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA",
              "USER_ID_KEY", ""));
      map.put("product_type", "9");
      map.put("access_token",
          PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA",
              "ACCESS_TOKEN_KEY", ""));
      // Paging cursor, set only for load-more calls.
      if (lastNewsId != null)
        map.put("last_news_id", lastNewsId);
      // Each last-viewed value cached by the response listeners is sent only when it is non-empty.
      if (!"".equals(PrefsUtils.getString2(getActivity(), "MESSAGE_CAHCE_DATA",
          "LAST_VIEWED_PAYMENT_ID", "")))
        map.put("last_viewed_payment_id",
            PrefsUtils.getString2(getActivity(), "MESSAGE_CAHCE_DATA",
                "LAST_VIEWED_PAYMENT_ID", ""));
      if (!"".equals(PrefsUtils.getString2(getActivity(), "MESSAGE_CAHCE_DATA",
          "LAST_VIEWED_DEADLINE_DT", "")))
        map.put("last_viewed_deadline_dt",
            PrefsUtils.getString2(getActivity(), "MESSAGE_CAHCE_DATA",
                "LAST_VIEWED_DEADLINE_DT", ""));
      if (!"".equals(PrefsUtils.getString2(getActivity(), "MESSAGE_CAHCE_DATA",
          "LAST_VIEWED_ANNOUNCEMENT_DT", "")))
        map.put("last_viewed_announcement_dt",
            PrefsUtils.getString2(getActivity(), "MESSAGE_CAHCE_DATA",
                "LAST_VIEWED_ANNOUNCEMENT_DT", ""));
      InitApp app = (InitApp) (getActivity().getApplication());
      String url =
          InitApp.buildSignedUrl("https://api.example/nm/2/msgbox/deadlines?", map, true);
      // The request is queued through the application object; its listeners update this fragment
      // when it completes or fails.
      PriorityRequest request =
          new PriorityRequest(Request.Method.GET, url, new DeadlineResponseListener(this),
              new DeadlineErrorListener(this));
      ((InitApp) getActivity().getApplication()).addDefaultRequest(request);
    }
  }

  public void refresh() {
    // Resets load-more so that more pages are allowed again before the first page is reloaded.
    loadMoreContainer.loadMoreFinish(items.isEmpty(), true);
    loadList(null);
  }
}
