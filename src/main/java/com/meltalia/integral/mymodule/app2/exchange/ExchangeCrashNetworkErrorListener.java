/*
 * Volley error callback that hides the loading dialog, shows a connection-problem toast and logs
 * the error message under the ExchangeCrashActivity tag.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.util.Log;

import com.meltalia.integral.mymodule.app2.util.LoadingDialogUtil;
import com.meltalia.integral.mymodule.app2.util.ToastUtils;

final class ExchangeCrashNetworkErrorListener implements com.android.volley.Response.ErrorListener {

    private final ExchangeCrashActivity activity;

    ExchangeCrashNetworkErrorListener(ExchangeCrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showToast("服务器联网异常,请稍候再试", activity);

        // A VolleyError may carry no message, so the message is logged only when one is present.
        if (error.getMessage() != null) {
            Log.e("ExchangeCrashActivity", error.getMessage());
        }
    }
}
