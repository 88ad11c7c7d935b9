/*
 * Handles a successful index response: it stores the raw string under INDEX_DATA_KEY for
 * IndexCacheErrorListener to reuse after a later failure, then renders it with showPriceCards.
 */
package com.ixrelor.nonferrous.news.list;

import android.app.Activity;

import com.ixrelor.nonferrous.util.PrefsUtils;

class IndexResponseListener implements com.android.volley.Response.Listener<String> {
    final PriceNewsListFragment fragment;
    final Activity activity;

    IndexResponseListener(PriceNewsListFragment priceNewsListFragment, Activity activity) {
        fragment = priceNewsListFragment;
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            if (activity != null) {
                try {
                    // A failure to cache is ignored, so the fresh response is still shown.
                    PrefsUtils.putString2(activity, "USER_PRIVATE_DATA", "INDEX_DATA_KEY", response);
                } catch (Exception e) {}
                fragment.showPriceCards(response, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
