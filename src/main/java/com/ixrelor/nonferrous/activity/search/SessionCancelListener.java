/*
 * Handles the cancel button of the relogin dialog. It dismisses the dialog and closes the detail
 * screen with the slide-out-to-right exit, so no login is attempted.
 */
package com.ixrelor.nonferrous.activity.search;

import android.content.DialogInterface;

import com.ixrelor.nonferrous.R;

class SessionCancelListener implements DialogInterface.OnClickListener{
final SearchDetailResponseListener owner;
    SessionCancelListener(SearchDetailResponseListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.finish();
        owner.activity.overridePendingTransition(R.anim.stay_screen,
                R.anim.out_to_right);
    }
}
