/*
 * Confirm action of the re-login dialog raised by a delete response. It leaves edit mode, opens
 * LoginActivity with the slide-in transition and clears the cached user data. The activity is
 * fetched again from the delete listener's fragment for each step.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.account.AccountCollectActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

class LoginRetryDialogListener implements DialogInterface.OnClickListener
{
    final CollectDeleteListener owner;
    
    LoginRetryDialogListener(CollectDeleteListener l)
    {
        owner = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ((AccountCollectActivity)owner.owner.getActivity()).setEditMode(false);
        owner.owner.startActivity(new Intent(owner.owner.getActivity(),
                LoginActivity.class));
        ((AccountCollectActivity)owner.owner.getActivity()).overridePendingTransition(
                R.anim.in_from_right, R.anim.stay_screen);
        ((AccountCollectActivity)owner.owner.getActivity()).clearUserCache(owner.owner.getActivity());

    }
}
