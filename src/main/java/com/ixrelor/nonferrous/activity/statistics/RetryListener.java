/*
 * Retries a load that failed offline: it keeps the category position of that loadStatistics call
 * and passes it back on tap.
 */
package com.ixrelor.nonferrous.activity.statistics;

import android.view.View;

class RetryListener implements View.OnClickListener{
        final int position;
        final StatisticsActivity activity;
        RetryListener(StatisticsActivity activity, int position) {
                this.activity = activity;
                this.position = position;
        }
        @Override
        public void onClick(View v) {
                activity.loadStatistics(position);
        }
}
