/*
 * Error-layout helper used by PriceListCallback for unsuccessful response codes; its retry starts
 * an automatic pull-to-refresh on the same price fragment, reached through the owning callback.
 */
package com.ixrelor.nonferrous.news.list;

import android.content.Context;
import android.widget.FrameLayout;

import com.ixrelor.nonferrous.util.ErrorLayoutHelper;

class PriceRetryCallback extends ErrorLayoutHelper {
    final PriceListCallback callback;

    PriceRetryCallback(PriceListCallback callback, Context context, FrameLayout errorLayout, int type) {
        super(context, errorLayout, type);
        this.callback = callback;
    }

    @Override
    public void onRetry() {
        callback.fragment.refreshLayout.autoRefresh(true, 100);
    }
}
