/*
 * Dialog button handler that opens the system wireless settings screen from the stored activity.
 * It uses request code 0, which that activity can match in onActivityResult.
 */
package com.ixrelor.nonferrous.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenSettingsListener implements DialogInterface.OnClickListener {
	final Activity activity;

	OpenSettingsListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		activity.startActivityForResult(intent, 0);
	}
}
