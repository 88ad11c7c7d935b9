/*
 * Handles the positive button of the no-permission dialog built in SearchDetailResponseListener:
 * it opens the dialer, then closes the detail screen.
 */
package com.ixrelor.nonferrous.activity.search;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.util.PrefsUtils;

class CallContactClickListener implements DialogInterface.OnClickListener{
final SearchDetailResponseListener owner;
    CallContactClickListener(SearchDetailResponseListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_DIAL only fills the number into the dialer and places no call. The stored contact
        // number is used, with the built-in default when none is stored.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + PrefsUtils.getString2(owner.activity, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", "4005550100")));
        owner.activity.startActivity(intent);
        dialog.dismiss();
        owner.activity.finish();
        owner.activity.overridePendingTransition(R.anim.stay_screen,
                R.anim.out_to_right);
    }
}
