/*
 * Volley error callback for an exchange request that hides the shared loading dialog and shows a
 * short failure toast, ignoring the error's details.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import com.meltalia.integral.mymodule.app2.util.LoadingDialogUtil;
import com.meltalia.integral.mymodule.app2.util.ToastUtils;

final class ExchangeCrashFailureListener implements com.android.volley.Response.ErrorListener {

    private final ExchangeCrashActivity activity;

    ExchangeCrashFailureListener(ExchangeCrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The loading dialog is closed first so it does not stay on screen after the request has
        // failed.
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showToast("兑换失败,请稍候兑换", activity);
    }
}
