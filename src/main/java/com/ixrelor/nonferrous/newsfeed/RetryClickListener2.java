/*
 * Handles a retry button that reruns MacroPriceFragment.loadNewsList with the key and value
 * captured at construction, so the same request is repeated on each tap.
 */
package com.ixrelor.nonferrous.newsfeed;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {

    final MacroPriceFragment owner;
    final String key;
    final String value;

    RetryClickListener2(final MacroPriceFragment owner, final String key,
            final String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        owner.loadNewsList(key, value);
    }
}
