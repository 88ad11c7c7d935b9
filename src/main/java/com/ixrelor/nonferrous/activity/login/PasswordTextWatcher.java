package com.ixrelor.nonferrous.activity.login;

import com.ixrelor.nonferrous.R;

/**
 * Shows the clear icon beside the password field while it holds text, and hides it when the field is empty.
 */
class PasswordTextWatcher extends NameTextWatcher {

	PasswordTextWatcher(LoginActivity activity) {
		super(activity, R.id.pwdImageView);
	}

}
