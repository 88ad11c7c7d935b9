/*
 * Dialog button handler that dials the contact number stored in the user preferences, then closes
 * the dialog. When no number is stored, it dials a fixed default number.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

/**
 * 电话点击
 * 
 */
class ExchangeObjectCallClickListener implements DialogInterface.OnClickListener {
	final ExchangeObjectActivity activity;

    ExchangeObjectCallClickListener(ExchangeObjectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String tel = PreferencesUtils.getString3(activity, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", "");
		// An empty stored value, including the empty default returned when the key is missing,
		// selects the fixed fallback number.
		tel = TextUtils.isEmpty(PreferencesUtils.getString3(activity, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", ""))
				? "400-000-0000" : tel;

		activity.dial("tel:" + tel.trim());
		dialog.dismiss();
	}
}
