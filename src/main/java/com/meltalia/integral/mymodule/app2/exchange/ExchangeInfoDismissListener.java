/*
 * Dialog button handler for the info screen that only dismisses the dialog and leaves the activity
 * untouched.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.DialogInterface;

class ExchangeInfoDismissListener implements DialogInterface.OnClickListener {

    private final ExchangeInfoActivity activity;

    ExchangeInfoDismissListener(ExchangeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
