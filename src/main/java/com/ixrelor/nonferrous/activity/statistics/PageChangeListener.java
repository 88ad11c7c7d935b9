package com.ixrelor.nonferrous.activity.statistics;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class PageChangeListener implements ViewPager.OnPageChangeListener{
        final StatisticsActivity activity;
        PageChangeListener(StatisticsActivity activity) {
                this.activity = activity;
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Checking the tab at the same index fires NavCheckedListener, which moves the pager to
         * this page, so tab and page stay in step.
         */
        @Override
        public void onPageSelected(int arg0) {
                ((RadioButton) activity.navigationGroup.getChildAt(arg0)).setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int selected) {
        }
}
