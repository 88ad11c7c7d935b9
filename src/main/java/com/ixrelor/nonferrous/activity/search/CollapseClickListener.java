/*
 * Makes a click on its view reload the hot-word list through the search activity's
 * requestHotWords.
 */
package com.ixrelor.nonferrous.activity.search;

import android.view.View;

class CollapseClickListener implements View.OnClickListener {
    final SearchAndOrderActivity activity;

    CollapseClickListener(SearchAndOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestHotWords();
    }
}
