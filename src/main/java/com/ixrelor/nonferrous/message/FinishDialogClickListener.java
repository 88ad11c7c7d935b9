/*
 * Handles the dialog button that closes the activity hosting MessageListFragment2, using the
 * in_from_right/stay_screen transition.
 */
package com.ixrelor.nonferrous.message;

import android.content.DialogInterface;

import com.ixrelor.nonferrous.R;

class FinishDialogClickListener implements DialogInterface.OnClickListener {


    final MessageListResponseListener owner;


    FinishDialogClickListener(final MessageListResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.getActivity().finish();
        // Set right after finish() so that this pending close runs with these animations instead
        // of the platform default.
        owner.owner.getActivity().overridePendingTransition(R.anim.in_from_right,
                R.anim.stay_screen);
    }
}
