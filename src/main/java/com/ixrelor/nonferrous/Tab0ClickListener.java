package com.ixrelor.nonferrous;

import android.view.View;

import com.ixrelor.nonferrous.event.RefreshEvent;

import de.greenrobot.event.EventBus;

/**
 * Unlike tabs 2 and 3, tab 0 also posts a RefreshEvent after switching the page.
 */
class Tab0ClickListener implements View.OnClickListener {
    final MainActivity activity;

    Tab0ClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentTab = 0;
        activity.viewPager.setCurrentItem(0);
        EventBus.getDefault().post(new RefreshEvent());
    }

}
