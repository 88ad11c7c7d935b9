/*
 * Volley success callback that hides the loading dialog, logs the raw response and passes it to
 * the activity's parseGiftDetail.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.util.Log;

import com.meltalia.integral.mymodule.app2.util.LoadingDialogUtil;

final class ExchangeCrashResponseListener2 implements com.android.volley.Response.Listener<String> {

    private final ExchangeCrashActivity activity;

    ExchangeCrashResponseListener2(ExchangeCrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        LoadingDialogUtil.dismissLoading();
        Log.e("response=", s);
        // Any exception from parsing is printed and swallowed, so a malformed response leaves the
        // screen as it is instead of crashing it.
        try {
            activity.parseGiftDetail(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
