/*
 * Retry button for the timeout error layout; it calls loadList(null) on the owning error
 * listener's fragment.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class ErrorRetryClickListener implements OnClickListener
{
    final CollectListErrorListener owner;
    
    ErrorRetryClickListener(CollectListErrorListener l)
    {
        owner = l;
    }

    @Override
    public void onClick(View v)
    {
        owner.owner.loadList(null);
    }
}
