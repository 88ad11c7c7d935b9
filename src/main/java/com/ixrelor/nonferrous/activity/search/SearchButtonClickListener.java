/*
 * Starts a fresh product search from the typed text, after first refreshing the hot words.
 */
package com.ixrelor.nonferrous.activity.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class SearchButtonClickListener implements View.OnClickListener {
    final SearchAndOrderActivity activity;

    SearchButtonClickListener(SearchAndOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestHotWords();
        // Blank or space-only input shows a "search content cannot be empty" toast instead of
        // searching.
        if (TextUtils.isEmpty(activity.searchEdit.getText().toString().trim())) {
            Toast.makeText(activity, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Status and page are reset before the call, so the new query starts from page 1.
            activity.searchStatus = "";
            activity.pageNumber = 1;
            activity.loadMoreContainer.loadMoreFinish(false, true);
            activity.searchProducts(activity.searchEdit.getText().toString().trim(), "1",
                    "0");
        }
    }
}
