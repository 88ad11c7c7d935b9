package com.ixrelor.nonferrous.view;

import android.os.Handler;
import android.os.Message;

final class DismissHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		// Only while the timer's dialog is still the one shown: dismisses first, then runs the
		// listener once and clears it so it cannot fire again.
		if (msg.what == 0 && msg.obj == LoadingHelper.dialog) {
			LoadingHelper.dismiss();
			if (LoadingHelper.dismissListener != null) {
				LoadingHelper.dismissListener.onDismiss();
				LoadingHelper.dismissListener = null;
			}
		}
	}
}
