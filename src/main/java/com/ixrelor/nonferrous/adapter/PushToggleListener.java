/*
 * Keeps a push-setting button's background in step with its checked state, using the checked
 * drawable when it is on and the normal one when it is off. The toggle it updates is the row
 * button passed in, not the adapter's master toggle.
 */
package com.ixrelor.nonferrous.adapter;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.ixrelor.nonferrous.R;

class PushToggleListener implements CompoundButton.OnCheckedChangeListener {
	final PushSettingAdapter adapter;
	final ToggleButton toggle;
	
	PushToggleListener(PushSettingAdapter adapter, ToggleButton toggle) {
		this.adapter = adapter;
		this.toggle = toggle;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			toggle.setBackgroundDrawable(adapter.context.getResources().getDrawable(
					R.drawable.ic_push_setting_check));
		} else {
			toggle.setBackgroundDrawable(adapter.context.getResources().getDrawable(
					R.drawable.ic_push_setting_normal));
		}
	}
}
