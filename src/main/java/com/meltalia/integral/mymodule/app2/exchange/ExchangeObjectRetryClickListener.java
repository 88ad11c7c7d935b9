/*
 * Click handler that reruns ExchangeObjectActivity.loadExchangeInfo each time the view it is
 * attached to is clicked.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.view.View;

/**
 * 重新载入
 * 
 */
class ExchangeObjectRetryClickListener implements View.OnClickListener {
	final ExchangeObjectActivity activity;

    ExchangeObjectRetryClickListener(ExchangeObjectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.loadExchangeInfo();
	}
}
