/*
 * Error handler for the news column request: the error display is left to ErrorViewHandler, and
 * retry reloads the column list for the activity's product.
 */
package com.ixrelor.nonferrous.activity.news;

import android.content.Context;
import android.widget.FrameLayout;

import com.ixrelor.nonferrous.util.ErrorViewHandler;

class NewsErrorAwareTask extends ErrorViewHandler {

    final NewsActivity activity;

    NewsErrorAwareTask(NewsActivity a, Context ctx,
                       FrameLayout container) {
        super(ctx, container);
        this.activity = a;
    }

    @Override
    public void onRetry() {
        // Uses the product's class and site ids as they are when retry is tapped.
        this.activity.loadColumnList(this.activity.product.getClassId(),
                this.activity.product.getSiteId(), this.activity);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError err) {
        super.onErrorResponse(err);
        if (this.activity == null) {

        }
    }

}
