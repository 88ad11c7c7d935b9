/*
 * Negative button of the permission dialog built by SearchResultItemClickListener; it only
 * dismisses the dialog, so no call is placed and nothing else changes.
 */
package com.ixrelor.nonferrous.activity.search;

import android.content.DialogInterface;

class ContactCancelListener implements DialogInterface.OnClickListener {
    final SearchResultItemClickListener itemClickListener;

    ContactCancelListener(SearchResultItemClickListener searchresultitemclicklistener) {
        itemClickListener = searchresultitemclicklistener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
