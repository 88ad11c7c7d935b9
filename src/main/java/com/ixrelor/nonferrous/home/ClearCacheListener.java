/*
 * Dialog button handler that asks the host activity to clear the user's local cache.
 */
package com.ixrelor.nonferrous.home;

import android.content.DialogInterface;

import com.ixrelor.nonferrous.MainActivity;

class ClearCacheListener implements DialogInterface.OnClickListener {
	final HomeFragment fragment;
	ClearCacheListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 清除本地缓存
		((MainActivity) fragment.getActivity()).clearUserCache(fragment.getActivity());
	}
}
