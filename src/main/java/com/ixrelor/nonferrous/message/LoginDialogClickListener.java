/*
 * Handles the dialog button that MessageListResponseListener shows when the server answers code
 * 1011 or 1012. It opens LoginActivity from the fragment and uses the in_from_right/stay_screen
 * transition.
 */
package com.ixrelor.nonferrous.message;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

class LoginDialogClickListener implements DialogInterface.OnClickListener {


    final MessageListResponseListener owner;


    LoginDialogClickListener(final MessageListResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.startActivity(new Intent(
                owner.owner.getActivity(),
                LoginActivity.class));
        // Must come after startActivity so that it applies to the login screen's entry.
        owner.owner.getActivity().overridePendingTransition(R.anim.in_from_right,
                R.anim.stay_screen);
    }
}
