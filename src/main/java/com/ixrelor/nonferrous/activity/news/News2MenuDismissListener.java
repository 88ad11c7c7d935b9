/*
 * Resets the menu flag icon to the under state whenever the popup closes, including when the
 * toggle listener did not close it.
 */
package com.ixrelor.nonferrous.activity.news;

import android.widget.PopupWindow;

import com.ixrelor.nonferrous.R;

class News2MenuDismissListener implements PopupWindow.OnDismissListener {

    final News2Activity activity;

    News2MenuDismissListener(News2Activity a) {
        this.activity = a;
    }

    @Override
    public void onDismiss() {
        this.activity.menuFlagImage
                .setImageResource(R.drawable.ic_nav_under);
    }

}
