/*
 * Dialog button handler for the cash result screen that only dismisses the dialog, with no other
 * effect on the activity.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.DialogInterface;

class ExchangeCrashResultDismissListener implements DialogInterface.OnClickListener {

    private final ExchangeCrashResultActivity activity;

    ExchangeCrashResultDismissListener(ExchangeCrashResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
