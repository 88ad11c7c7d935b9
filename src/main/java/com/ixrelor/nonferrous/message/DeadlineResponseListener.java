/*
 * Parses a deadline list response, appends each parsed item to the fragment's items, updates the
 * activity's badges and caches the newest date, or handles codes 1011 and 1012 with a re-login
 * dialog. Other failure codes show the server message as a toast. Exceptions are printed and end
 * load-more, and the finally block always hands the items to the adapter.
 */
package com.ixrelor.nonferrous.message;

import android.view.View;
import android.widget.Toast;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.message.MessageActivity;
import com.ixrelor.nonferrous.model.DeadlineItem;
import com.ixrelor.nonferrous.util.PrefsUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/** 到期订单列表响应监听 */
class DeadlineResponseListener implements com.android.volley.Response.Listener<String> {
  /**
   * Package-private so the dialog listeners can reach the fragment and its activity.
   */
  final DeadlineListFragment fragment;

  DeadlineResponseListener(DeadlineListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(String response) {
    // Size before parsing, used later to count how many items this response added.
    int countBefore = fragment.items.size();
    fragment.listView.setVisibility(View.VISIBLE);
    fragment.refreshLayout.refreshComplete(); // 停止刷新
    try {
      JSONObject jSon = new JSONObject(response);
      if (jSon.getString("code").equals("0")) {
        JSONObject info = jSon.getJSONObject("info");
        if (info != null) {
          JSONArray itemArray = info.getJSONArray("new_list");
          if (itemArray != null && itemArray.length() != 0) {
            for (int i = 0; i < itemArray.length(); i++) {
              JSONObject item = itemArray.getJSONObject(i);
              if (item != null) {
                DeadlineItem msItem = new DeadlineItem();
                msItem.setTitle(item.getString("title"));
                msItem.setPushDate(item.getString("pushrq"));
                msItem.setDate(item.getString("rq"));
                msItem.setId(item.getString("newsid"));
                // Items are appended, not replaced; a first-page load relies on loadList(null)
                // having cleared the list.
                fragment.items.add(msItem);
              }
            }
          } else if (fragment.items.size() == 0) {
            // 设置列表为空
            fragment.rootView.findViewById(R.id.errorContainerNew).setVisibility(View.VISIBLE);
            fragment.refreshLayout.refreshComplete(); // 停止刷新
            ((MessageActivity) fragment.getActivity()).showErrorLayoutNew(
                fragment.rootView.findViewById(
                R.id.errorContainerNew),
                null,
                R.drawable.ic_error_message_null,
                "暂无到期订单",
                null);
          }
          ((MessageActivity) fragment.getActivity()).setDeadlinesPoint(null);
          ((MessageActivity) fragment.getActivity()).setAnnouncePoint(
              (("" + "").equals(PrefsUtils.getString2(fragment.getActivity(),
                  "USER_PRIVATE_DATA", "USER_ID_KEY", "")) ? null
                  : ("" + info.getInt("num_new_announcements")))); // 显示公告点数
          ((MessageActivity) fragment.getActivity()).setPayPoint(
              (("" + "").equals(PrefsUtils.getString2(fragment.getActivity(),
                  "USER_PRIVATE_DATA", "USER_ID_KEY", "")) ? null
                  : ("" + info.getInt("num_new_payments")))); // 显示支付点数
        }
        // The first item's date is stored as the last viewed deadline time, which the next request
        // sends as last_viewed_deadline_dt.
        if (fragment.items.size() > 0) {
          PrefsUtils.putString2(fragment.getActivity(), "MESSAGE_CAHCE_DATA",
              "LAST_VIEWED_DEADLINE_DT",
              fragment.items.size() > 0 ? ("" + fragment.items.get(0).getDate()) : "");
        }
      } else if ("1011".equalsIgnoreCase(jSon.getString("code"))
          || "1012".equalsIgnoreCase(jSon.getString("code"))) {
        ((MessageActivity) fragment.getActivity()).clearUserCache(fragment.getActivity());
        // Shown after the user cache is cleared: confirming opens login, cancelling finishes the
        // activity.
        InitApp.showConfirmDialogOnDismiss(fragment.getActivity(), jSon.getString("msg"), "重新登录",
            "取消", new ReLoginClickListener(this), new ExitAppClickListener(this), null);
      } else {
        Toast.makeText(fragment.getActivity(), jSon.getString("msg"), Toast.LENGTH_SHORT).show();
      }
      // More pages are offered only if this response added at least 20 items. For example, 15
      // before and 35 after gives 20 and allows another load, while 15 and 30 gives 15 and stops
      // it.
      fragment.loadMoreContainer.loadMoreFinish(fragment.items.isEmpty(), !fragment.items.isEmpty()
          && fragment.items.size() - countBefore >= 20);
    } catch (Exception e) {
      e.printStackTrace();
      // On any exception, load-more is stopped with no further pages.
      fragment.loadMoreContainer.loadMoreFinish(fragment.items.isEmpty(), false);
    } finally {
      fragment.adapter.setItems(fragment.items);
    }
  }
}
