/*
 * Retry button for the offline case. It keeps the activity and news id given at creation and calls
 * loadDetail with them on each tap.
 */
package com.ixrelor.nonferrous.activity.message;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final DeadlinesNoteActivity activity;
    final String newsId;

    RetryClickListener(DeadlinesNoteActivity activity, String id) {
        this.activity = activity;
        this.newsId = id;
    }

    @Override
    public void onClick(View v) {
        activity.loadDetail(newsId);
    }
}
