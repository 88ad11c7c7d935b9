/*
 * Select-all click handler: it flips owner.allChecked and lets updateSelection() apply the new
 * value to the list.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class SelectAllClickListener implements OnClickListener
{
    final CollectFragment owner;
    
    SelectAllClickListener(CollectFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onClick(View v)
    {
        owner.allChecked = !owner.allChecked;
        owner.updateSelection();        
    }
}
