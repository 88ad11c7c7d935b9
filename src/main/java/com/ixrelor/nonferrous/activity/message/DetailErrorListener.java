package com.ixrelor.nonferrous.activity.message;

import android.view.View;

import com.a.a.k;
import com.a.a.t;
import com.a.a.x;
import com.a.a.y;
import com.ixrelor.nonferrous.R;

class DetailErrorListener implements t.a_2 {

    final DeadlinesNoteActivity activity;
    final String newsId;

    DetailErrorListener(DeadlinesNoteActivity activity, String id) {
        this.activity = activity;
        this.newsId = id;
    }

    @Override
    public void a(y error) {
        activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.progressbar).setVisibility(View.GONE);
        if (error instanceof x) {
            activity.showErrorLayout(activity.findViewById(R.id.errorContainer),
                    new NetworkRetryListener(this), 2);
        } else if (error instanceof k) {
            activity.showErrorLayout(activity.findViewById(R.id.errorContainer),
                    new ServerRetryListener(this), 0);
        }
    }

}
