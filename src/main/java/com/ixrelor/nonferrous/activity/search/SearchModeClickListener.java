/*
 * Returns the search screen from results mode to input mode when clicked while the order button is
 * visible; otherwise it does nothing. Without a network, it also replaces the right-hand panel
 * with an error layout whose retry reloads hot words.
 */
package com.ixrelor.nonferrous.activity.search;

import android.content.Context;
import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.util.NetworkUtils;

class SearchModeClickListener implements View.OnClickListener {

    final SearchAndOrderActivity activity;

    SearchModeClickListener(final SearchAndOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.orderButton.getVisibility() == View.VISIBLE) {
            if (!NetworkUtils.isNetworkAvailable((Context) activity)) {
                activity.findViewById(R.id.rightContainer).setVisibility(View.GONE);
                activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
                activity.showErrorLayout(activity.findViewById(R.id.errorContainer), new RetryClickListener(this), 3);
            }

            // The views are switched back even without a network. This undoes what
            // SearchKeyListener shows after a search, hides the badge and clears focus from the
            // search box.
            activity.hotScrollView.setVisibility(View.VISIBLE);
            activity.resultRelativeLayout.setVisibility(View.GONE);
            activity.orderButton.setVisibility(View.GONE);
            activity.searchLayout.setVisibility(View.VISIBLE);
            if (activity.orderBadge.isShown()) {
                activity.orderBadge.hide();
            }
            activity.searchEdit.clearFocus();
            // 锁定侧滑菜单（关闭状态）
            activity.drawerLayout.setDrawerLockMode(1);
        }

    }
}
