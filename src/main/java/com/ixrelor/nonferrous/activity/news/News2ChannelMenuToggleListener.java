/*
 * Toggles the channel menu popup on click and keeps the flag icon in step: on while the menu is
 * shown, under while it is hidden.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

import com.ixrelor.nonferrous.R;

class News2ChannelMenuToggleListener implements View.OnClickListener {

    final News2Activity activity;

    News2ChannelMenuToggleListener(News2Activity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View source) {
        // The popup state is read on each click, so a popup closed by other means reopens on the
        // next click.
        if (!this.activity.menuPopup.isShowing()) {
            this.activity.menuFlagImage
                    .setImageResource(R.drawable.ic_nav_on);
            // Anchored to the title bar so the menu drops down beneath it.
            this.activity.menuPopup
                    .showAsDropDown(this.activity.titleLayout);
        } else {
            this.activity.menuFlagImage
                    .setImageResource(R.drawable.ic_nav_under);
            this.activity.menuPopup.dismiss();
        }
    }

}
