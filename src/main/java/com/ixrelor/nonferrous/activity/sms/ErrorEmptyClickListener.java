/*
 * Click handler given to the error layout when a search succeeds with no results; its onClick has
 * an empty body.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.view.View;

class ErrorEmptyClickListener implements View.OnClickListener{
	final SearchResponseListener parent;
	
	ErrorEmptyClickListener(SearchResponseListener response) {
		parent = response;
	}
	
	@Override
	public void onClick(View view) {
	}
}
