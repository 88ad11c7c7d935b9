/*
 * Handles the retry button that NewsListErrorListener installs for non-timeout errors. A tap
 * repeats loadNewsList with the same key and value as the failed request.
 */
package com.ixrelor.nonferrous.newsfeed;

import android.view.View;

class DefaultErrorRetryClickListener implements View.OnClickListener {

    final NewsListErrorListener owner;

    DefaultErrorRetryClickListener(final NewsListErrorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.loadNewsList(owner.key, owner.value);
    }
}
