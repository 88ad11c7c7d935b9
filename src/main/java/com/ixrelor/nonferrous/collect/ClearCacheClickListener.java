/*
 * Used for the dialog that DeleteResponseListener shows for codes 1011 and 1012. It leaves edit
 * mode through the page's callback, then clears the cached user through MainActivity.
 */
package com.ixrelor.nonferrous.collect;

import android.content.DialogInterface;

import com.ixrelor.nonferrous.MainActivity;

class ClearCacheClickListener implements DialogInterface.OnClickListener {
    final DeleteResponseListener owner;

    ClearCacheClickListener(DeleteResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.callback.setEditMode(false);
        ((MainActivity) owner.owner.getActivity()).clearUserCache(owner.owner.getActivity());
    }
}
