/*
 * Keeps the preview counter in step with swipes: with two pictures, selecting position p sets the
 * text to p+1 over 2, so position 1 gives 2/2. The scroll callbacks do nothing.
 */
package com.ixrelor.nonferrous.activity.picture;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final DelectPictureActivity activity;

    PageChangeListener(final DelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (activity.pictures.size() == 2) {
            activity.numberText.setText((position + 1) + "/2");
        }

    }
}
