/*
 * Connects pull-to-refresh to the fragment and keeps it from running in edit mode.
 */
package com.ixrelor.nonferrous.collect;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class RefreshHandler extends PtrDefaultHandler {
	final CollectFragment fragment;

	RefreshHandler(CollectFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * A refresh that starts in edit mode is ended at once, so the selection is kept.
	 */
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		if (!fragment.editMode) {
			fragment.loadMoreContainer.loadMoreFinish(fragment.items.isEmpty(),
					true);
			fragment.refresh(true);
		} else {
			frame.refreshComplete();
		}
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View header) {
		// Outside edit mode a pull is allowed only when the list is scrolled to its top.
		return fragment.editMode ? false : PtrDefaultHandler.checkContentCanBePulledDown(
				frame, fragment.listView, header);
	}

}
