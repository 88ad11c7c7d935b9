package com.ixrelor.nonferrous.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The pager of the statistics and message screens. */
public class StatisticsViewPager extends ViewPager {

    public StatisticsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
