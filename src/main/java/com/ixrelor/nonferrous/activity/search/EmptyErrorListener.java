package com.ixrelor.nonferrous.activity.search;

class EmptyErrorListener implements com.a.a.t.a_2 {
    final SearchAndOrderActivity activity;

    EmptyErrorListener(SearchAndOrderActivity searchactivity) {
        activity = searchactivity;
    }

    /**
     * Errors are ignored; nothing on screen changes.
     */
    public void a(com.a.a.y volleyError) {
    }
}
