package com.ixrelor.nonferrous.activity.sms;

import android.view.View;

class PtrRefreshHandler implements in.srain.cube.views.ptr.g{
	final SmsSearchActivity activity;
	
	PtrRefreshHandler(SmsSearchActivity searchActivity) {
		activity = searchActivity;
	}

	@Override
	public boolean a(in.srain.cube.views.ptr.d arg0,
			View arg1, View arg2) {
		return in.srain.cube.views.ptr.c_2.b(arg0,activity.resultList, arg2);
	}

	@Override
	public void a(in.srain.cube.views.ptr.d arg0) {
		activity.page =1;
		activity.items.clear();
		activity.loadData("1");
		activity.loadMoreContainer.a(false, true);
	}
}
