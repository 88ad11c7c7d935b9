/*
 * Reloads the channel list on click for the currently selected site, passing the activity itself
 * as the last argument.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

class News2ReloadClickListener implements View.OnClickListener {

    final News2Activity activity;

    News2ReloadClickListener(News2Activity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadChannelList(this.activity.selectedSite.getClassId(),
                this.activity.selectedSite.getSiteId(), this.activity);
    }

}
