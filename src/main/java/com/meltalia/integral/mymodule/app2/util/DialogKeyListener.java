/*
 * Consumes the back key so a non-cancelable dialog stays open; other keys return false and get
 * default handling.
 */
package com.meltalia.integral.mymodule.app2.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}
}
