/*
 * Cancel action of the re-login dialog raised by a list response. It clears the cached user data,
 * then finishes the hosting activity with the slide transition. Unlike LoginRetryDialogListener2,
 * it does not open the login screen.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.content.DialogInterface;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.account.AccountCollectActivity;

class FinishDialogListener implements DialogInterface.OnClickListener
{
    final CollectListResponseListener owner;
    
    FinishDialogListener(CollectListResponseListener l)
    {
        owner = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ((AccountCollectActivity)owner.owner.getActivity()).clearUserCache(owner.owner.getActivity());
        owner.owner.getActivity().finish();
        owner.owner.getActivity().overridePendingTransition(
                R.anim.in_from_right, R.anim.stay_screen);

    }
}
