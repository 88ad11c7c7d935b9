// Stand-in for the Alipay client SDK (com.alipay.sdk.app.PayTask), which no registry serves: no
// payment is ever made, every order comes back unpaid (resultStatus 6001, cancelled), unless a test's own
// call (answerNextPayForTest) says how the next payment ends.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile String nextAnswer;

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order orderInfo; blocks, so it must run off the main thread.
     */
    public String pay(String orderInfo) {
        String answer = nextAnswer;
        nextAnswer = null;
        return answer != null ? answer : "resultStatus={6001};memo={支付未完成};result={}";
    }

    /** Tests only: the answer of the next pay(), e.g. "resultStatus={9000}" for a paid order. */
    public static void answerNextPayForTest(String answer) {
        nextAnswer = answer;
    }
}
