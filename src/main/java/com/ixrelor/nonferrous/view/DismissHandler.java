package com.ixrelor.nonferrous.view;

import android.os.Handler;
import android.os.Message;

final class DismissHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		// Dismisses first, then runs the listener once and clears it so it cannot fire again.
		if (msg.what == 0) {
			LoadingHelper.dismiss();
			if (LoadingHelper.dismissListener != null) {
				LoadingHelper.dismissListener.onDismiss();
				LoadingHelper.dismissListener = null;
			}
		}
	}
}
