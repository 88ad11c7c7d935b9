/*
 * Click handler whose only action is to call owner.deleteSelected() on the collection fragment.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class EditClickListener implements OnClickListener
{
    final CollectFragment owner;
    
    EditClickListener(CollectFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onClick(View v)
    {
        owner.deleteSelected();
    }
}
