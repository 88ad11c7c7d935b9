/*
 * Moves FuturesActivity's view pager to page 1, the FuturesOtherFragment built with
 * INFORMATION_CATEGORY_ID.
 */
package com.ixrelor.nonferrous.activity.futures;

import android.view.View;

class InformationTabClickListener implements View.OnClickListener {
    final FuturesActivity activity;

    InformationTabClickListener(FuturesActivity futuresActivity) {
        activity = futuresActivity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
