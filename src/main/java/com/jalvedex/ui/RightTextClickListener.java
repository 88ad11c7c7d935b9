/*
 * Forwards a click on the right text to the TopBar listener's onRightClick, doing nothing while
 * none is set.
 */
package com.jalvedex.ui;

import android.view.View;

class RightTextClickListener implements View.OnClickListener {

	final TopBar topBar;

	RightTextClickListener(TopBar bar) {
		this.topBar = bar;
	}

	@Override
	public void onClick(View v) {
		if (topBar.listener != null) {
			topBar.listener.onRightClick();
		}
	}

}
