/*
 * Handles the re-login choice in the dialog that DeleteResponseListener shows for codes 1011 and
 * 1012, reaching the page through owner.owner.
 */
package com.ixrelor.nonferrous.collect;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.MainActivity;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

class ReLoginClickListener implements DialogInterface.OnClickListener {
    final DeleteResponseListener owner;

    ReLoginClickListener(DeleteResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Edit mode is left first. LoginActivity then starts with a slide-in transition, and the
        // user cache is cleared last, after the launch has been requested.
        owner.owner.callback.setEditMode(false);
        owner.owner.startActivity(new Intent(owner.owner.getActivity(), LoginActivity.class));
        ((MainActivity) owner.owner.getActivity()).overridePendingTransition(R.anim.in_from_right,
                R.anim.stay_screen);
        ((MainActivity) owner.owner.getActivity()).clearUserCache(owner.owner.getActivity());
    }
}
