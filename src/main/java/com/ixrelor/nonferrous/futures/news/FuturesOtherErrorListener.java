package com.ixrelor.nonferrous.futures.news;

import android.view.View;

import com.a.a.k;
import com.a.a.t;
import com.a.a.x;
import com.a.a.y;
import com.ixrelor.nonferrous.R;

class FuturesOtherErrorListener implements t.a_2 {

    final FuturesOtherFragment fragment;

    FuturesOtherErrorListener(FuturesOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(y error) {
        fragment.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        fragment.refreshLayout.setVisibility(View.GONE);
        fragment.showErrorView(fragment.rootView.findViewById(R.id.errorContainer), new FuturesOtherErrorRetryListener(this), 0);

        if(error instanceof x){
            fragment.showErrorView(fragment.rootView.findViewById(R.id.errorContainer),new FuturesOtherTypeRetryListener(this),2);
        }

        if(error instanceof k){
            fragment.showErrorView(fragment.rootView.findViewById(R.id.errorContainer),new FuturesOtherNetRetryListener(this),3);
        }
    }
}
