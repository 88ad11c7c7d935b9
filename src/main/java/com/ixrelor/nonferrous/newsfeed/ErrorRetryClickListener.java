/*
 * Handles the retry button that NewsListErrorListener installs for timeouts. A tap repeats
 * loadNewsList with the key and value of the failed request.
 */
package com.ixrelor.nonferrous.newsfeed;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener {

    final NewsListErrorListener owner;

    ErrorRetryClickListener(final NewsListErrorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.loadNewsList(owner.key, owner.value);
    }
}
