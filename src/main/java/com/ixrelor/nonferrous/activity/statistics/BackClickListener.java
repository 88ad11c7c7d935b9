/*
 * Closes the statistics screen when its back image is tapped; StatisticsActivity.initViews
 * attaches it to that view.
 */
package com.ixrelor.nonferrous.activity.statistics;

import android.view.View;

class BackClickListener implements View.OnClickListener{
        final StatisticsActivity activity;
        BackClickListener(StatisticsActivity activity) {
                this.activity = activity;
        }
        @Override
        public void onClick(View v) {
                activity.finish();
        }

}
