/*
 * Keeps the pager and the tab strip in step with the checked radio button, using child index i of
 * the group as page i.
 */
package com.ixrelor.nonferrous.activity.statistics;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixrelor.nonferrous.R;

class NavCheckedListener implements RadioGroup.OnCheckedChangeListener{
    final StatisticsActivity activity;
    NavCheckedListener(StatisticsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(RadioGroup v, int id) {
        for(int i = 0; i < v.getChildCount(); i ++) {
            RadioButton child = ((RadioButton) v.getChildAt(i));
            if (id == child.getId()) {
                // Scrolls the strip to the checked button's left edge, shows its page and colours
                // it white; the other buttons get the normal text colour.
                activity.findViewById(R.id.navigationHorizontalScrollView).scrollTo(child.getLeft(), 0);
                activity.viewPager.setCurrentItem(i);
                child.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                child.setTextColor(activity.getResources().getColor(R.color.statistics_nav_text));
            }
        }
    }
}
