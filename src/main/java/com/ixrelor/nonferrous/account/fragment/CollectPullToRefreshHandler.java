/*
 * Controls pull-to-refresh for the favourites list and blocks it while the fragment is in select
 * mode.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class CollectPullToRefreshHandler extends PtrDefaultHandler
{
    final CollectFragment owner;
    
    CollectPullToRefreshHandler(CollectFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame)
    {
        // Outside select mode, the footer is reset to report more pages and the list is reloaded.
        // In select mode the refresh ends at once without reloading.
        if(!owner.selectMode)
        {
            owner.loadMoreContainer.loadMoreFinish(owner.items.isEmpty(), true);
            owner.reload();
            return;
        } else {
            frame.refreshComplete();
        }       
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
            View header)
    {
        // In select mode a pull is refused. Otherwise a pull starts only when owner.listView can
        // be pulled down, which means it is scrolled to its top.
        if(owner.selectMode)
            return false;
        else
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, owner.listView, header);        
    }
}
