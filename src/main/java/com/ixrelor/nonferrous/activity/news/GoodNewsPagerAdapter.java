/*
 * Supplies the good news pager from the activity's parallel titles and categories arrays, one page
 * per title.
 */
package com.ixrelor.nonferrous.activity.news;

import android.support.v4.app.Fragment;

class GoodNewsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final GoodNewsActivity activity;

    GoodNewsPagerAdapter(GoodNewsActivity a, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = a;
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so categories must be at least as long or getItem
        // throws.
        return this.activity.titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return this.activity.categories[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.activity.titles[position];
    }
}
