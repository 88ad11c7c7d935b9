/*
 * Click handler that reloads the gift detail by calling the activity's loadGiftDetail again, for
 * example after a failed load.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.view.View;

class ExchangeCrashRetryClickListener implements View.OnClickListener {

    private final ExchangeCrashActivity activity;

    ExchangeCrashRetryClickListener(ExchangeCrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadGiftDetail();
    }
}
