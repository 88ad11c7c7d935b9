/*
 * Handles the cancel button of the re-login dialog raised after a failed delete: it leaves edit
 * mode in the hosting collection activity and clears the cached user data.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.content.DialogInterface;

import com.ixrelor.nonferrous.activity.account.AccountCollectActivity;

class CancelDialogListener implements DialogInterface.OnClickListener
{
    final CollectDeleteListener owner;
    
    CancelDialogListener(CollectDeleteListener l)
    {
        owner = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ((AccountCollectActivity)owner.owner.getActivity()).setEditMode(false);
        ((AccountCollectActivity)owner.owner.getActivity()).clearUserCache(owner.owner.getActivity());
    }
    
}
