/*
 * Volley error fallback for MacroPriceFragment. It reads the last response saved under
 * USER_PRIVATE_DATA/INDEX_DATA_KEY by CacheWriteResponseListener and renders it with bindQuotes.
 * With nothing saved, the empty string is passed. Any exception, including a parse failure in
 * bindQuotes, is swallowed.
 */
package com.ixrelor.nonferrous.newsfeed;

import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.util.PrefsUtils;

class CacheReadErrorListener implements com.android.volley.Response.ErrorListener {

    final MacroPriceFragment owner;

    CacheReadErrorListener(final MacroPriceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            String cache = PrefsUtils.getString2(
                    owner.getActivity(), "USER_PRIVATE_DATA",
                    "INDEX_DATA_KEY",
                    "");
            owner.bindQuotes(cache);
        } catch (Exception exception) {
        }
    }
}
