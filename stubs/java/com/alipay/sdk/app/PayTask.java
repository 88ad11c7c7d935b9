// Stand-in for the Alipay client SDK (com.alipay.sdk.app.PayTask), which no registry serves: no
// payment is ever made, every order comes back unpaid (resultStatus 6001, cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order orderInfo; blocks, so it must run off the main thread.
     */
    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={支付未完成};result={}";
    }
}
