/*
 * Handler callback that takes the news key from the activity's extraInfo for message 1 or from
 * shareUrl for message 2, then loads content when a key is set.
 */
package com.ixrelor.nonferrous.activity.news;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class ShareMessageHandler implements Handler.Callback {
	final DetailActivity activity;

	ShareMessageHandler(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1) {
			if (!TextUtils.isEmpty(activity.extraInfo)) {
				activity.newsKey = activity.extraInfo;
			}
		} else if (msg.what == 2) {
			if (!TextUtils.isEmpty(activity.shareUrl)) {
				activity.newsKey = activity.shareUrl;
			}
		}
		// Runs for any message, so a key set earlier still loads even when the new source is
		// empty.
		if (!TextUtils.isEmpty(activity.newsKey)) {
			activity.loadContent();
		}
		return true;
	}
}
