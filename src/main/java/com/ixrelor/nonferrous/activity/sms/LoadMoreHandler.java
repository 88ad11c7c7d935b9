/*
 * Load-more hook for the end of the list: it raises the activity's page counter first, then
 * requests that page.
 */
package com.ixrelor.nonferrous.activity.sms;

class LoadMoreHandler implements in.srain.cube.views.loadmore.LoadMoreHandler{
	final SmsSearchActivity activity;
	
	LoadMoreHandler(SmsSearchActivity searchActivity) {
		activity = searchActivity;
	}

	@Override
	public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer loadMoreContainer) {
		activity.page++;
		activity.loadData(activity.page+"");
	}
}
