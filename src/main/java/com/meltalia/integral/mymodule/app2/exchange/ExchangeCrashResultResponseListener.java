/*
 * Volley success callback that logs the raw response and hands it to handleExchangeResult.
 * Exceptions from that call are printed and swallowed, so bad data does not crash the screen.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.util.Log;

final class ExchangeCrashResultResponseListener implements com.android.volley.Response.Listener<String> {

    private final ExchangeCrashResultActivity activity;

    ExchangeCrashResultResponseListener(ExchangeCrashResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        Log.e("response=", s);
        try {
            activity.handleExchangeResult(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
