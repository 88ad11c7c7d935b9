/*
 * Retry action for errors that are neither timeouts nor network errors; it reloads the channel
 * list for whichever site is selected when the button is clicked.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

class News2DefaultErrorRetryListener implements View.OnClickListener {

    final News2ErrorListener parent;

    News2DefaultErrorRetryListener(News2ErrorListener p) {
        this.parent = p;
    }

    @Override
    public void onClick(View v) {
        this.parent.activity.loadChannelList(this.parent.activity.selectedSite.getClassId(), this.parent.activity.selectedSite.getSiteId(),
                this.parent.activity);
    }

}
