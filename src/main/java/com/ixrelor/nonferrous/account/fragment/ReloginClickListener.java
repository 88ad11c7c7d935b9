/*
 * Button handler for the re-login choice offered by SessionCheckResponseListener. It clears the
 * cached user data through MainActivity, then starts LoginActivity from the fragment.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.MainActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

class ReloginClickListener implements DialogInterface.OnClickListener {
    final SessionCheckResponseListener owner;

    ReloginClickListener(SessionCheckResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((MainActivity) owner.fragment.getActivity()).clearUserCache(owner.fragment.getActivity());
        owner.fragment.startActivity(new Intent(owner.fragment.getActivity(), LoginActivity.class));
    }
}
