/*
 * Handles the cancel button of the re-login dialog that SubmitProductResponseListener shows on
 * code 1011. It wipes the user's cached data, then leaves only the login prompt visible of the
 * four search-page panels.
 */
package com.ixrelor.nonferrous.activity.search;

import android.content.DialogInterface;
import android.view.View;

class ClearCacheListener implements DialogInterface.OnClickListener {
    final SubmitProductResponseListener submitListener;

    ClearCacheListener(SubmitProductResponseListener submitproductresponselistener) {
        submitListener = submitproductresponselistener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        submitListener.activity.clearUserCache(submitListener.activity);
        submitListener.activity.orderListLayout.setVisibility(View.GONE);
        submitListener.activity.searchResultLayout.setVisibility(View.GONE);
        submitListener.activity.emptyOrderLayout.setVisibility(View.GONE);
        submitListener.activity.loginPromptLayout.setVisibility(View.VISIBLE);
    }
}
