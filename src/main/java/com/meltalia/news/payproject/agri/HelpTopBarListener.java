/*
 * Top-bar listener for HelpActivity: the left button closes it with finishWithAnim, and title and
 * right-button clicks do nothing.
 */
package com.meltalia.news.payproject.agri;

import com.jalvedex.ui.TopBar;

class HelpTopBarListener implements TopBar.OnTopBarClickListener {
	final HelpActivity act;

	HelpTopBarListener(HelpActivity helpActivity) {
		this.act = helpActivity;
	}

	@Override
	public void onTitleClick() {

	}

	@Override
	public void onLeftClick() {
		act.finishWithAnim();
	}

	@Override
	public void onRightClick() {

	}
}
