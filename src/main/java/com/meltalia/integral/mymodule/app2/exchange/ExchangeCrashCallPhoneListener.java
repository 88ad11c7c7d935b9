/*
 * Dialog button handler that dials the contact number saved in the USER_PRIVATE_DATA preferences
 * and then closes the dialog.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class ExchangeCrashCallPhoneListener implements DialogInterface.OnClickListener {

    private final ExchangeCrashActivity activity;

    ExchangeCrashCallPhoneListener(ExchangeCrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String phoneNum = PreferencesUtils.getString3(activity, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", "");
        // A missing or empty saved number falls back to the fixed literal below, so the dial call
        // always gets a non-empty number.
        if (TextUtils.isEmpty(PreferencesUtils.getString3(activity, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", ""))) {
            phoneNum = "400-000-0000";
        }
        // Whitespace is trimmed before the tel: prefix is added, so " 123 " is dialled as tel:123.
        String s = phoneNum.trim();
        activity.dial("tel:" + s);
        dialog.dismiss();
    }
}
