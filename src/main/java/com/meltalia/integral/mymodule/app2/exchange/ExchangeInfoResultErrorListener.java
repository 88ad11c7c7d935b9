package com.meltalia.integral.mymodule.app2.exchange;

import android.widget.Toast;

class ExchangeInfoResultErrorListener implements com.a.a.t.a_2 {
	final ExchangeInfoResultActivity activity;

    ExchangeInfoResultErrorListener(ExchangeInfoResultActivity activity) {
        this.activity = activity;
    }

	/**
	 * Shows a plain Toast only; the error detail is not logged.
	 */
	@Override
	public void a(com.a.a.y error) {
		Toast.makeText(activity, "服务器联网异常,请稍候再试", Toast.LENGTH_SHORT).show();

	}
}
