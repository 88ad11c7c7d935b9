/*
 * Lets a second tap on the already selected tab toggle that column's region list, provided the
 * column has sub columns; other taps do nothing here.
 */
package com.ixrelor.nonferrous.activity.news;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.astuetz.PagerSlidingTabStripWithArrow;
import com.ixrelor.nonferrous.R;

class NewsTabClickListener implements PagerSlidingTabStripWithArrow.OnTabClickListener {

    final NewsActivity activity;

    NewsTabClickListener(NewsActivity a) {
        this.activity = a;
    }

    @Override
    public void onTabClick(View v, int position) {
        // position must equal selectedNewsId, so the first tap on a different tab is ignored by
        // this listener.
        if (this.activity.pagerAdapter.columns
                .get(position).getSubColumns() != null
                && this.activity.pagerAdapter.columns
                .get(position).getSubColumns().size() > 0
                && position == this.activity.selectedNewsId) {
            // Shown regions collapse with the under icon and hidden ones open with the on icon,
            // e.g. with regions shown, one tap closes them and the next reopens them.
            if (this.activity.regionsShown) {
                Drawable drawable = this.activity.getResources().getDrawable(
                        R.drawable.ic_nav_under);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());

                this.activity.tabStrip.setTabRightDrawable(position,
                        drawable);

                this.activity.clearRegions();
            } else {
                Drawable drawable = this.activity.getResources().getDrawable(
                        R.drawable.ic_nav_on);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                this.activity.tabStrip.setTabRightDrawable(position,
                        drawable);
                this.activity.showRegions();
            }
        }
    }

}
