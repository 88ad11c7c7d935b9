/*
 * Focus listener that ignores every focus change, so attaching it changes no behaviour.
 */
package com.ixrelor.nonferrous.activity.search;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final SearchAndOrderActivity activity;

    SearchFocusListener(SearchAndOrderActivity searchactivity) {
        activity = searchactivity;
    }

    public void onFocusChange(View view, boolean flag) {
    }
}
