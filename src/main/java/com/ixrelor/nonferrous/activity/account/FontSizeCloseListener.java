/*
 * Click handler that closes the font size screen by finishing its activity, with no custom
 * transition.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

class FontSizeCloseListener implements View.OnClickListener {
	final FontSizeActivity activity;
	
	FontSizeCloseListener(FontSizeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
