/*
 * Retry button for the offline error layout from loadData; a click repeats a first-page load with
 * the re-login dialog allowed.
 */
package com.ixrelor.nonferrous.collect;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final CollectFragment fragment;

	RetryClickListener(CollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadData(null, true);
	}
}
