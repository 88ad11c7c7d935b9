/*
 * Search-icon handler that starts a fresh search for the trimmed keyword.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class SearchClickListener implements View.OnClickListener{
	final SmsSearchActivity activity;
	
	SearchClickListener(SmsSearchActivity searchActivity) {
		activity = searchActivity;
	}
	
	@Override
	public void onClick(View v) {
		// Paging and the list are reset before the empty check, so a blank keyword still discards
		// earlier results and leaves only a toast and a hidden list.
		activity.page = 1;
		activity.items.clear();
		activity.hideKeyboard();
		if (!TextUtils.isEmpty(activity.keywordEdit.getText().toString().trim())) {
			activity.refreshLayout.setVisibility(View.VISIBLE);
			activity.loadData("1");
		} else {
			Toast.makeText(activity, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
			activity.refreshLayout.setVisibility(View.GONE);
		}
	}
}
