/*
 * Dialog button handler that closes the dialog and then asks the activity to request the exchange
 * info again, so a single tap both dismisses and retries.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.DialogInterface;

class ExchangeCrashDismissListener implements DialogInterface.OnClickListener {

    private final ExchangeCrashActivity activity;

    ExchangeCrashDismissListener(ExchangeCrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.requestExchangeInfo();
    }
}
