/*
 * Dialog button handler that closes the owning adapter's activity drawer on the end edge, then
 * dismisses the dialog that was clicked.
 */
package com.ixrelor.nonferrous.adapter;

import android.content.DialogInterface;
import android.view.Gravity;

class CloseDrawerDialogListener implements DialogInterface.OnClickListener {
    FoundAndOrderAdapter owner ;
    CloseDrawerDialogListener(FoundAndOrderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.drawerLayout.closeDrawer(Gravity.END);
        dialog.dismiss();
    }
}
