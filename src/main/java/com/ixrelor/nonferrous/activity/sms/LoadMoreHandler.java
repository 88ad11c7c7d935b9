package com.ixrelor.nonferrous.activity.sms;

class LoadMoreHandler implements in.srain.cube.views.loadmore.g{
	final SmsSearchActivity activity;
	
	LoadMoreHandler(SmsSearchActivity searchActivity) {
		activity = searchActivity;
	}

	@Override
	public void a(in.srain.cube.views.loadmore.a_2 arg0) {
		activity.page++;
		activity.loadData(activity.page+"");
	}
}
