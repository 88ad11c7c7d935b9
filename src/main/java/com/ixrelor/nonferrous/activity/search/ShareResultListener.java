/*
 * Rewards a completed share. On success, a user with a stored id gets addScore called for the
 * article with the value "3", while errors and cancellations do nothing.
 */
package com.ixrelor.nonferrous.activity.search;

import android.text.TextUtils;

import com.ixrelor.nonferrous.util.PrefsUtils;
import com.umeng.socialize.UMShareListener;

class ShareResultListener implements UMShareListener{

    final SearchDetailActivity activity;
    final String articleId;
    ShareResultListener(SearchDetailActivity activity, String articleId){
        this.activity = activity;
        this.articleId = articleId;
    }
    @Override
    public void onResult(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
        // Without a stored user id, no score request is made.
        if (!TextUtils.isEmpty(PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "USER_ID_KEY", ""))) {
            activity.addScore(articleId, "3");
        }
    }

    @Override
    public void onError(com.umeng.socialize.bean.SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA share_media) {

    }
}
