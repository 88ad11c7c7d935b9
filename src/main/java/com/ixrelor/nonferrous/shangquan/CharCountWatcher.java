package com.ixrelor.nonferrous.shangquan;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enforces a 300-character limit on a text field by showing an overflow message and disabling the
 * complete button.
 */
class CharCountWatcher implements TextWatcher {

	final ShangxunPublishActivity activity;

	private StringBuilder textBuffer;

	private CharSequence currentText;

	CharCountWatcher(ShangxunPublishActivity activity) {
		this.activity = activity;
		textBuffer = new StringBuilder();
	}

	@Override
	public void onTextChanged(CharSequence cs, int start, int before, int count) {
		// Keeps the latest text, because TextWatcher calls onTextChanged before afterTextChanged,
		// which reads it.
		currentText = cs;

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Example: 312 characters formats the message with 12 and 300 and disables the button. At
		// 300 or fewer, the message clears and the button is enabled.
		if (currentText.length() > 300) {
			activity.overflowNumbersView.setText(String.format(
					activity.overflowMessageFormat,
					(currentText.length() - 300), 300));
			activity.completeButton.setEnabled(false);
		} else {
			activity.overflowNumbersView.setText("");
			activity.completeButton.setEnabled(true);
		}

	}

}
