/*
 * Closes whichever dialog DialogUtils.currentDialog holds at the time of the click.
 */
package com.meltalia.integral.mymodule.app2.util;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		DialogUtils.currentDialog.dismiss();
	}
}
