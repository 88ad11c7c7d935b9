/*
 * Handles the negative button of the no-permission dialog: the dialog is dismissed and the detail
 * screen closes with the same slide-out-to-right exit used elsewhere in this package.
 */
package com.ixrelor.nonferrous.activity.search;

import android.content.DialogInterface;

import com.ixrelor.nonferrous.R;

class ContactDeclineListener implements DialogInterface.OnClickListener{
final SearchDetailResponseListener owner;
    ContactDeclineListener(SearchDetailResponseListener owner){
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
