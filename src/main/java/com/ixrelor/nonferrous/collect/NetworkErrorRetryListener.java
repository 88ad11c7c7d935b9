/*
 * Retry button for request errors other than timeouts; it reloads the first page and allows the
 * re-login dialog.
 */
package com.ixrelor.nonferrous.collect;

import android.view.View;

class NetworkErrorRetryListener implements View.OnClickListener {
	final CollectErrorListener errorListener;

	NetworkErrorRetryListener(CollectErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	@Override
	public void onClick(View v) {
		errorListener.fragment.loadData(null, true);
	}
}
