/*
 * Keeps the push settings tabs in step with swipes. Selecting page 0 checks the news tab and page
 * 1 checks the info tab, mirroring PushTabCheckListener's mapping from tab to page.
 */
package com.ixrelor.nonferrous.activity.account;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.ixrelor.nonferrous.R;

class PushPageChangeListener implements ViewPager.OnPageChangeListener
 {
    final PushSettingActivity activity;

    PushPageChangeListener(PushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int index, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        // Checking a button fires the radio group's checked-change callback when one is
        // registered. If that callback is PushTabCheckListener, it recolours the tabs and sets the
        // pager to the page already shown.
        switch (index) {
        case 0:
            ((RadioButton) activity.findViewById(R.id.newsRadioButton))
                    .setChecked(true);
            break;
        case 1:
            ((RadioButton) activity.findViewById(R.id.infoRadioButton))
                    .setChecked(true);
            break;
        // Any other page index leaves the tabs unchanged.
        default:
            break;
        }
    }
}
