package com.ixrelor.nonferrous.activity.sms;

/** Test support for the sms lists (Net.step runs them: their pull-to-refresh reposts itself until the clock moves on). */
public final class Steps {

    private Steps() {
    }

    /** Taps the list's load-more footer, as a user does at the list's end. */
    public static void loadMore(android.widget.ListView list) {
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
    }
}
