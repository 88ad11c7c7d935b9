/*
 * Closes the category popup when its root layout is tapped; it reads popupWindow, which
 * showCategoryPopup sets before attaching this listener.
 */
package com.ixrelor.nonferrous.activity.statistics;

import android.view.View;

class PopupDismissListener implements View.OnClickListener{
        final StatisticsActivity activity;
        PopupDismissListener(StatisticsActivity activity) {
                this.activity = activity;
        }
        @Override
        public void onClick(View v) {
                activity.popupWindow.dismiss();
        }
}
