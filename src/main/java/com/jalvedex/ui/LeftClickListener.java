/*
 * Forwards a click on the left image to the TopBar listener's onLeftClick, doing nothing while
 * none is set.
 */
package com.jalvedex.ui;

import android.view.View;

class LeftClickListener implements View.OnClickListener {

	final TopBar topBar;

	LeftClickListener(TopBar bar) {
		this.topBar = bar;
	}

	@Override
	public void onClick(View v) {
		if (topBar.listener != null) {
			topBar.listener.onLeftClick();
		}
	}

}
