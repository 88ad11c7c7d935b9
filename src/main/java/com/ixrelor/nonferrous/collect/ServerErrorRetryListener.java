/*
 * Retry button shown when a collect-list request times out; it reloads the first page and allows
 * the re-login dialog.
 */
package com.ixrelor.nonferrous.collect;

import android.view.View;

class ServerErrorRetryListener implements View.OnClickListener {
	final CollectErrorListener errorListener;

	ServerErrorRetryListener(CollectErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	@Override
	public void onClick(View v) {
		errorListener.fragment.loadData(null, true);
	}
}
