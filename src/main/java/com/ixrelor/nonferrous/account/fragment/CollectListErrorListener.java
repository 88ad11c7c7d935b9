package com.ixrelor.nonferrous.account.fragment;

import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.account.AccountCollectActivity;

/**
 * The error container is shown for every error. A retry layout is set up only for com.a.a.x
 * (variant 2) and com.a.a.k (variant 0).
 */
class CollectListErrorListener implements com.a.a.t.a_2
{
    final CollectFragment owner;

    CollectListErrorListener(CollectFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void a(com.a.a.y error)
    {
        owner.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        owner.refreshLayout.refreshComplete();
        if(error instanceof com.a.a.x){
            ((AccountCollectActivity)owner.getActivity()).showErrorLayout(owner.rootView.findViewById(R.id.errorContainer), new ErrorRetryClickListener(this), 2);
        } else if(error instanceof com.a.a.k) {
            ((AccountCollectActivity)owner.getActivity()).showErrorLayout(owner.rootView.findViewById(R.id.errorContainer), new ErrorRetryClickListener2(this), 0);
        }
        
    }
}
