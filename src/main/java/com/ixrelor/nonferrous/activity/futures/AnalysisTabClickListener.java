/*
 * Moves FuturesActivity's view pager to page 2, the FuturesOtherFragment built with
 * ANALYSIS_CATEGORY_ID.
 */
package com.ixrelor.nonferrous.activity.futures;

import android.view.View;

class AnalysisTabClickListener implements View.OnClickListener {
    final FuturesActivity activity;

    AnalysisTabClickListener(FuturesActivity futuresActivity) {
        activity = futuresActivity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(2);
    }
}
