/*
 * Click handler for the error view shown when the quotation URL is empty; a click runs the
 * fragment's page load again.
 */
package com.ixrelor.nonferrous.futures.news;

import android.view.View;

class FallbackRetryListener implements View.OnClickListener {
	final QuotationFragment fragment;

	FallbackRetryListener(QuotationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.loadPage();
	}
}
