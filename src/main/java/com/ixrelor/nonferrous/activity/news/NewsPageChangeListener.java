/*
 * Keeps tab icons and the region list in step with the selected page. The previous tab's icon is
 * reset; if the new tab has sub columns its icon turns on and regions show, otherwise regions are
 * cleared. selectedNewsId holds the last selected position between calls.
 */
package com.ixrelor.nonferrous.activity.news;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;

import com.ixrelor.nonferrous.R;

class NewsPageChangeListener implements ViewPager.OnPageChangeListener {

    final NewsActivity activity;

    NewsPageChangeListener(NewsActivity a) {
        this.activity = a;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // selectedNewsId still holds the previous position here and must be a valid index into
        // columns.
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
        if (this.activity.pagerAdapter.columns.get(
                position).getSubColumns() != null
                && this.activity.pagerAdapter.columns.get(
                position).getSubColumns().size() > 0) {
            Drawable drawable = this.activity.getResources().getDrawable(
                    R.drawable.ic_nav_on);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            this.activity.tabStrip.setTabRightDrawable(position, drawable);
            // Selecting a page with sub columns always opens the region list.
            this.activity.showRegions();
        } else {
            this.activity.clearRegions();
        }
        // Updated last, so the reset above could still target the old tab.
        this.activity.selectedNewsId = position;
    }
}
