/*
 * Checks the radio button at the index of a page selected by swiping, which lets
 * NavCheckedListener recolour and scroll the tab strip; scroll progress and state changes are
 * ignored.
 */
package com.ixrelor.nonferrous.activity.statistics;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class PageChangeListener implements ViewPager.OnPageChangeListener{
        final StatisticsActivity activity;
        PageChangeListener(StatisticsActivity activity) {
                this.activity = activity;
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
                ((RadioButton) activity.navigationGroup.getChildAt(position)).setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int selected) {
        }
}
