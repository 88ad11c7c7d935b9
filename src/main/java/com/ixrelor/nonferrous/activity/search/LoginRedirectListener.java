/*
 * Re-login button of the dialog that SubmitProductResponseListener shows on code 1011; it opens
 * LoginActivity with a slide-in animation.
 */
package com.ixrelor.nonferrous.activity.search;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

class LoginRedirectListener implements DialogInterface.OnClickListener {
    final SubmitProductResponseListener submitListener;

    LoginRedirectListener(SubmitProductResponseListener submitproductresponselistener) {
        submitListener = submitproductresponselistener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // Started without a request code, unlike the login paths in HotWordClickListener and
        // SearchResultItemClickListener, so no result comes back from it.
        submitListener.activity.startActivity(new Intent(submitListener.activity, LoginActivity.class));
        submitListener.activity.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
    }
}
