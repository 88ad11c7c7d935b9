/*
 * Handler given to the error layout after a no-connection failure; it restarts the search at page
 * one with an empty list.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.view.View;

class ReloadClickListener implements View.OnClickListener{
	final SearchErrorListener parent;
	
	ReloadClickListener(SearchErrorListener searchErrorListener) {
		parent = searchErrorListener;
	}
	
	@Override
	public void onClick(View view) {
		parent.activity.page = 1;
		parent.activity.items.clear();
		parent.activity.loadData("1");
	}
}
