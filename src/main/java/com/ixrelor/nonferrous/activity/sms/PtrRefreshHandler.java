package com.ixrelor.nonferrous.activity.sms;

import android.view.View;

class PtrRefreshHandler implements in.srain.cube.views.ptr.PtrHandler{
	final SmsSearchActivity activity;
	
	PtrRefreshHandler(SmsSearchActivity searchActivity) {
		activity = searchActivity;
	}

	@Override
	public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout arg0,
			View arg1, View arg2) {
		return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(arg0,activity.resultList, arg2);
	}

	@Override
	public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout arg0) {
		activity.page =1;
		activity.items.clear();
		activity.loadData("1");
		activity.loadMoreContainer.loadMoreFinish(false, true);
	}
}
