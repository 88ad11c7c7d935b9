package com.ixrelor.nonferrous.activity.news;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;

import com.ixrelor.nonferrous.R;

/**
 * Moves the expand icon to the newly selected tab and shows or hides the regions panel.
 */
class NewsPageChangeListener implements ViewPager.OnPageChangeListener {

    final NewsActivity activity;

    NewsPageChangeListener(NewsActivity a) {
        this.activity = a;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // selectedNewsId still holds the previous position here. Its tab gets the collapsed icon
        // if it has sub-columns.
        if (this.activity.pagerAdapter.columns
                .get(this.activity.selectedNewsId).getSubColumns() != null
                && this.activity.pagerAdapter.columns
                .get(this.activity.selectedNewsId).getSubColumns().size() > 0) {
            Drawable drawable = this.activity.getResources().getDrawable(
                    R.drawable.ic_nav_under);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            this.activity.tabStrip.setTabRightDrawable(this.activity.selectedNewsId,
                    drawable);
        }
        // Null or empty sub-columns count the same: no icon, and the panel is cleared.
        if (this.activity.pagerAdapter.columns.get(
                arg0).getSubColumns() != null
                && this.activity.pagerAdapter.columns.get(
                arg0).getSubColumns().size() > 0) {
            Drawable drawable = this.activity.getResources().getDrawable(
                    R.drawable.ic_nav_on);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            this.activity.tabStrip.setTabRightDrawable(arg0, drawable);
            this.activity.showRegions();
        } else {
            this.activity.clearRegions();
        }
        // Updated last, because the first block needs the old position.
        this.activity.selectedNewsId = arg0;
    }
}
