/*
 * After the tab strip's next layout, hides both scroll arrows if the tabs fit, or shows the right
 * arrow if they overflow.
 */
package com.ixrelor.nonferrous.activity.news;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewTreeObserver;

class NewsChannelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final NewsChannelLoadTask parent;

    NewsChannelLayoutListener(NewsChannelLoadTask p) {
        this.parent = p;
    }

    @SuppressLint("LongLogTag")
    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Unregistered first, so each registration made by the load task runs only once.
        this.parent.activity.tabStrip.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
        int screenWidth = this.parent.activity.tabStrip
                .getMeasuredWidth();
        int tabsContentWidth = this.parent.activity.tabStrip.getChildAt(0)
                .getWidth();
        // Equal widths count as fitting, e.g. 720 px of tabs in a 720 px strip hides both arrows.
        if (tabsContentWidth <= screenWidth) {
            this.parent.activity.rightArrow.setVisibility(View.GONE);
            this.parent.activity.leftArrow.setVisibility(View.GONE);
        } else {
            this.parent.activity.rightArrow.setVisibility(View.VISIBLE);
        }
    }
}
