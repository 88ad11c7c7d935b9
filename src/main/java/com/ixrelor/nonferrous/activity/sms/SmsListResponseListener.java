/*
 * Parses an SMS list response and updates SmsMainActivity's items, adapter, load-more footer and
 * error container. A null keyword clears the list before parsing and scrolls back to the top
 * afterwards; otherwise the parsed rows are appended. Code "0" turns each entry of info into a
 * NewsItem2. Codes 1011, 1012 and 1024 post AuthInvalidEvent and close the screen, 1008 opens the
 * clear dialog, and any other code toasts the server message.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.Response.Listener;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.event.AuthInvalidEvent;
import com.ixrelor.nonferrous.model.NewsItem2;
import com.ixrelor.nonferrous.util.ToastUtil2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SmsListResponseListener implements Listener<String>
{

    final SmsMainActivity activity;
    final String keyword;

    SmsListResponseListener(SmsMainActivity smsMainActivity, String keyword)
    {
        activity = smsMainActivity;
        this.keyword = keyword;
    }

    @Override
    public void onResponse(String response)
    {
        Log.e("SmsMainRe", response);
        // 数据加载完毕
        activity.refreshLayout.refreshComplete();

        // refreshComplete has already run above, so the refresh header stops even when the body is
        // not valid JSON.
        try
        {
            JSONObject result = new JSONObject(response);
            // Clearing happens before the code check, so a null-keyword response with any code
            // empties items.
            if (keyword == null) {
                activity.items.clear();
                activity.adapter.notifyDataSetChanged();
            }
            if ("0".equalsIgnoreCase(result.getString("code")))
            {
                JSONArray info = result.getJSONArray("info");

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				// Rows are collected in a local list first, so a bad entry partway through leaves
				// items as it was, and the list's size gives this page's row count.
				List parsedData = new ArrayList();
                for (int i = 0; i < info.length(); i++)
                {
                    JSONObject item = info.getJSONObject(i);
                    NewsItem2 newsItem = new NewsItem2();
                    newsItem.setClassId(item.getInt("class_id"));
                    newsItem.setContent(item.getString("content"));
                    newsItem.setOid(item.getString("oid"));
                    
                    // pubtime is in seconds; times 1000 gives milliseconds, for example 1700000000
                    // gives 1700000000000, shown as year-month-day hour:minute.
                    newsItem.setDate(format.format(new Date(item.getLong("pubtime") * 1000)));
                    newsItem.setAdv(item.getInt("is_adv"));
                    // A class id missing from classNames, or mapped to an empty name, gives ""
                    // rather than null, so the row always has a non-null class name.
                    if (!TextUtils.isEmpty(activity.classNames.get(item.getInt("class_id"))))
                    {
                        newsItem.setClassName(activity.classNames.get(item.getInt("class_id")));
                    } else {
                        newsItem.setClassName("");
                    }
                    parsedData.add(newsItem);
                }
                activity.items.addAll(parsedData);
                // hasMore is true only when items is non-empty and this page had at least 10 rows.
                // For example, 10 parsed rows give true and 7 give false, so a short page ends
                // load-more.
                activity.loadMoreContainer.loadMoreFinish(activity.items.isEmpty(),
                        !activity.items.isEmpty() && parsedData.size() >= 10);
                // When no rows remain after the append, the list is hidden and the error container
                // shows layout 4 with EmptyListRetryListener.
                if (activity.items.size() == 0)
                {
                    activity.refreshLayout.setVisibility(View.GONE);
                    activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
                    activity.showErrorLayout(activity.findViewById(R.id.errorContainer),
                            new EmptyListRetryListener(this), 4);
                } else {
                    // 通知数据变化
                    activity.adapter.notifyDataSetChanged();
                    activity.refreshLayout.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.errorContainer).setVisibility(View.GONE);
                }
            } else if ("1011".equalsIgnoreCase(result.getString("code"))
                    || "1012".equalsIgnoreCase(result.getString("code"))
                    || "1024".equalsIgnoreCase(result.getString("code")))
            {
                de.greenrobot.event.EventBus.getDefault().post(new AuthInvalidEvent());
                activity.finish();
            } else if ("1008".equalsIgnoreCase(result.getString("code")))
            {
                // Code 1008 goes through showClearDialog instead of a toast.
                activity.showClearDialog(result.getString("msg"));
            } else {
                ToastUtil2.show(result.getString("msg"), activity);
            }
            // This check runs after every code branch, so after a null-keyword load that leaves
            // rows, the list jumps back to its first row.
            if (activity.items.size() != 0)
            {
                if (keyword == null)
                {
                    activity.listView.setSelection(0);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            // On any exception, hasMore is passed as true here, unlike on the success path; the
            // empty flag still follows the current items.
            activity.loadMoreContainer.loadMoreFinish(activity.items.isEmpty(), true);
            ToastUtil2.show("数据解析失败", activity);
        }
    }
}
