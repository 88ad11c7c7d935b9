/*
 * Forwards a click on the right image to the TopBar listener's onRightClick, doing nothing while
 * none is set.
 */
package com.jalvedex.ui;

import android.view.View;

class RightImageClickListener implements View.OnClickListener {

	final TopBar topBar;

	RightImageClickListener(TopBar bar) {
		this.topBar = bar;
	}

	@Override
	public void onClick(View v) {
		if (topBar.listener != null) {
			topBar.listener.onRightClick();
		}
	}

}
