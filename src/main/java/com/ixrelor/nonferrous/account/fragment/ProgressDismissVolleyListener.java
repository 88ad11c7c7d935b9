/*
 * Error listener that only dismisses the progress dialog it was given, leaving the screen
 * otherwise as it was when the request failed.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.app.ProgressDialog;

class ProgressDismissVolleyListener implements com.android.volley.Response.ErrorListener {
    final AccountFragment fragment;
    final ProgressDialog dialog;

    ProgressDismissVolleyListener(AccountFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        dialog.dismiss();
    }
}
