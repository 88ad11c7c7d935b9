package com.ixrelor.nonferrous.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixrelor.nonferrous.R;

/**
 * Shows the clear icon beside the field while it holds text, and hides it when the field is empty.
 */
class PasswordTextWatcher implements TextWatcher {

	final LoginActivity activity;

	PasswordTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.findViewById(R.id.pwdImageView).setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
	}

}
