package com.ixrelor.nonferrous;

/**
 * The error is dropped without any logging or user feedback.
 */
class IgnoreErrorListener implements com.a.a.t.a_2 {
    final MainActivity activity;

    IgnoreErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.y volleyError) {
    }
}
