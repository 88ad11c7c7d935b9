/*
 * Moves FuturesActivity's view pager to page 0, which FuturesPagerAdapter fills with a
 * QuotationFragment.
 */
package com.ixrelor.nonferrous.activity.futures;

import android.view.View;

class QuotationTabClickListener implements View.OnClickListener {
    final FuturesActivity activity;

    QuotationTabClickListener(FuturesActivity futuresActivity) {
        activity = futuresActivity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
