/*
 * On each click, saves the toggle's state under PREF_HAS_SET_OLD_STYLE_KEY in APP_STATIC_PREF and
 * logs a Baidu Mobstat event.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;
import android.widget.ToggleButton;

import com.baidu.mobstat.StatService;
import com.ixrelor.nonferrous.util.PrefsUtils;

class OldStyleToggleListener implements View.OnClickListener {
	final SettingActivity activity;
	final ToggleButton toggle;

	OldStyleToggleListener(SettingActivity activity, ToggleButton toggle) {
		this.activity = activity;
		this.toggle = toggle;
	}

	@Override
	public void onClick(View v) {
		// A ToggleButton flips its checked state before its click listener runs, so isChecked here
		// already holds the new value.
		PrefsUtils.putBoolean2(this.activity, "APP_STATIC_PREF", 
				"PREF_HAS_SET_OLD_STYLE_KEY", this.toggle.isChecked());
		StatService.onEvent(activity, "openNewWindow", "点击新窗口打开图表");
	}
}
