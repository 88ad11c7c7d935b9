/*
 * Negative-button handler for the permission dialog that NewsItemClickListener2 shows. It only
 * closes the dialog and starts nothing else.
 */
package com.ixrelor.nonferrous.news.list;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
  private final NewsItemClickListener2 parentListener;

  CancelDialogListener(NewsItemClickListener2 parentListener) {
    this.parentListener = parentListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
