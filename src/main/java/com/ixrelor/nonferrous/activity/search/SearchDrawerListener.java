/*
 * Keeps the search screen in step with its drawer. Opening the drawer shows the login prompt, or,
 * when the user is logged in, colors the edit and commit buttons and refreshes the order view.
 * Closing it updates the badge from the search history, recolors hot words already searched, and
 * shows exactly one of four content layouts: the login prompt, the order list or the empty order
 * view.
 */
package com.ixrelor.nonferrous.activity.search;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;

class SearchDrawerListener implements DrawerLayout.DrawerListener{
    final SearchAndOrderActivity activity;
    SearchDrawerListener(SearchAndOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if(!((InitApp) activity.getApplication()).isLoggedIn()){
            activity.orderListLayout.setVisibility(View.GONE);
            activity.searchResultLayout.setVisibility(View.GONE);
            activity.emptyOrderLayout.setVisibility(View.GONE);
            activity.loginPromptLayout.setVisibility(View.VISIBLE);
        }else {
            // When the edit label reads 完成, edit is highlighted orange and commit is grayed.
            // Otherwise commit is highlighted and edit turns light gray with orange text.
            if (activity.editTextView.getText().toString().trim().equals("完成")) {
                activity.commitTextView.setBackgroundColor(Color.parseColor("#E1E1E1"));
                activity.commitTextView.setTextColor(Color.parseColor("#7C7C7C"));
                activity.editTextView.setBackgroundColor(Color.parseColor("#F19504"));
                activity.editTextView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                activity.commitTextView.setBackgroundColor(Color.parseColor("#F19504"));
                activity.commitTextView.setTextColor(Color.parseColor("#ffffff"));
                activity.editTextView.setBackgroundColor(Color.parseColor("#f3f3f3"));
                activity.editTextView.setTextColor(Color.parseColor("#F19504"));
            }
            activity.refreshOrderView();
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // With no history, the badge is hidden only while it is shown. Otherwise the badge
        // shows the history count, so 3 entries give "3".
        if (activity.searchHistory.size() == 0) {
            if (activity.orderBadge.isShown()) {
                activity.orderBadge.hide();
            }
        } else {
            activity.orderBadge.setText("" + activity.searchHistory.size());
        }
        // Each child of aboutProductGrid must be a TextView with a non-null tag, or the cast or
        // toString throws. A child whose trimmed tag equals a history entry is grayed with the
        // selected background, and the others get red text and the normal background.
        for (int i = 0; i < activity.aboutProductGrid.getChildCount(); i++) {
            TextView tv = (TextView) activity.aboutProductGrid.getChildAt(i);
            // Stays true only while no history entry has matched the tag; the inner loop stops at
            // the first match.
            Boolean findInHistory = true;
            for (int j = 0; j < activity.searchHistory.size(); j++) {
                if (tv.getTag().toString().trim().equals(activity.searchHistory.get(j))) {
                    tv.setTextColor(Color.parseColor("#cccccc"));
                    // setBackground exists from API 16 onward, so older versions use
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT > 15)
                        tv.setBackground(activity.getResources().getDrawable(R.drawable.search_hot_word_select_bg));
                    else
                        tv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.search_hot_word_select_bg));
                    findInHistory = false;
                    break;
                }
            }
            if (findInHistory) {
                tv.setTextColor(Color.parseColor("#E85349"));
                if (Build.VERSION.SDK_INT > 15)
                    tv.setBackground(activity.getResources().getDrawable(R.drawable.search_hot_word_bg));
                else
                    tv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.search_hot_word_bg));
            }
        }
        // Login state takes priority over the badge, so a logged-out user sees only the prompt.
        // Otherwise a visible badge selects the order list and a hidden one selects the empty
        // view.
        if(!((InitApp) activity.getApplication()).isLoggedIn()){
            activity.orderListLayout.setVisibility(View.GONE);
            activity.searchResultLayout.setVisibility(View.GONE);
            activity.emptyOrderLayout.setVisibility(View.GONE);
            activity.loginPromptLayout.setVisibility(View.VISIBLE);
        } else if (activity.orderBadge.isShown()) {
            activity.orderListLayout.setVisibility(View.VISIBLE);
            activity.searchResultLayout.setVisibility(View.GONE);
            activity.emptyOrderLayout.setVisibility(View.GONE);
            activity.loginPromptLayout.setVisibility(View.GONE);
        } else {
            activity.orderListLayout.setVisibility(View.GONE);
            activity.searchResultLayout.setVisibility(View.GONE);
            activity.emptyOrderLayout.setVisibility(View.VISIBLE);
            activity.loginPromptLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
