/*
 * Applies the news detail reply to the activity. On code 0 it fills title, formatted time,
 * content, previous/next captions and the favorite and praise state, then loads the built HTML
 * into the WebView and updates the local news record. Non-zero codes hide the progress bar and
 * then offer re-login (1011, 1012), offer a contact call (1013), or toast the message and close.
 * Any exception, including a reply with no code, hides the progress bar and shows a load-failure
 * toast.
 */
package com.ixrelor.nonferrous.activity.news;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.Response.Listener;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.util.NewsDbHelper;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.util.ToastUtil2;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

class DetailInfoResponse implements Listener<String> {
    final DetailActivity activity;

    DetailInfoResponse(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("DetailRe:", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if ("0".equalsIgnoreCase(jsonObject.getString("code"))) {
                this.activity.title = jsonObject.getJSONObject("info").getString("title");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // pubtime is read as seconds and multiplied by 1000, because Date expects
                // milliseconds; for example 90 becomes 90000 ms. The result is formatted as
                // yyyy-MM-dd HH:mm in the device's default time zone.
                this.activity.pubTime = format.format(new Date(jsonObject.getJSONObject("info").getLong("pubtime") * 1000));
                this.activity.content = jsonObject.getJSONObject("info").optString("content");
                // optString returns an empty string rather than null when a key is absent, so a
                // missing is_collect or is_zan falls to the not-set branches below.
                String isCollect = jsonObject.getJSONObject("info").optString("is_collect");
                String isPraised = jsonObject.getJSONObject("info").optString("is_zan");
                // Previous/next captions are set only when a previous object exists and at least
                // one of the two titles is non-empty. Otherwise the activity keeps its earlier
                // values.
                if (jsonObject.getJSONObject("info").optJSONObject("previous") != null &&
                        (!TextUtils.isEmpty(jsonObject.getJSONObject("info").optJSONObject("previous").optString("title")) ||
                                !TextUtils.isEmpty(jsonObject.getJSONObject("info").optJSONObject("next").optString("title")))) {
                    Bundle bundle = this.activity.getIntent().getExtras();
                    // Screens opened from search hide the previous/next container, but the
                    // captions are still computed.
                    if (bundle != null && bundle.getBoolean("fromsearch", false)) {
                        this.activity.findViewById(R.id.navigateNewsContainer).setVisibility(View.GONE);
                    }
                    // The previous item's newskey is stored in extraInfo and the next item's in
                    // shareUrl. These getString calls throw if an object or key is missing, which
                    // ends in the catch.
                    this.activity.prevNewsTitle = jsonObject.getJSONObject("info").getJSONObject("previous").getString("title");
                    this.activity.extraInfo = jsonObject.getJSONObject("info").getJSONObject("previous").getString("newskey");
                    // An empty title becomes "无" (none) before the "上一条：" / "下一条：" prefixes are
                    // added, so an empty previous title yields "上一条：无".
                    if ("".equals(this.activity.prevNewsTitle)) {
                        this.activity.prevNewsTitle = "无";
                    }
                    this.activity.nextNewsTitle = jsonObject.getJSONObject("info").getJSONObject("next").getString("title");
                    this.activity.shareUrl = jsonObject.getJSONObject("info").getJSONObject("next").getString("newskey");
                    if ("".equals(this.activity.nextNewsTitle)) {
                        this.activity.nextNewsTitle = "无";
                    }
                    this.activity.prevNewsTitle = String.format("上一条：%s", this.activity.prevNewsTitle);
                    this.activity.nextNewsTitle = String.format("下一条：%s", this.activity.nextNewsTitle);
                }

                // Only the exact value "1" marks the item as collected or praised. Each branch
                // sets the icon and the string state together.
                if ((isCollect != null) && isCollect.equals("1")) {
                    this.activity.favIcon.setImageIcon(R.drawable.ic_nav_collection_selected);
                    this.activity.favState = "1";
                } else {
                    this.activity.favIcon.setImageIcon(R.drawable.ic_nav_collection_normal);
                    this.activity.favState = "0";
                }

                if ((isPraised != null) && isPraised.equals("1")) {
                    this.activity.goodIcon.setImageIcon(R.drawable.ic_nav_praise_selected);
                    this.activity.goodState = "1";
                } else {
                    this.activity.goodIcon.setImageIcon(R.drawable.ic_nav_praise_normal);
                    this.activity.goodState = "0";
                }
                // buildHtml runs before the load, because the WebView takes activity.html as it
                // stands at this point, with an empty base URL.
                this.activity.buildHtml();
                this.activity.webView.loadDataWithBaseURL("", this.activity.html, "text/html", "UTF-8", "");

                NewsDbHelper helper = new NewsDbHelper(this.activity);
                // The local record for this news type and key is updated with three empty strings.
                helper.updateNewsDetail(this.activity.newsType, this.activity.newsKey, "", "", "");
            } else {
                this.activity.progressBar.setVisibility(View.GONE);
                if (jsonObject.has("code")) {
                    if ("1011".equalsIgnoreCase(jsonObject.getString("code")) || "1012".equalsIgnoreCase(jsonObject.getString("code"))) {
                        // Codes 1011 and 1012 show a re-login dialog. Its confirm button opens
                        // login for a result, and its cancel button clears the user and leaves the
                        // screen.
                        InitApp.showConfirmDialogWithCancel(this.activity, jsonObject.getString("msg"),
                                "重新登录", "取消", new DetailLoginForResultClickListener(this),
                                new DetailCancelClickListener(this));
                    } else if ("1013".equalsIgnoreCase(jsonObject.getString("code"))) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                        // The message is the server text followed by the stored contact phone. The
                        // contact name is appended in full-width brackets only when the stored
                        // phone differs from the fallback passed to getString2, so with no stored
                        // phone the fallback number appears alone. The dialog is not cancelable,
                        // so the user must pick the call button or the dismiss button, which
                        // closes the screen.
                        builder.setMessage(jsonObject.getString("msg") +
                                PrefsUtils.getString2(this.activity, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", "4000000000") +
                                (PrefsUtils.getString2(this.activity, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", "4000000000").equals("4000000000") ? "" : ("（" + PrefsUtils.getString2(this.activity, "USER_PRIVATE_DATA", "PREF_CONTACT_NAME_KEY", "") + "）"))
                        ).setPositiveButton("拨打电话", new CallContactClickListener(this))
                                .setNegativeButton("不，谢谢", new DetailDismissClickListener(this))
                                .setCancelable(false);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else {
                        // Any other code toasts the server message and closes the screen with the
                        // slide-right exit.
                        ToastUtil2.show(jsonObject.getString("msg"), this.activity);
                        this.activity.finish();
                        this.activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // The progress bar is hidden here as well, so a malformed reply does not leave it
            // spinning.
            this.activity.progressBar.setVisibility(View.GONE);
            ToastUtil2.show("加载失败，请稍后重试", this.activity);
        }
    }
}
