/*
 * Shares the current news item through the Umeng share library. It signs the news id and source
 * label with the application's signer and stores the URL-encoded signature in activity.shareSign.
 * It then shares a goshare link built from those three values, using the title as both heading and
 * text.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.umeng.share.UmengShare;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

class DetailShareClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailShareClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> signMap = new HashMap<>();
        signMap.put("news_id", this.activity.newsKey);
        signMap.put("label", this.activity.getSourceType());
        InitApp app = (InitApp) this.activity.getApplication();
        // shareSign is kept on the activity because DetailShareListener rebuilds the same link
        // from it when crediting the share.
        this.activity.shareSign = app.signParams(signMap);
        // The signature goes into the share URL, so it is URL-encoded
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run.
            this.activity.shareSign = URLEncoder.encode(this.activity.shareSign, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The share SDK is initialised with the app's WeChat, QQ and Sina Weibo keys on every
        // click, before share is called.
        UmengShare.init(this.activity, InitApp.WEIXIN_APP_ID, InitApp.WEIXIN_APP_SECRET, InitApp.QQ_APP_ID, InitApp.QQ_APP_KEY,
                InitApp.SINA_APP_KEY, InitApp.SINA_APP_SECRET);
        UmengShare.share(
                this.activity.title,
                this.activity.title,
                "http://api.newsportal.example/nm/2/goshare?news_id=" + this.activity.newsKey + "&label=" + this.activity.getSourceType() + "&sign=" + this.activity.shareSign,
                R.mipmap.ic_launcher, new DetailShareListener(this)
        );

    }
}
