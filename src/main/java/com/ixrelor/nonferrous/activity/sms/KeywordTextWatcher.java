package com.ixrelor.nonferrous.activity.sms;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Once the keyword is cleared, the old results are dropped and the list is hidden, as for an empty
 * search.
 */
class KeywordTextWatcher implements TextWatcher {
	final SmsSearchActivity activity;

	KeywordTextWatcher(SmsSearchActivity searchActivity) {
		activity = searchActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.toString().trim().length() == 0) {
			activity.items.clear();
			activity.adapter.notifyDataSetChanged();
			activity.refreshLayout.setVisibility(View.GONE);
		}
	}
}
