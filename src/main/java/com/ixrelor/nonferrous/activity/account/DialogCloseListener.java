/*
 * Dialog button that dismisses the dialog and finishes the owning activity, playing the stay and
 * slide-out-right transition.
 */
package com.ixrelor.nonferrous.activity.account;

import android.content.DialogInterface;

import com.ixrelor.nonferrous.R;

class DialogCloseListener implements DialogInterface.OnClickListener {
    final PushNewsResponseListener parent;

    DialogCloseListener(PushNewsResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.parent.activity.finish();
        // overridePendingTransition has to be called right after finish to apply to this exit.
        this.parent.activity.overridePendingTransition(R.anim.stay_screen,
                R.anim.out_to_right);
    }
}
