/*
 * Copies the text given at construction to the system clipboard on each click, then cancels the
 * activity's shared dialog and shows a toast.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.content.ClipboardManager;
import android.view.View;

import com.ixrelor.nonferrous.util.ToastUtil2;

class CopyClickListener2 implements View.OnClickListener {

	final SmsMainActivity activity;
	final String txt;

	CopyClickListener2(SmsMainActivity smsMainActivity, String txt) {
		activity = smsMainActivity;
		this.txt = txt;
	}

	@Override
	public void onClick(View v) {
		// API 11 and later use android.content.ClipboardManager and older devices use
		// android.text.ClipboardManager; after the copy, both branches cancel the dialog and show
		// the same toast.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager cmb = (ClipboardManager) activity
					.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
			cmb.setText(txt);
			activity.dialog.cancel();
			ToastUtil2.show("复制成功", activity);
		} else {
			android.text.ClipboardManager cmb = (android.text.ClipboardManager) activity
					.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
			cmb.setText(txt);
			activity.dialog.cancel();
			ToastUtil2.show("复制成功", activity);
		}
	}
}
