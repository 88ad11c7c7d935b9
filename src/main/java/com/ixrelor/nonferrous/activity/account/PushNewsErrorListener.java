package com.ixrelor.nonferrous.activity.account;

import android.view.View;

import com.a.a.k;
import com.a.a.x;
import com.a.a.y;
import com.ixrelor.nonferrous.R;

class PushNewsErrorListener implements com.a.a.t.a_2 {
    final PushNewsListActivity activity;
    
    PushNewsErrorListener(PushNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y error) {
        this.activity.refreshLayout.d();
        this.activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        this.activity.refreshLayout.d();
        // x errors get layout code 2 with a network retry, and k errors get code 0 with a server
        // retry; any other error only shows the container.
        if (error instanceof x) {
            View view = this.activity.findViewById(R.id.errorContainer);
            this.activity.showErrorLayout(view, new NetErrorRetryListener(
                    this), 2);
        } else if (error instanceof k) {
            View view = this.activity.findViewById(R.id.errorContainer);
            this.activity.showErrorLayout(view, new ServerErrorRetryListener(
                    this), 0);
        }
    }
}
