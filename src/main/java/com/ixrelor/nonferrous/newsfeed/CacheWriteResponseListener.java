/*
 * Success callback for MacroPriceFragment's quote request. It stores the raw response under
 * INDEX_DATA_KEY, where CacheReadErrorListener reads it after a later failure, and then renders it
 * with bindQuotes.
 */
package com.ixrelor.nonferrous.newsfeed;

import com.ixrelor.nonferrous.util.PrefsUtils;

class CacheWriteResponseListener implements com.android.volley.Response.Listener<String> {

    final MacroPriceFragment owner;

    CacheWriteResponseListener(final MacroPriceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        try {
            PrefsUtils.putString2(
                    owner.getActivity(), "USER_PRIVATE_DATA",
                    "INDEX_DATA_KEY",
                    response);
        } catch (Exception e) {
        }
        // A separate try means a failed save still lets the fresh response be shown.
        try {
            owner.bindQuotes(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
