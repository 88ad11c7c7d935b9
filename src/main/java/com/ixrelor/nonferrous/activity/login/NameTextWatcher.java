package com.ixrelor.nonferrous.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixrelor.nonferrous.R;

/**
 * Shows the clear icon beside the field while it holds text, and hides it when the field is empty.
 */
class NameTextWatcher implements TextWatcher {

	final LoginActivity activity;
	private final int clearIconId;

	NameTextWatcher(LoginActivity activity) {
		this(activity, R.id.nameImageView);
	}

	NameTextWatcher(LoginActivity activity, int clearIconId) {
		this.activity = activity;
		this.clearIconId = clearIconId;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.findViewById(clearIconId).setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
	}

}
