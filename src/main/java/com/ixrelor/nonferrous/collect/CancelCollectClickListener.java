/*
 * Retry action for the offline error layout shown by CollectFragment.cancelCollect; a click just
 * runs cancelCollect again.
 */
package com.ixrelor.nonferrous.collect;

import android.view.View;

class CancelCollectClickListener implements View.OnClickListener {
	final CollectFragment fragment;

	CancelCollectClickListener(CollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.cancelCollect();
	}
}
