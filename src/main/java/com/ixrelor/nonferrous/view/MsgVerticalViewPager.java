package com.ixrelor.nonferrous.view;

import android.content.Context;
import android.util.AttributeSet;

/** The vertical pager of the account page's message ticker. */
public class MsgVerticalViewPager extends VerticalViewPager {

    public MsgVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
