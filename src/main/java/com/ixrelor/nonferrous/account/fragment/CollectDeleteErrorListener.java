/*
 * Error callback for the delete-favourites request; it receives the network error and takes no
 * action on it.
 */
package com.ixrelor.nonferrous.account.fragment;

class CollectDeleteErrorListener implements com.android.volley.Response.ErrorListener
{

    final CollectFragment owner;
    
    CollectDeleteErrorListener(CollectFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error)
    {
        
    }
    
}
