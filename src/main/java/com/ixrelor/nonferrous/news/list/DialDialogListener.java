/*
 * Positive-button handler for the permission dialog: it opens the phone dialer on the stored
 * contact number, then closes the dialog.
 */
package com.ixrelor.nonferrous.news.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixrelor.nonferrous.util.PrefsUtils;

class DialDialogListener implements DialogInterface.OnClickListener {
  private final NewsItemClickListener2 parentListener;

  DialDialogListener(NewsItemClickListener2 parentListener) {
    this.parentListener = parentListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // ACTION_DIAL only fills in the dialer, so the user still places the call. The number falls
    // back to the same default that the dialog message shows.
    Intent intent =
        new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
            + PrefsUtils.getString(parentListener.fragment.getActivity(),
                "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY",
                "4000000000")));
    parentListener.fragment.startActivity(intent);
    dialog.dismiss();
  }
}
