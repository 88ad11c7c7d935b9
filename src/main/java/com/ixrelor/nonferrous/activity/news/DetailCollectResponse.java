/*
 * Handles the server reply to a collect request. On code 0 it sets the activity's favorite state
 * and icon from the message, posts a CollectChangedEvent through EventBus and shows a status
 * popup. On the login-expiry codes it offers a re-login dialog, and any parse failure is only
 * logged.
 */
package com.ixrelor.nonferrous.activity.news;

import com.android.volley.Response.Listener;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.event.CollectChangedEvent;
import com.ixrelor.nonferrous.util.NewsDbHelper;
import com.ixrelor.nonferrous.view.LoadingHelper;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

class DetailCollectResponse implements Listener<String> {
    final DetailActivity activity;
    final String collectFlag;

    DetailCollectResponse(DetailActivity activity, String collectFlag) {
        this.activity = activity;
        this.collectFlag = collectFlag;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("code") && jsonObject.getString("code").equals("0")) {
                // Success is split by message text. Only the exact message "收藏成功" (collected
                // successfully) counts as added. Every other success message is treated as
                // removal, which also deletes the item from the local news table under type 6, the
                // same info_type the request sends.
                if (jsonObject.getString("msg").equals("收藏成功")) {
                    this.activity.favState = "1";
                    this.activity.favIcon.setImageIcon(R.drawable.ic_nav_collection_selected);
                } else {
                    this.activity.favState = "0";
                    this.activity.favIcon.setImageIcon(R.drawable.ic_nav_collection_normal);
                    NewsDbHelper helper = new NewsDbHelper(this.activity);
                    helper.deleteNews(6, this.activity.newsKey);
                }
                EventBus.getDefault().post(new CollectChangedEvent());
                // The popup icon follows the flag given at construction, not the response: a flag
                // of "0" shows the unselected icon, and any other value shows the selected one.
                LoadingHelper.show(this.activity, jsonObject.getString("msg"),
                        "0".equals(this.collectFlag) ? R.drawable.ic_middle_collection_unselected : R.drawable.ic_middle_collection_selected);
            } else {
                // Other non-zero codes are ignored. A reply without a code throws at getString and
                // lands in the catch.
                if ("1011".equalsIgnoreCase(jsonObject.getString("code"))
                        || "1012".equalsIgnoreCase(jsonObject.getString("code"))) {
                    InitApp.showAlertDialog(this.activity, jsonObject.getString("msg"), "重新登录", "取消",
                            new CollectLoginRedirectClickListener(this), new CollectCancelClickListener(this), null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
