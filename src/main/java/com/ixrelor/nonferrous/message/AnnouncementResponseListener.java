/*
 * Parses an announcement list response, stores the parsed items through NewsDbHelper, then fills
 * the fragment's list from that store and updates the activity's unread badges. If the stored user
 * id is empty the payment and deadline badges get null, otherwise the server counts. Parse or JSON
 * failures are printed and swallowed, and the finally block always hands the fragment's items to
 * the adapter, so the list redraws whatever was collected before a failure.
 */
package com.ixrelor.nonferrous.message;

import android.view.View;
import android.widget.Toast;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.message.MessageActivity;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NewsDbHelper;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 系统公告响应类 */
class AnnouncementResponseListener implements com.android.volley.Response.Listener<String> {
  private final MessageListFragment fragment;
  private final String keyword;

  AnnouncementResponseListener(MessageListFragment fragment, String keyword) {
    this.fragment = fragment;
    this.keyword = keyword;
  }

  @Override
  public void onResponse(String response) {
    fragment.listView.setVisibility(View.VISIBLE);
    fragment.refreshContainer.refreshComplete();
    // Holds only this response's items; its size later decides whether another page may exist.
    List<NewsItem> newItems = new ArrayList<NewsItem>();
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
                NewsItem msItem = new NewsItem();
                msItem.setTitle(item.getString("title"));
                msItem.setDate(item.getLong("rq"));
                msItem.setId(item.getInt("newsid"));
                newItems.add(msItem);
              }
            }
            // Items are written to the store first, then the list is filled from
            // queryNewsBeforeTime with the keyword, so what is shown comes from the store rather
            // than directly from newItems.
            new NewsDbHelper(fragment.getActivity()).saveSciNews(newItems, 8);
            List<NewsItem> oldItems =
                new NewsDbHelper(fragment.getActivity()).queryNewsBeforeTime(8, keyword);

            for (int i = 0; i < oldItems.size(); i++)
              fragment.items.add(oldItems.get(i));
          } else if (fragment.items.size() == 0) {
            // Reached only when the response array is empty and nothing is shown yet, so the
            // empty-message layout replaces the list.
            fragment.rootView.findViewById(R.id.errorContainerNew).setVisibility(View.VISIBLE);
            fragment.refreshContainer.refreshComplete();
            ((MessageActivity) fragment.getActivity()).showErrorLayoutNew(
                fragment.rootView.findViewById(R.id.errorContainerNew), null,
                R.drawable.ic_error_message_null, "没有示例小秘书信息", null);
          }
          ((MessageActivity) fragment.getActivity()).setAnnouncePoint(null);
          ((MessageActivity) fragment.getActivity()).setPayPoint(
              (("" + "").equals(PrefsUtils.getString2(fragment.getActivity(),
                  "USER_PRIVATE_DATA", "USER_ID_KEY", "")) ? null
                  : ("" + info.getInt("num_new_payments")))); // 显示支付点数
          ((MessageActivity) fragment.getActivity()).setDeadlinesPoint(
              (("" + "").equals(PrefsUtils.getString2(fragment.getActivity(),
                  "USER_PRIVATE_DATA", "USER_ID_KEY", "")) ? null
                  : ("" + info.getInt("num_new_deadlines")))); // 显示截止点数
        }
        // The first item's date is cached as the last viewed announcement time, which deadline
        // requests send back as last_viewed_announcement_dt.
        if (fragment.items.size() > 0) {
          PrefsUtils.putString2(fragment.getActivity(), "MESSAGE_CAHCE_DATA",
              "LAST_VIEWED_ANNOUNCEMENT_DT",
              fragment.items.size() > 0 ? ("" + fragment.items.get(0).getDate()) : "");
        }
      } else {
        Toast.makeText(fragment.getActivity(), jSon.getString("msg"), Toast.LENGTH_SHORT).show();
      }
      // Load-more state changes only when a keyword is set; more pages are offered when the list
      // is non-empty and this response held at least 20 items, so 20 parsed items allow another
      // load while 7 end it.
      if (!StringUtils.isEmpty(keyword)) {
        fragment.loadMoreContainer.loadMoreFinish(fragment.items.isEmpty(), !fragment.items.isEmpty()
            && newItems.size() >= 20);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      fragment.adapter.setItems(fragment.items);
    }
  }
}
