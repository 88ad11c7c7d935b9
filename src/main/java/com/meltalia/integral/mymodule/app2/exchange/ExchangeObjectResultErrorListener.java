/*
 * Volley error callback for the object result screen that shows only a short connection-problem
 * toast, ignoring the error object and leaving the screen open.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.widget.Toast;

final class ExchangeObjectResultErrorListener implements com.android.volley.Response.ErrorListener {

    private final ExchangeObjectResultActivity activity;

    ExchangeObjectResultErrorListener(ExchangeObjectResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(activity, "服务器联网异常,请稍候再试", Toast.LENGTH_SHORT).show();
    }
}
