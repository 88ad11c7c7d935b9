/*
 * Submit button of the five-product limit dialog: it opens drawerLayout from its end edge, then
 * dismisses the dialog, and the tapped word is not added.
 */
package com.ixrelor.nonferrous.activity.search;

import android.content.DialogInterface;
import android.view.Gravity;

class SubscriptionLimitConfirmListener implements DialogInterface.OnClickListener {
    final HotWordClickListener hotWordListener;

    SubscriptionLimitConfirmListener(HotWordClickListener hotwordclicklistener) {
        hotWordListener = hotwordclicklistener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        hotWordListener.activity.drawerLayout.openDrawer(Gravity.END);
        dialogInterface.dismiss();
    }
}
