package com.ixrelor.nonferrous;

import android.view.View;

/**
 * Switches to page 3 and records it in activity.currentTab so the field and the pager stay on the
 * same index.
 */
class Tab3ClickListener implements View.OnClickListener {
    final MainActivity activity;

    Tab3ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentTab = 3;
        activity.viewPager.setCurrentItem(3);
    }
}
