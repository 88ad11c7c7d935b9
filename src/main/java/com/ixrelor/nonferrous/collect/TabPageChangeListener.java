/*
 * Keeps the radio group in step with the pager. When a page is selected, by a swipe or by
 * setCurrentItem, the matching tab is checked, and that fires TabCheckedListener. Scroll progress
 * and scroll state are ignored.
 */
package com.ixrelor.nonferrous.collect;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.ixrelor.nonferrous.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final CollectFragment2 owner;

    TabPageChangeListener(CollectFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Positions outside the three tab indexes check nothing.
        switch (position) {
            case CollectFragment2.TAB_INFO:

                ((RadioButton) owner.rootView.findViewById(R.id.infoRadioBtn)).setChecked(true);
                break;
            case CollectFragment2.TAB_PRICE:

                ((RadioButton) owner.rootView.findViewById(R.id.priceRadioBtn)).setChecked(true);
                break;
            case CollectFragment2.TAB_NEWS:

                ((RadioButton) owner.rootView.findViewById(R.id.newsRadioBtn)).setChecked(true);
                break;
        }

    }
}
