/*
 * Positive button of the permission dialog: it opens the phone dialer with the stored contact
 * number filled in, then closes the dialog.
 */
package com.ixrelor.nonferrous.activity.search;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixrelor.nonferrous.util.PrefsUtils;

class DialContactListener implements DialogInterface.OnClickListener {
    final SearchResultItemClickListener itemClickListener;

    DialContactListener(SearchResultItemClickListener searchresultitemclicklistener) {
        itemClickListener = searchresultitemclicklistener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // ACTION_DIAL only fills in the dialer and the user still places the call; a built-in
        // default number is used when no contact number is stored.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse((new StringBuilder()).append("tel:").append(PrefsUtils.getString2(itemClickListener.activity, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", "4005550100")).toString()));
        itemClickListener.activity.startActivity(intent);
        dialogInterface.dismiss();
    }
}
