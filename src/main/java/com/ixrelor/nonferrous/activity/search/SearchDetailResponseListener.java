/*
 * Parses the article-detail response and steers the detail screen by its code. Code 0 fills the
 * activity's title, formatted publish time and content, then builds and loads the page HTML. Codes
 * 1011 and 1012 offer relogin, 1008 and 1013 explain missing access with a contact to call, and
 * any other code shows the server message and closes the screen. The dialog button listeners reach
 * the activity through this object's activity field.
 */
package com.ixrelor.nonferrous.activity.search;

import android.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.View;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.util.ToastUtil2;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

class SearchDetailResponseListener implements com.android.volley.Response.Listener<String>{
    final SearchDetailActivity activity;

    SearchDetailResponseListener(SearchDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("SearchDetailRe", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if ("0".equalsIgnoreCase(jsonObject
                    .getString("code"))) {
                activity.progressBar.setVisibility(View.GONE);
                // title and pubtime are required, so a missing one throws and lands in the catch.
                // content falls back to an empty string.
                activity.title = jsonObject.getJSONObject("info").getString("title");
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm");
                // pubtime is in seconds and Date expects milliseconds, so 60 becomes 60000. The
                // format uses the device's default time zone.
                activity.source = sdf
                        .format(new Date(jsonObject
                                .getJSONObject(
                                        "info")
                                .getLong("pubtime") * 1000));
                activity.content = jsonObject.getJSONObject("info").optString("content");
                // buildHtml runs only after all three fields are set. The page is then loaded from
                // activity.html with an empty base URL.
                activity.buildHtml();
                activity.webView.loadDataWithBaseURL("", activity.html,
                        "text/html", "UTF-8", "");
            } else {
                activity.progressBar.setVisibility(View.GONE);
                if (jsonObject.has("code")) {
                    if ("1011".equalsIgnoreCase(jsonObject
                            .getString("code")) || "1012".equalsIgnoreCase(jsonObject
                            .getString("code"))) {
                        // Both buttons end the current screen's flow: relogin opens LoginActivity,
                        // and cancel dismisses the dialog and finishes the activity.
                        InitApp.showConfirmDialogWithCancel(activity, jsonObject
                                .getString("msg"), "重新登录", "取消", new LoginRedirectClickListener(this), new SessionCancelListener(this));
                    } else if ("1008".equalsIgnoreCase(jsonObject
                            .getString("code")) || "1013".equalsIgnoreCase(jsonObject
                            .getString("code"))) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        // When the stored contact name equals the fixed service-hotline label, a
                        // fixed hotline number is shown. Otherwise the stored manager number and
                        // name are inlined as HTML.
                        builder.setMessage(Html.fromHtml("服务热线".equals(PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "PREF_CONTACT_NAME_KEY", ""))
                                ? "您尚未开通权限,开通请致电全国统一服务热线:<u>400-555-0100</u>"
                                : "您尚未开通权限,开通请致电您的客户经理:<u>"
                                + PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", "") + "</u>(" + PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "PREF_CONTACT_NAME_KEY", "") + ")"
                        ));
                        // The dialog is not cancelable, so it closes only through a button, and
                        // both buttons finish the activity.
                        builder.setPositiveButton("拨打电话", new CallContactClickListener(this))
                                .setNegativeButton("不,谢谢", new ContactDeclineListener(this)).setCancelable(false);
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else {
                        ToastUtil2.showToast(jsonObject.getString("msg"), activity);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors or missing fields are printed, the progress bar is hidden and a message is shown.
            e.printStackTrace();
            activity.progressBar.setVisibility(View.GONE);
            ToastUtil2.showToast("数据加载失败", activity);
        }
    }
}
