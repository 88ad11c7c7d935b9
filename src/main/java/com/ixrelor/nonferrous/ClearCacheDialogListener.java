/*
 * Dialog button handler that clears the cached user through the activity held by the
 * LoginCodeListener that created it, and opens no other screen.
 */
package com.ixrelor.nonferrous;

import android.content.DialogInterface;

class ClearCacheDialogListener implements DialogInterface.OnClickListener {
    final LoginCodeListener responseListener;

    ClearCacheDialogListener(LoginCodeListener listener) {
        responseListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        responseListener.activity.clearUserCache(responseListener.activity);
    }
}
