package com.meltalia.integral.mymodule.app2.activity;

import android.util.Log;

class DetailLoadMoreListener implements in.srain.cube.views.loadmore.LoadMoreHandler {
	final IntegralDetailActivity activity;


	DetailLoadMoreListener(IntegralDetailActivity off) {
		this.activity = off;
	}

	@Override
	public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer container) {
		// the id of the last child in the last group marks where the next page starts
		long id = activity.adapter.getChildId(
				activity.adapter.getGroupCount() - 1,
				activity.adapter.getChildrenCount(activity.adapter
						.getGroupCount() - 1) - 1);
		Log.e("ddd", "" + id);
		// Needs at least one group whose last group holds a child; the id goes out as decimal
		// text, e.g. 42 becomes "42".
		activity.loadDetail(id + "");
	}

}
