package com.ixrelor.nonferrous.activity.news;

import android.view.View;

import com.a.a.k;
import com.a.a.t.a_2;
import com.a.a.x;
import com.a.a.y;
import com.ixrelor.nonferrous.R;

/**
 * Shows the error container and chooses a retry layout by error type.
 */
class NewsListErrorListener implements a_2 {
    final ChoiceNewsListActivity activity;

    NewsListErrorListener(ChoiceNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y volleyError) {
        this.activity.refreshLayout.d();
        activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        this.activity.refreshLayout.d();
        // Server and network errors get different retry listeners and layout modes, 2 and 0. Any
        // other error type shows the container with no retry attached.
        if (volleyError instanceof x) {
            this.activity.showErrorLayout(activity.findViewById(R.id.errorContainer), new NewsListServerErrorRetry(this), 2);
        } else if (volleyError instanceof k) {
            this.activity.showErrorLayout(activity.findViewById(R.id.errorContainer), new NewsListNetworkErrorRetry(this), 0);
        }
    }
}
