/*
 * Keeps the push toggle's background and the fragment's allStatus in step with the toggle's
 * checked state: checked shows the check drawable, and unchecked shows the normal one.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.ixrelor.nonferrous.R;

class PushSettingCheckListener implements OnCheckedChangeListener
{
	final PushListHelper fragment;

	PushSettingCheckListener(PushListHelper pushListHelper)
	{
		fragment = pushListHelper;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
	{
		if (flag)
		{
			fragment.pushSettingToggle.setBackgroundDrawable(fragment.getActivity()
					.getResources().getDrawable(R.drawable.ic_push_setting_check));
		}else {
			fragment.pushSettingToggle.setBackgroundDrawable(fragment.getActivity()
					.getResources().getDrawable(R.drawable.ic_push_setting_normal));
		}
		fragment.allStatus = flag;
		// Setting the same state again does not fire this listener a second time, since
		// CompoundButton notifies only on a change.
		fragment.pushSettingToggle.setChecked(fragment.allStatus);
	}
}
