/*
 * When the index request fails, falls back to the response IndexResponseListener last stored under
 * INDEX_DATA_KEY and renders it as price cards; nothing runs once the activity is null.
 */
package com.ixrelor.nonferrous.news.list;

import android.app.Activity;

import com.ixrelor.nonferrous.util.PrefsUtils;

class IndexCacheErrorListener implements com.android.volley.Response.ErrorListener {
    final PriceNewsListFragment fragment;
    final Activity activity;

    IndexCacheErrorListener(PriceNewsListFragment priceNewsListFragment, Activity activity) {
        fragment = priceNewsListFragment;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError statusError) {
        if (activity != null) {
            try {
                // Any exception from reading the cache or rendering it is swallowed, so it never
                // escapes this error callback.
                String cacheIndexData = PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "INDEX_DATA_KEY", "");
                fragment.showPriceCards(cacheIndexData, activity);
            } catch (Exception e) {}
        }
    }
}
