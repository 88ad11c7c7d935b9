package com.ixrelor.nonferrous.account.fragment;

import android.app.ProgressDialog;

class ProgressDismissErrorListener implements com.a.a.t.a_2 {
    final AccountFragment fragment;
    final ProgressDialog dialog;

    ProgressDismissErrorListener(AccountFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void a(com.a.a.y error) {
        dialog.dismiss();
    }
}
