/*
 * Extends ViewPager with a switch for touch paging. While it is off, both touch paths return
 * false, so the pager neither steals nor handles drags, and only code can change the page.
 */
package com.ixrelor.nonferrous.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager whose swiping can be switched off (while the collect list is being edited). */
public class CollectViewPager extends ViewPager {

    private boolean scrollable = true;

    public CollectViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect on the next touch event; a drag already in progress is not stopped here.
     */
    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off, returning false here leaves touches to the child pages.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
