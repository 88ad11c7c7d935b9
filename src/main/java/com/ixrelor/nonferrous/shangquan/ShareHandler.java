/*
 * Handler that shares content from a message: it reads title, content, newsUrl and ercode from the
 * message's data bundle and hands them to the share library.
 */
package com.ixrelor.nonferrous.shangquan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixrelor.nonferrous.InitApp;

class ShareHandler extends Handler {

    final ShangQuanActivity activity;

    ShareHandler(ShangQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        // Initialisation with the app ids and keys from InitApp runs on every message, before each
        // share.
        com.umeng.share.UmengShare.init(activity,
                InitApp.wechatAppId, InitApp.wechatAppSecret, InitApp.secondaryAppId,
                InitApp.secondaryAppSecret, InitApp.qqAppId, InitApp.thirdPartyKey);
        com.umeng.share.UmengShare.share(bundle.getString("title"),
                bundle.getString("content"), bundle.getString("newsUrl"),
                bundle.getString("ercode"));
        super.handleMessage(msg);
    }
}
