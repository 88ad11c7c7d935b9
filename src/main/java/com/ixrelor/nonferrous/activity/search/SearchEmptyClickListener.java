/*
 * Starts a search in the same way as SearchButtonClickListener, except that blank input also hides
 * pullErrorLayout along with showing the empty-input toast.
 */
package com.ixrelor.nonferrous.activity.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class SearchEmptyClickListener implements View.OnClickListener {
    final SearchAndOrderActivity activity;

    SearchEmptyClickListener(SearchAndOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestHotWords();
        if (TextUtils.isEmpty(activity.searchEdit.getText().toString().trim())) {
            Toast.makeText(activity, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
            activity.pullErrorLayout.setVisibility(View.GONE);
        } else {
            // Resetting status and page before searchProducts makes the query start at page 1. The
            // two string arguments match the search button's call.
            activity.searchStatus = "";
            activity.pageNumber = 1;
            activity.loadMoreContainer.loadMoreFinish(false, true);
            activity.searchProducts(activity.searchEdit.getText().toString().trim(), "1",
                    "0");
        }
    }
}
