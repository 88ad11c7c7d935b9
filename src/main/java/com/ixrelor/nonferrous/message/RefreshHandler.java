/*
 * Connects the pull-to-refresh frame to the message list. A pull is allowed only when the
 * fragment's ListView, not the frame's content view, can be pulled down, and starting a refresh
 * calls the fragment's refresh().
 */
package com.ixrelor.nonferrous.message;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class RefreshHandler extends PtrDefaultHandler {
	final MessageListFragment2 fragment;

	RefreshHandler(MessageListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler
				.checkContentCanBePulledDown(frame, fragment.listView, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		fragment.refresh();
	}
}
