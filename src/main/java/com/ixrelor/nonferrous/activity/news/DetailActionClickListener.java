/*
 * Reloads the news detail content when the attached view is clicked, by calling the activity's
 * loadContent.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

class DetailActionClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailActionClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.loadContent();
    }
}
