/*
 * No-op handler for a dialog's negative button; AlertDialog dismisses itself after the click.
 */
package com.meltalia.integral.mymodule.app2.util;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
