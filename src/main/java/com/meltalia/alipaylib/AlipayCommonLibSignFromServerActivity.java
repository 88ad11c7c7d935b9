package com.meltalia.alipaylib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

/**
 * Pays an order signed by the server (extra "payInfo") with the Alipay SDK, then closes with
 * RESULT_OK when Alipay reports success (resultStatus 9000), else with RESULT_CANCELED.
 */
public class AlipayCommonLibSignFromServerActivity extends Activity {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String payInfo = getIntent().getStringExtra("payInfo");
        if (TextUtils.isEmpty(payInfo)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = new PayTask(AlipayCommonLibSignFromServerActivity.this).pay(payInfo);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(result);
                    }
                });
            }
        }).start();
    }

    private void onPayResult(String result) {
        String status = getResultStatus(result);
        if ("9000".equals(status)) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
        } else {
            // 8000: the payment is still being confirmed; anything else failed or was cancelled.
            Toast.makeText(this, "8000".equals(status) ? "支付结果确认中" : "支付失败", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Reads the value of resultStatus={...} from Alipay's result string.
     */
    static String getResultStatus(String result) {
        if (result == null) {
            return null;
        }
        for (String part : result.split(";")) {
            if (part.startsWith("resultStatus=")) {
                String value = part.substring("resultStatus=".length());
                if (value.startsWith("{") && value.endsWith("}")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }
}
