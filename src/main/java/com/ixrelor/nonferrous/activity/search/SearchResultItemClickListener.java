/*
 * Opens a tapped result. Row 0 is a header, so row j maps to adapter item j-1. Items with power 2
 * open without login, and all others need a login. A logged-in user who taps a power 3 item gets a
 * dialog offering to call a contact instead of the detail page.
 */
package com.ixrelor.nonferrous.activity.search;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.PrefsUtils;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchAndOrderActivity activity;

    SearchResultItemClickListener(SearchAndOrderActivity searchactivity) {
        activity = searchactivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int j, long l) {
        // 0 is View.VISIBLE, so taps are ignored while the empty-state header is shown.
        if (activity.headErrorLayout.getVisibility() == 0 || j == 0)
            return;
        if ((((NewsItem) activity.newsAdapter.getItem(j - 1)).getPower() == 2) || ((InitApp) activity.getApplication()).isLoggedIn()) {
            if (((NewsItem) activity.newsAdapter.getItem(j - 1)).getPower() == 3) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                StringBuilder stringbuilder = (new StringBuilder()).append("");
                // The message depends on the stored contact name: the hotline label gives a fixed
                // hotline text, and any other name shows that contact's stored number and name.
                if ("服务热线".equals(PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "PREF_CONTACT_NAME_KEY", "")))
                    stringbuilder.append("您尚未开通权限,开通请致电全国统一服务热线:<u>400-555-0100</u>");
                else
                    stringbuilder.append("您尚未开通权限,开通请致电您的客户经理:<u>").append(PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", "")).append("</u>(").append(PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "PREF_CONTACT_NAME_KEY", "")).append(")");
                // Html.fromHtml renders the <u> tags, so the number appears underlined.
                builder.setMessage(Html.fromHtml(stringbuilder.toString()));
                builder.setPositiveButton("拨打电话", new DialContactListener(this)).setNegativeButton("不,谢谢", new ContactCancelListener(this)).setCancelable(false);
                builder.create().show();
            } else {
                Intent intent = new Intent(activity, SearchDetailActivity.class);
                intent.putExtra("news_id", (new StringBuilder()).append("").append(((NewsItem) activity.newsAdapter.getItem(j - 1)).getNewsId()).toString());
                intent.putExtra("power", (new StringBuilder()).append("").append(((NewsItem) activity.newsAdapter.getItem(j - 1)).getPower()).toString());
                ((NewsItem) activity.newsAdapter.getItem(j - 1)).setViewed(1);
                activity.newsAdapter.notifyDataSetChanged();
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
            }
        } else {
            // Request code 1 lets the activity react when LoginActivity returns.
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 1);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
        }
    }
}
