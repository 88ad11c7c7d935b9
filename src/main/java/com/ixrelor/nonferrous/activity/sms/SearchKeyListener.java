/*
 * Starts a search when Enter is released in the keyword field.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

class SearchKeyListener implements View.OnKeyListener{
	final SmsSearchActivity activity;
	
	SearchKeyListener(SmsSearchActivity searchActivity) {
		activity = searchActivity;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		try {
			// Only the key-up of Enter is consumed; its key-down and every other key return false
			// and fall through to default handling.
			if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
				activity.hideKeyboard();
				// A blank keyword shows a toast and hides the list without touching page or items;
				// any other keyword shows the list and loads page one from scratch.
				if (TextUtils.isEmpty(activity.keywordEdit.getText().toString().trim())) {
					Toast.makeText(activity, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
					activity.refreshLayout.setVisibility(View.GONE);
				} else {
					activity.refreshLayout.setVisibility(View.VISIBLE);
					activity.page = 1;
					activity.items.clear();
					activity.loadData("1");
				}
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
}
