/*
 * Handles the cancel button of the dialog that ProductSubmitResponseListener shows for code
 * "1011". It reaches the activity through the parent listener's activity field, clears the user
 * cache and leaves only the network error layout visible.
 */
package com.ixrelor.nonferrous.activity.found;

import android.content.DialogInterface;
import android.view.View;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    final ProductSubmitResponseListener parent;

    CancelClickListener(ProductSubmitResponseListener ProductSubmitResponseListener) {
        parent = ProductSubmitResponseListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.clearUserCache(parent.activity);
        parent.activity.contentLayout.setVisibility(View.GONE);
        parent.activity.loadingLayout.setVisibility(View.GONE);
        parent.activity.emptyLayout.setVisibility(View.GONE);
        parent.activity.networkErrorLayout.setVisibility(View.VISIBLE);
    }
}
