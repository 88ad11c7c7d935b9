/*
 * Retries the announcement load after a timeout by calling the fragment's loadMessages with a null
 * first argument and the keyword saved in the error listener.
 */
package com.ixrelor.nonferrous.message;

import android.view.View;

/** 系统公告网络重试监听类 */
class AnnouncementNetworkRetryListener implements View.OnClickListener {
  private final AnnouncementErrorListener handler;

  AnnouncementNetworkRetryListener(AnnouncementErrorListener handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View v) {
    this.handler.fragment.loadMessages(null, this.handler.keyword);
  }
}
