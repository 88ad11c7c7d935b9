/*
 * Opens the category popup when the screen title is tapped, anchoring it below the whole title bar
 * rather than the tapped text.
 */
package com.ixrelor.nonferrous.activity.statistics;

import android.view.View;

import com.ixrelor.nonferrous.R;

class TitleClickListener implements View.OnClickListener{
        final StatisticsActivity activity;
        TitleClickListener(StatisticsActivity activity) {
                this.activity = activity;
        }
        @Override
        public void onClick(View v) {
                activity.showCategoryPopup(activity.findViewById(R.id.titleBar));
        }
}
