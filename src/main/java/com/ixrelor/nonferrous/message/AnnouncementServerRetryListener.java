/*
 * Retries the announcement load after a non-timeout error, calling loadMessages with null and the
 * keyword kept by the error listener.
 */
package com.ixrelor.nonferrous.message;

import android.view.View;

/** 系统公告服务端重试监听类 */
class AnnouncementServerRetryListener implements View.OnClickListener {
  private final AnnouncementErrorListener handler;

  AnnouncementServerRetryListener(AnnouncementErrorListener handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View v) {
    handler.fragment.loadMessages(null, handler.keyword);
  }
}
