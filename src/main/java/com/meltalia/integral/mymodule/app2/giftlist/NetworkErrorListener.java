package com.meltalia.integral.mymodule.app2.giftlist;

import android.view.View;

import com.a.a.y;

class NetworkErrorListener implements com.a.a.t.a_2 {
    final IntegralListFragment fragment;

    NetworkErrorListener(IntegralListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(y volleyError)
    {
        // Skipped when detached. Retry reloads this fragment's own type from the first page.
        if(fragment.getActivity() != null)
        {
            fragment.errorContainer.setVisibility(View.VISIBLE);
            fragment.pullRefreshLayout.setVisibility(View.GONE);
            fragment.showErrorState(fragment.errorContainer, new RetryClickListener(this), 0);
        }
    }
}
