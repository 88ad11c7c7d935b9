/*
 * Finishes the news screen on click and keeps the default exit transition, since none is
 * overridden.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

class NewsBackClickListener implements View.OnClickListener {

    final NewsActivity activity;

    NewsBackClickListener(NewsActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
