/*
 * Volley error callback for the cash result screen that shows a short connection-problem toast.
 * Unlike the exchange error listeners, it does not touch the loading dialog.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.widget.Toast;

final class ExchangeCrashResultErrorListener implements com.android.volley.Response.ErrorListener {

    private final ExchangeCrashResultActivity activity;

    ExchangeCrashResultErrorListener(ExchangeCrashResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(activity, "服务器联网异常,请稍候再试", Toast.LENGTH_SHORT).show();
        if (error.getMessage() != null) {
        }
    }
}
