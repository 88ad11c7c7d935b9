package com.ixrelor.nonferrous.account.fragment;

/**
 * Error callback for the delete request. It leaves the list and the selection unchanged.
 */
class CollectDeleteErrorListener implements com.a.a.t.a_2
{

    final CollectFragment owner;
    
    CollectDeleteErrorListener(CollectFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void a(com.a.a.y error)
    {
        
    }
    
}
