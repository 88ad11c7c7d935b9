/*
 * Dialog button handler that deletes the selected entries on whichever collection page is showing,
 * by asking the activity's pager adapter for the fragment at the current pager position.
 */
package com.ixrelor.nonferrous.activity.account;

import android.content.DialogInterface;

import com.ixrelor.nonferrous.account.fragment.CollectFragment;

class CollectDeleteListener implements DialogInterface.OnClickListener {
	final AccountCollectActivity activity;

	CollectDeleteListener(AccountCollectActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The cast assumes every pager page is a CollectFragment; any other page type at the current
	 * position would throw ClassCastException.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		((CollectFragment)this.activity.pagerAdapter.getItem(
				this.activity.viewPager.getCurrentItem())).deleteSelected();
	}
}
