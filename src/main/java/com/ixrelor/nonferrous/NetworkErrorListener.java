package com.ixrelor.nonferrous;

/**
 * Errors are only printed and nothing is shown to the user.
 */
class NetworkErrorListener implements com.a.a.t.a_2 {
    final MainActivity activity;

    NetworkErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.y volleyError) {
        volleyError.printStackTrace();
    }
}
