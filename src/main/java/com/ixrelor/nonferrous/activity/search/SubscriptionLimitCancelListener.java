/*
 * Cancel button of the five-product limit dialog from HotWordClickListener; it only dismisses the
 * dialog, so the tapped word is not added.
 */
package com.ixrelor.nonferrous.activity.search;

import android.content.DialogInterface;

class SubscriptionLimitCancelListener implements DialogInterface.OnClickListener {
    final HotWordClickListener hotWordListener;

    SubscriptionLimitCancelListener(HotWordClickListener hotwordclicklistener) {
        hotWordListener = hotwordclicklistener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
