package com.ixrelor.nonferrous.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrelor.nonferrous.util.NetworkUtils;

/**
 * Watches CONNECTIVITY_ACTION for HomeFragment: once a network is back, the ads, the index band
 * and the headlines are requested again. The sticky broadcast sent on registering is skipped.
 */
class ConnectivityReceiver extends BroadcastReceiver {
	final HomeFragment fragment;

	ConnectivityReceiver(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (isInitialStickyBroadcast() || fragment.getActivity() == null
				|| !NetworkUtils.isNetworkAvailable(context)) {
			return;
		}
		fragment.requestHeadAdv(fragment.getActivity());
		fragment.requestTailAdv(fragment.getActivity());
		fragment.loadAppraisal(fragment.getActivity());
		fragment.loadNewsList(fragment.getActivity(), null);
	}
}
