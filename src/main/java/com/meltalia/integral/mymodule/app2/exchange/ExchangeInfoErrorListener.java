/*
 * Volley error handler for ExchangeInfoActivity. It calls LoadingDialogUtil.dismissLoading and
 * then shows a fixed exchange-failed toast, whatever error it receives.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import com.meltalia.integral.mymodule.app2.util.LoadingDialogUtil;
import com.meltalia.integral.mymodule.app2.util.ToastUtils;

final class ExchangeInfoErrorListener implements com.android.volley.Response.ErrorListener {

    private final ExchangeInfoActivity activity;

    ExchangeInfoErrorListener(ExchangeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showToast("兑换失败,请稍候兑换", activity);
    }
}
