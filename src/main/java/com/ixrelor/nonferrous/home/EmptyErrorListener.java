package com.ixrelor.nonferrous.home;

import android.app.Activity;

class EmptyErrorListener implements com.a.a.t.a_2 {
	final HomeFragment fragment;
	final Activity activity;
	
	EmptyErrorListener(HomeFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}
	
	/**
	 * Request errors for this call are ignored.
	 */
	@Override
	public void a(com.a.a.y error) {
		if (activity == null) {
		}
	}
}
