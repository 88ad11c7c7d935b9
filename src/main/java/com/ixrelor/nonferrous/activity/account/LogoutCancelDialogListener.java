/*
 * Dialog button handler that clears the cached user data and closes the personal screen when the
 * user declines to log in again.
 */
package com.ixrelor.nonferrous.activity.account;

import android.content.DialogInterface;

class LogoutCancelDialogListener implements DialogInterface.OnClickListener {
    final PersonalLoginListener parent;

    LogoutCancelDialogListener(PersonalLoginListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog,
            int which) {
        parent.activity.clearUserCache(parent.activity);
        parent.activity.finish();
    }

}
