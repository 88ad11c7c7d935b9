/*
 * Forwards a tap on the login hint to the handler's onLoginClick. The hint stays until
 * updateLoginView(true) removes it.
 */
package com.ixrelor.nonferrous.util;

import android.view.View;

class LoginHintClickListener implements View.OnClickListener {
    final LoginHintHandler handler;

    LoginHintClickListener(LoginHintHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.onLoginClick();
    }
}
