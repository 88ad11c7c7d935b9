/*
 * Copy entry of the action sheet: it puts the tapped item's content on the system clipboard and
 * confirms with a toast.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.ixrelor.nonferrous.util.ToastUtil2;

class CopyClickListener implements View.OnClickListener {
	final SmsSearchActivity activity;
	final String text;

	CopyClickListener(SmsSearchActivity smsSearchActivity, String text) {
		activity = smsSearchActivity;
		this.text = text;
	}

	@Override
	public void onClick(View view) {
		// From Honeycomb on, the content package's ClipboardManager is used; older releases only
		// offer the android.text one with the same setText call. Only the newer branch closes the
		// action sheet.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboardManager.setText(text);
			activity.bottomDialog.cancel();
			ToastUtil2.showToast("此信息已复制到剪贴板", activity);
		} else {
			android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboardManager.setText(text);
			ToastUtil2.showToast("此信息已复制到剪贴板", activity);
		}
	}
}
