/*
 * Retry click handler that calls loadList(null) on the collection fragment, requesting the list
 * without a collect_time cursor.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class RetryClickListener implements OnClickListener
{
    final CollectFragment owner;
    
    RetryClickListener(CollectFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onClick(View v)
    {
        owner.loadList(null);        
    }
}
