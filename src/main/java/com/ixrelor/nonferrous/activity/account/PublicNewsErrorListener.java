package com.ixrelor.nonferrous.activity.account;

import android.view.View;

import com.ixrelor.nonferrous.R;

/**
 * news请求失败
 *
 */
class PublicNewsErrorListener implements com.a.a.t.a_2 {
    
    final PublicNewsListActivity activity;

    PublicNewsErrorListener(PublicNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.y error) {
        
        //刷新完成
        activity.refreshLayout.d();
        
        activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        
        //刷新完成
        activity.refreshLayout.d();
        
        if(error instanceof com.a.a.x) {
        	activity.showErrorLayout(activity.findViewById(R.id.errorContainer), 
        			new PublicNewsServerErrorRetryListener(this) , 2);
        
        } else if (error instanceof com.a.a.k) {
            activity.showErrorLayout(activity.findViewById(R.id.errorContainer), 
                    new PublicNewsNetErrorRetryListener(this) , 0);
        }
    }
}
