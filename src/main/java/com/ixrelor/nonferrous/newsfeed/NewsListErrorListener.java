package com.ixrelor.nonferrous.newsfeed;

import android.view.View;

import com.a.a.k;
import com.a.a.x;
import com.a.a.y;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.macro.MacroLettersActivity;

class NewsListErrorListener implements com.a.a.t.a_2 {

    final MacroPriceFragment owner;
    final String key;
    final String value;

    NewsListErrorListener(MacroPriceFragment owner, final String key,
                          final String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void a(y error) {
        owner.refreshLayout.d();
        owner.rootView.findViewById(R.id.errorContainer).setVisibility(
                View.VISIBLE);
        owner.refreshLayout.d();
        if (error instanceof x) {
            ((MacroLettersActivity) (owner.getActivity()))
                    .showErrorLayout(
                            owner.rootView.findViewById(R.id.errorContainer),
                            new ErrorRetryClickListener(this), 2);
        } else if (error instanceof k) {
            ((MacroLettersActivity) (owner.getActivity()))
                    .showErrorLayout(
                            owner.rootView.findViewById(R.id.errorContainer),
                            new DefaultErrorRetryClickListener(this), 0);
        }
    }
}
