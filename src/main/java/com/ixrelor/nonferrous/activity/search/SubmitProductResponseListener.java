/*
 * Handles the reply to a subscription submit. Code "0" empties the pending list, hides the badge,
 * blanks the stored history and shows the result panel. When keyword is "1", it also shows a
 * confirmation toast and restyles the aboutProductGrid tiles. Code "1011" opens a re-login dialog
 * whose buttons are LoginRedirectListener and ClearCacheListener, and both reach the activity
 * through this object.
 */
package com.ixrelor.nonferrous.activity.search;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.util.PrefsUtils;

import org.json.JSONObject;

class SubmitProductResponseListener implements com.android.volley.Response.Listener<String> {
    final SearchAndOrderActivity activity;
    /**
     * Only "1" is checked; it selects the toast and the tile restyling.
     */
    final String keyword;

    SubmitProductResponseListener(SearchAndOrderActivity searchactivity, String s) {
        activity = searchactivity;
        keyword = s;
    }

    public void onResponse(String s) {
        try {
            JSONObject jsonobject = new JSONObject(s);
            if ("0".equalsIgnoreCase(jsonobject.getString("code"))) {
                activity.searchHistory.clear();
                activity.orderListLayout.setVisibility(View.GONE);
                activity.searchResultLayout.setVisibility(View.VISIBLE);
                activity.emptyOrderLayout.setVisibility(View.GONE);
                activity.loginPromptLayout.setVisibility(View.GONE);
                if (activity.orderBadge.isShown())
                    activity.orderBadge.hide();
                // The stored history entry is overwritten with an empty string rather than
                // removed.
                PrefsUtils.putString2(activity, "PRODUCT_HISTORY_DATA", "PRODUCT_HISTORY_LIST", "");
                if ("1".equals(keyword)) {
                    Toast.makeText(activity, "您已提交成功,您的专属客户经理会在一个工作日之内联系您,为您开通试用权限!", Toast.LENGTH_SHORT).show();
                    // Each tile is compared with searchHistory by tag. A match keeps the grey
                    // selected style, and the labelled continue skips the reset below; every other
                    // tile gets the normal colour and background again.
                    label0:
                    for (int i = 0; i < activity.aboutProductGrid.getChildCount(); i++) {
                        TextView textview = (TextView) activity.aboutProductGrid.getChildAt(i);
                        for (int k = 0; k < activity.searchHistory.size(); k++)
                            if (textview.getTag().toString().trim().equals(activity.searchHistory.get(k))) {
                                textview.setTextColor(Color.parseColor("#cccccc"));
                                // setBackground exists only from API 16; older versions need
                                // setBackgroundDrawable.
                                if (Build.VERSION.SDK_INT > 15)
                                    textview.setBackground(activity.getResources().getDrawable(R.drawable.search_hot_word_select_bg));
                                else
                                    textview.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.search_hot_word_select_bg));
                                continue label0;
                            }

                        textview.setTextColor(Color.parseColor("#E85349"));
                        if (Build.VERSION.SDK_INT > 15)
                            textview.setBackground(activity.getResources().getDrawable(R.drawable.search_hot_word_bg));
                        else
                            textview.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.search_hot_word_bg));
                    }
                }
            } else if ("1011".equalsIgnoreCase(jsonobject.getString("code")))
                InitApp.showConfirmDialogOnDismiss(activity, jsonobject.getString("msg"), "重新登录", "取消", new LoginRedirectListener(this), new ClearCacheListener(this), null);
        } catch (Exception exception) {
            // Parse failures are printed and ignored, so the screen keeps its current state.
            exception.printStackTrace();
        }
    }
}
