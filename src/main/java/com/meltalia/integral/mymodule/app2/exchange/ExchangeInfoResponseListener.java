/*
 * Handles the Volley reply to an exchange submitted from ExchangeInfoActivity. It dismisses the
 * loading dialog, then parses a non-empty body as JSON. Code 0 opens ExchangeInfoResultActivity
 * with the gift type and exchange id and finishes this screen. Code 1011 or 1012 shows a
 * cancel/relogin dialog. Other codes toast msg, or a default failure text when msg is empty.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import com.meltalia.integral.mymodule.app2.util.DialogUtils;
import com.meltalia.integral.mymodule.app2.util.LoadingDialogUtil;
import com.meltalia.integral.mymodule.app2.util.ToastUtils;

final class ExchangeInfoResponseListener implements com.android.volley.Response.Listener<String> {

    final ExchangeInfoActivity activity;

    ExchangeInfoResponseListener(ExchangeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        Log.e("response=", s);

        LoadingDialogUtil.dismissLoading();
        try {
            if (!TextUtils.isEmpty(s)) {
                JSONObject json = new JSONObject(s);
                // optInt returns 0 for a missing or non-numeric code, so such bodies also count as
                // success.
                if (json.optInt("code") == 0) {
                    Intent intent = new Intent(activity, ExchangeInfoResultActivity.class);
                    intent.putExtra("type", activity.giftType);
                    // A missing info object makes optJSONObject return null; the resulting
                    // NullPointerException is caught below.
                    intent.putExtra("exchange_id", json.optJSONObject("info").optInt("exchange_id") + "");
                    activity.startActivity(intent);
                    activity.finish();
                } else if ("1011".equalsIgnoreCase(json.optString("code")) || "1012".equalsIgnoreCase(json.optString("code"))) {
                    // optString turns a numeric code such as 1011 into "1011", so both string and
                    // number codes match. getString throws when msg is absent, which leads to the
                    // failure toast.
                    DialogUtils.showDialog(activity, json.getString("msg"), null,
                            "取消", "重新登录", new ExchangeInfoCloseClickListener(this), new ExchangeInfoLoginClickListener(this), null, false);
                } else {
                    String msg = json.optString("msg");
                    if (TextUtils.isEmpty(msg)) {
                        msg = "兑换失败,请稍候兑换";
                        ToastUtils.showToast(msg, activity);
                    } else {
                        ToastUtils.showToast(msg, activity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("兑换失败,请稍候兑换", activity);
        }
    }
}
