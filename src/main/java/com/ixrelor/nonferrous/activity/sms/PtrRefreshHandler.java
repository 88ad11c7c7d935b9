/*
 * Pull-to-refresh hook for the search result list.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.view.View;

class PtrRefreshHandler implements in.srain.cube.views.ptr.PtrHandler{
	final SmsSearchActivity activity;
	
	PtrRefreshHandler(SmsSearchActivity searchActivity) {
		activity = searchActivity;
	}

	@Override
	public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame,
			View content, View header) {
		// Pulling is allowed only when the activity's result list can scroll no further up, not
		// the content view that the frame passes in.
		return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame,activity.resultList, header);
	}

	@Override
	public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
		activity.page =1;
		activity.items.clear();
		activity.loadData("1");
		// Resets the load-more footer right away, marked as non-empty with more pages expected, so
		// paging can resume after the reload.
		activity.loadMoreContainer.loadMoreFinish(false, true);
	}
}
