/*
 * Reacts to taps on the two push settings tabs. The tapped tab gets the highlight colour and the
 * other gets the normal account text colour. The pager then moves to the tab's page: info to 1 and
 * news to 0.
 */
package com.ixrelor.nonferrous.activity.account;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixrelor.nonferrous.R;

class PushTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final PushSettingActivity activity;

    PushTabCheckListener(PushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.infoRadioButton:
            ((RadioButton) activity.findViewById(R.id.infoRadioButton))
                    .setTextColor(activity.getResources().getColor(
                            R.color.push_setting_tab_check_text));
            ((RadioButton) activity.findViewById(R.id.newsRadioButton))
                    .setTextColor(activity.getResources().getColor(
                            R.color.account_text));
            // These page indexes must match PushPageChangeListener, which checks these same
            // buttons for pages 0 and 1.
            activity.viewPager.setCurrentItem(1);
            break;
        case R.id.newsRadioButton:
            ((RadioButton) activity.findViewById(R.id.newsRadioButton))
                    .setTextColor(activity.getResources().getColor(
                            R.color.push_setting_tab_check_text));
            ((RadioButton) activity.findViewById(R.id.infoRadioButton))
                    .setTextColor(activity.getResources().getColor(
                            R.color.account_text));
            activity.viewPager.setCurrentItem(0);
            break;
        // Other ids leave the colours and the page untouched.
        default:
            break;
        }
    }
}
