/*
 * On click, retries loading hot words by calling requestHotWords on the activity held by the
 * owning search-mode listener.
 */
package com.ixrelor.nonferrous.activity.search;

import android.view.View;

class RetryClickListener implements android.view.View.OnClickListener {

    final SearchModeClickListener searchModeClickListener;

    RetryClickListener(final SearchModeClickListener searchModeClickListener) {
        this.searchModeClickListener = searchModeClickListener;
    }

    @Override
    public void onClick(View v) {
        searchModeClickListener.activity.requestHotWords();
    }
}
