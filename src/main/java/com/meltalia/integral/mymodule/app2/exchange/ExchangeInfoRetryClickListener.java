/*
 * Click handler that reruns ExchangeInfoActivity.loadGiftDetail each time the view it is attached
 * to is clicked.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.view.View;

/**
 * 重新载入
 * 
 */
class ExchangeInfoRetryClickListener implements View.OnClickListener {
	final ExchangeInfoActivity activity;

    ExchangeInfoRetryClickListener(ExchangeInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.loadGiftDetail();
	}
}
