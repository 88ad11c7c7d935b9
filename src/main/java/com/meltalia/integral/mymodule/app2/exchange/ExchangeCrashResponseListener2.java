package com.meltalia.integral.mymodule.app2.exchange;

import android.util.Log;

import com.meltalia.integral.mymodule.app2.util.LoadingDialogUtil;

final class ExchangeCrashResponseListener2 implements com.a.a.t.b_2<String> {

    private final ExchangeCrashActivity activity;

    ExchangeCrashResponseListener2(ExchangeCrashActivity activity) {
        this.activity = activity;
    }

    /**
     * Loading is dismissed before parsing, so it closes even when parseGiftDetail throws. Such
     * errors are only printed.
     */
    @Override
    public void a(String s) {
        LoadingDialogUtil.dismissLoading();
        Log.e("response=", s);
        try {
            activity.parseGiftDetail(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
