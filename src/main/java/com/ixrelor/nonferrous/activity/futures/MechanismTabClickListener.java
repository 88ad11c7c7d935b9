/*
 * Moves FuturesActivity's view pager to page 3, the FuturesOtherFragment built with
 * MECHANISM_CATEGORY_ID.
 */
package com.ixrelor.nonferrous.activity.futures;

import android.view.View;

class MechanismTabClickListener implements View.OnClickListener {
    final FuturesActivity activity;

    MechanismTabClickListener(FuturesActivity futuresActivity) {
        activity = futuresActivity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(3);
    }
}
