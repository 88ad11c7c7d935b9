/*
 * Dialog button handler that only dismisses the dialog. It sends no request and leaves the
 * activity and stored user data as they are.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.DialogInterface;

class ExchangeCrashCancelListener implements DialogInterface.OnClickListener {

    private final ExchangeCrashActivity activity;

    ExchangeCrashCancelListener(ExchangeCrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
