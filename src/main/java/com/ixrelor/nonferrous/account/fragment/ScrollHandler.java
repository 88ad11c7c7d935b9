/*
 * Runs pager moves on the handler's looper thread: message 0 moves the fragment's pager to its
 * currentPage.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler{
	final AccountFragment accountFragment;
	ScrollHandler(final AccountFragment accountFragment){
		this.accountFragment = accountFragment;
	}
	@Override
	public void handleMessage(Message msg) {
		// Other message codes are ignored.
		switch (msg.what) {	
		case 0:
			accountFragment.msgViewPager.setCurrentItem(accountFragment.currentPage);
			break;
		}
	}
}
