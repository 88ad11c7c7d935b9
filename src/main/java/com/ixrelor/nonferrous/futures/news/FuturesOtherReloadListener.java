/*
 * Retry tap for the offline error view shown by loadNews. It reloads the first page and resets the
 * load-more footer.
 */
package com.ixrelor.nonferrous.futures.news;

import android.view.View;

class FuturesOtherReloadListener implements View.OnClickListener {

    final FuturesOtherFragment fragment;

    FuturesOtherReloadListener(FuturesOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadNews(null);
        fragment.loadMoreContainer.loadMoreFinish(false, true);
    }
}
