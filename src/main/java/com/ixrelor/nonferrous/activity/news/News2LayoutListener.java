/*
 * Runs once after the tab strip's next layout and shows or hides its scroll arrows depending on
 * whether the tabs overflow the strip.
 */
package com.ixrelor.nonferrous.activity.news;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewTreeObserver;

class News2LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final News2ChannelResponseListener parent;

    News2LayoutListener(News2ChannelResponseListener p) {
        this.parent = p;
    }

    @SuppressLint("LongLogTag")
    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Removed first, so later layouts do not run it again; each registration fires once.
        this.parent.activity.tabStrip.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
        int screenWidth = this.parent.activity.tabStrip
                .getMeasuredWidth();
        int tabsContentWidth = this.parent.activity.tabStrip.getChildAt(0)
                .getWidth();
        // E.g. a 720 px strip holding 900 px of tabs shows the right arrow, and the left arrow
        // keeps its current state.
        if (tabsContentWidth <= screenWidth) {
            this.parent.activity.rightArrow.setVisibility(View.GONE);
            this.parent.activity.leftArrow.setVisibility(View.GONE);
        } else {
            this.parent.activity.rightArrow.setVisibility(View.VISIBLE);
        }
    }

}
