/*
 * Volley success callback that logs the raw response and passes it to the activity's handleResult.
 * Any exception there is printed and swallowed, so the screen keeps running.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.util.Log;

final class ExchangeObjectResultResponseListener implements com.android.volley.Response.Listener<String> {

    private final ExchangeObjectResultActivity activity;

    ExchangeObjectResultResponseListener(ExchangeObjectResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        Log.e("response=", s);
        try {
            activity.handleResult(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
