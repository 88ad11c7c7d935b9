/*
 * Volley error callback for the public news request. It ends the pull-to-refresh, reveals the
 * error container and fills it through showErrorLayout, with a retry handler chosen by error type.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

import com.ixrelor.nonferrous.R;

/**
 * news请求失败
 *
 */
class PublicNewsErrorListener implements com.android.volley.Response.ErrorListener {
    
    final PublicNewsListActivity activity;

    PublicNewsErrorListener(PublicNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        
        //刷新完成
        activity.refreshLayout.refreshComplete();
        
        activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        
        //刷新完成
        activity.refreshLayout.refreshComplete();
        
        // Timeouts get the server-error retry with mode 2, network errors get the net-error retry
        // with mode 0, and every other error gets the server-error retry with mode 0. Each retry
        // calls loadNews(null).
        if(error instanceof com.android.volley.TimeoutError) {
        	activity.showErrorLayout(activity.findViewById(R.id.errorContainer), 
        			new PublicNewsServerErrorRetryListener(this) , 2);
        
        } else if (error instanceof com.android.volley.NetworkError) {
            activity.showErrorLayout(activity.findViewById(R.id.errorContainer), 
                    new PublicNewsNetErrorRetryListener(this) , 0);
        } else {
            activity.showErrorLayout(activity.findViewById(R.id.errorContainer), 
                    new PublicNewsServerErrorRetryListener(this) , 0);
        }
    }
}
