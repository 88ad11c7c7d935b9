/*
 * Dismisses the channel menu popup on click; dismissal fires the popup's OnDismissListener, if one
 * is set.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

class News2MenuDismissClickListener implements View.OnClickListener {

    final News2Activity activity;

    News2MenuDismissClickListener(News2Activity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        this.activity.menuPopup.dismiss();
    }

}
