/*
 * Handler callback that maps message codes to screens. Code 0 always opens the login screen; code
 * 1 opens the privilege screen when InitApp reports a logged-in user and the login screen
 * otherwise. Any other code starts nothing. Returning true marks every message as handled, so the
 * Handler's own handleMessage is not called.
 */
package com.ixrelor.nonferrous;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.activity.web.MyPrivilegeActivity;

class MainMessageCallback implements Handler.Callback {
    final MainActivity activity;

    MainMessageCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            activity.startActivity(loginIntent);
        } else if (msg.what == 1) {
            if (!InitApp.instance.isLoggedIn()) {
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                activity.startActivity(loginIntent);
            } else {
                Intent myPrivilegeIntent = new Intent(activity, MyPrivilegeActivity.class);
                activity.startActivity(myPrivilegeIntent);
            }
        }
        return true;
    }
}
