/*
 * Reloads the message list from its first page when the error layout's retry control is clicked.
 */
package com.ixrelor.nonferrous.message;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
	final MessageListFragment2 fragment;
	RetryClickListener(MessageListFragment2 fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.loadPayments(null);
	}
}
