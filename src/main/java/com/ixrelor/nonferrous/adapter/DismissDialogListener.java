/*
 * Dialog button handler that dismisses the clicked dialog, whichever button was pressed, and does
 * nothing else.
 */
package com.ixrelor.nonferrous.adapter;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    FoundAndOrderAdapter owner ;
    DismissDialogListener(FoundAndOrderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
