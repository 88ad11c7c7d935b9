package com.ixrelor.nonferrous.activity.sms;

import com.ixrelor.nonferrous.util.ToastUtil2;

class CollectErrorListener implements com.a.a.t.a_2 {
	final SmsSearchActivity activity;
	
	CollectErrorListener(SmsSearchActivity smsSearchActivity) {
		this.activity = smsSearchActivity;
	}
	
	@Override
	public void a(com.a.a.y arg0) {
		if (arg0 instanceof com.a.a.x) {
			activity.bottomDialog.cancel();
			ToastUtil2.showToast("您当前网络不给力，请稍后重试", activity);
		}
		if (arg0 instanceof com.a.a.k) {
			activity.bottomDialog.cancel();
			ToastUtil2.showToast("当前无网络连接，请稍后重试", activity);
		}
	}
}
