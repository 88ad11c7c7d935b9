/*
 * Dialog button handler that does nothing, so pressing the button only dismisses the dialog.
 */
package com.ixrelor.nonferrous.util;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nothing to do now
	}
}
