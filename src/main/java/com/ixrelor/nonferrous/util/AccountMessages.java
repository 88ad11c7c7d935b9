package com.ixrelor.nonferrous.util;

import android.app.Activity;

import com.devspark.appmsg.AppMsg;
import com.ixrelor.nonferrous.R;

public class AccountMessages {
    
    public static void showMessage(Activity activity, String msg) {
        AppMsg.Style configuration = AppMsg.STYLE_INFO;
        
        AppMsg hintMessage = AppMsg.makeText(activity, msg, configuration, R.layout.app_msg_account);
        // If the call with R.layout.app_msg_account returns null, the call is made again without
        // the layout before show() is called.
        if (hintMessage == null)
            hintMessage = AppMsg.makeText(activity, msg, configuration);

        hintMessage.show();
    }
    
}
