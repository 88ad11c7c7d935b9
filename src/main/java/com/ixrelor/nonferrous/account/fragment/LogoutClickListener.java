/*
 * Second button handler in the dialog that SessionCheckResponseListener shows; it clears the
 * cached user data through MainActivity without opening the login screen.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.content.DialogInterface;

import com.ixrelor.nonferrous.MainActivity;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final SessionCheckResponseListener owner;

    LogoutClickListener(SessionCheckResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((MainActivity) owner.fragment.getActivity()).clearUserCache(owner.fragment.getActivity());
    }
}
