/*
 * On a failed news request it calls setMoreChecked(false), as NewsLoadResponseListener does for a
 * bad reply.
 */
package com.ixrelor.nonferrous.account.fragment;

class NewsLoadErrorListener implements com.android.volley.Response.ErrorListener {
    final AccountFragment fragment;

    NewsLoadErrorListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.setMoreChecked(false);
    }
}
