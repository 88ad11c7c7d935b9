/*
 * Callback for the share result. A finished share from a logged-in user calls activity.addScore
 * with the same goshare link and the value "3"; errors and cancellations do nothing. It reads
 * newsKey and shareSign through the click listener that created it, so any change to those between
 * the click and the result changes the link sent.
 */
package com.ixrelor.nonferrous.activity.news;

import android.text.TextUtils;

import com.ixrelor.nonferrous.util.PrefsUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class DetailShareListener implements UMShareListener {
    final DetailShareClickListener shareClickListener;

    DetailShareListener(DetailShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    // Only a logged-in user gets credited for sharing
    @Override
    public void onResult(SHARE_MEDIA platform) {
        // An empty or absent stored user id skips crediting entirely.
        if (!TextUtils.isEmpty(PrefsUtils.getString2(this.shareClickListener.activity, "USER_PRIVATE_DATA", "USER_ID_KEY", ""))) {

            this.shareClickListener.activity.addScore("http://api.newsportal.example/nm/2/goshare?news_id=" + this.shareClickListener.activity.newsKey + "&label=" + this.shareClickListener.activity.getSourceType() + "&sign=" + this.shareClickListener.activity.shareSign, "3");
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }
}
