/*
 * Handles taps on a word tile. For keyword "0" or "2" the tile's text becomes a search; otherwise
 * the tap adds the tile's product to a pending subscription list. That list is held in
 * activity.searchHistory and counted by orderBadge, and the tap is checked for login, duplicates
 * and a limit of five first. A newly added tile is greyed out, and the order list panel replaces
 * the other three panels.
 */
package com.ixrelor.nonferrous.activity.search;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

import java.util.ArrayList;

class HotWordClickListener implements View.OnClickListener {
    final SearchAndOrderActivity activity;
    /**
     * Mode given by the creator of this listener; only "0" and "2" are treated specially here.
     */
    final String keyword;

    HotWordClickListener(SearchAndOrderActivity searchactivity, String s) {
        activity = searchactivity;
        keyword = s;
    }

    public void onClick(View view) {
        boolean flag = true;
        TextView textview = (TextView) view;
        // In these modes the tile is a plain search shortcut: its visible text goes into the
        // search box, and the order layout's click handler fires as if the user had tapped it.
        if (keyword.equals("0") || keyword.equals("2")) {
            activity.searchEdit.setText(textview.getText().toString().trim());
            activity.orderRelativeLayout.performClick();
            return;
        }
        // Adding to a subscription needs a login; request code 1 lets the activity react when
        // LoginActivity returns.
        if (!((InitApp) activity.getApplication()).isLoggedIn()) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 1);
            return;
        }
        // A shown badge means a list already exists; a hidden badge means this is the first pick.
        if (activity.orderBadge.isShown()) {
            for (int i = 0; i < activity.searchHistory.size(); i++) {
                // Matching uses the tile's tag, not its text; a duplicate gets a toast and clears
                // flag, so nothing is added.
                if (!((String) activity.searchHistory.get(i)).equals(textview.getTag().toString().trim()))
                    continue;
                Toast.makeText(activity, "\u8be5\u4ea7\u54c1\u5df2\u9009\u62e9", Toast.LENGTH_SHORT).show();
                flag = false;
                break;
            }
            if (flag) {
                // The badge text stands in for the list size: after five picks it reads "5", so
                // the sixth tap opens the dialog and adds nothing.
                if (activity.orderBadge.getText().equals("5")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("\u8ba2\u9605\u4ea7\u54c1\u8d85\u8fc7\u4e94\u4e2a,\u63d0\u4ea4\u8ba2\u9605\u540e\u6dfb\u52a0");
                    builder.setPositiveButton("\u63d0\u4ea4", new SubscriptionLimitConfirmListener(this)).setNegativeButton("\u53d6\u6d88", new SubscriptionLimitCancelListener(this)).setCancelable(false);
                    builder.create().show();
                } else {
                    activity.flyWordToInput(textview);
                    activity.searchHistory.add(textview.getTag().toString().trim());
                    activity.orderBadge.increment(1);
                    textview.setTextColor(Color.parseColor("#cccccc"));
                    // setBackground exists only from API 16, so older devices use
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT > 15)
                        textview.setBackground(activity.getResources().getDrawable(R.drawable.search_hot_word_select_bg));
                    else
                        textview.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.search_hot_word_select_bg));
                    activity.orderListLayout.setVisibility(View.VISIBLE);
                    activity.searchResultLayout.setVisibility(View.GONE);
                    activity.emptyOrderLayout.setVisibility(View.GONE);
                    activity.loginPromptLayout.setVisibility(View.GONE);
                }
            }
        } else {
            activity.flyWordToInput(textview);
            // First pick: the badge starts at "1", and a fresh list replaces any earlier one.
            activity.orderBadge.setText("1");
            activity.searchHistory = new ArrayList();
            activity.searchHistory.add(textview.getTag().toString().trim());
            activity.orderBadge.show();
            textview.setTextColor(Color.parseColor("#cccccc"));
            if (Build.VERSION.SDK_INT > 15)
                textview.setBackground(activity.getResources().getDrawable(R.drawable.search_hot_word_select_bg));
            else
                textview.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.search_hot_word_select_bg));
            activity.orderListLayout.setVisibility(View.VISIBLE);
            activity.searchResultLayout.setVisibility(View.GONE);
            activity.emptyOrderLayout.setVisibility(View.GONE);
            activity.loginPromptLayout.setVisibility(View.GONE);
        }
    }
}
