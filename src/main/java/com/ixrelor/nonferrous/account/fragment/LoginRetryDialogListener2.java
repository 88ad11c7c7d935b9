/*
 * Confirm action of the re-login dialog raised by a list response. It opens LoginActivity with the
 * slide-in transition and clears the cached user data. Unlike LoginRetryDialogListener, it does
 * not change edit mode and does not finish the activity.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.account.AccountCollectActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

class LoginRetryDialogListener2 implements DialogInterface.OnClickListener
{
    final CollectListResponseListener owner;
    
    LoginRetryDialogListener2(CollectListResponseListener l)
    {
        owner = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.owner.startActivity(new Intent(owner.owner.getActivity(),
                LoginActivity.class));
        ((AccountCollectActivity)owner.owner.getActivity()).overridePendingTransition(
                R.anim.in_from_right, R.anim.stay_screen);
        ((AccountCollectActivity)owner.owner.getActivity()).clearUserCache(owner.owner.getActivity());
    }
}
