/*
 * Retry handler for the offline error view; a click runs the fragment's network check and page
 * load again.
 */
package com.ixrelor.nonferrous.futures.news;

import android.view.View;

class RetryListener implements View.OnClickListener {
	final QuotationFragment fragment;
	RetryListener(QuotationFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		fragment.loadPage();
	}
}
