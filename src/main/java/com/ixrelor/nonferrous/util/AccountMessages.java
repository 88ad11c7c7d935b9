package com.ixrelor.nonferrous.util;

import android.app.Activity;

import com.ixrelor.nonferrous.R;

public class AccountMessages {
    
    public static void showMessage(Activity activity, String msg) {
        com.c.a.a_2.a_3 configuration = com.c.a.a_2.g;
        
        com.c.a.a_2 hintMessage = com.c.a.a_2.a(activity, msg, configuration, R.layout.app_msg_account);
        // If the call with R.layout.app_msg_account returns null, the call is made again without
        // the layout before a() is invoked.
        if (hintMessage == null)
            hintMessage = com.c.a.a_2.a(activity, msg, configuration);

        hintMessage.a();
    }
    
}
