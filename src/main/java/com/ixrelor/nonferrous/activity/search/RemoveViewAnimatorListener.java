package com.ixrelor.nonferrous.activity.search;

import android.widget.TextView;

/**
 * Removes the tile from contentLayout in two of its four callbacks, b and c; a and d do nothing.
 */
class RemoveViewAnimatorListener implements com.e.a.a_2.a_3 {
    final SearchAndOrderActivity activity;
    final TextView view;

    RemoveViewAnimatorListener(SearchAndOrderActivity searchactivity, TextView textview) {
        activity = searchactivity;
        view = textview;
    }

    public void a(com.e.a.a_2 animator) {

    }

    public void b(com.e.a.a_2 animator) {
        activity.contentLayout.removeView(view);
    }

    public void c(com.e.a.a_2 animator) {
        activity.contentLayout.removeView(view);
    }

    public void d(com.e.a.a_2 animator) {
    }
}
