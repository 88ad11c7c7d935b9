/*
 * Click handler that closes the feedback screen by finishing its activity, with no custom
 * transition.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

class IdeaBackCloseListener implements View.OnClickListener {
	final IdeaBackActivity activity;
	
	IdeaBackCloseListener(IdeaBackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
