package com.ixrelor.nonferrous;

import android.view.View;

/**
 * Switches to page 2 and records it in activity.currentTab so the field and the pager stay on the
 * same index.
 */
class Tab2ClickListener implements View.OnClickListener {
    final MainActivity activity;

    Tab2ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentTab = 2;
        activity.viewPager.setCurrentItem(2);
    }
}
