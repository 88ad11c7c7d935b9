/*
 * Click handler for the collect tab: it records tab 1 as MainActivity's current tab and then pages
 * the view pager to position 1.
 */
package com.ixrelor.nonferrous;

import android.view.View;

class CollectTabClickListener implements View.OnClickListener
{

    final MainActivity mainActivity;

    CollectTabClickListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v)
    {
        mainActivity.currentTab = 1;
        mainActivity.viewPager.setCurrentItem(1);
    }
}
