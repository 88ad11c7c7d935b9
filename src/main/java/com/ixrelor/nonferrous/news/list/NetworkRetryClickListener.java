package com.ixrelor.nonferrous.news.list;

import android.view.View;

/**
 * Retry for the TimeoutError branch. Reloads the page for the failed classId.
 */
class NetworkRetryClickListener implements View.OnClickListener {

  final NewsErrorListener errorListener;

  NetworkRetryClickListener(NewsErrorListener errorListener) {
    this.errorListener = errorListener;
  }

  @Override
  public void onClick(View v) {
    errorListener.owner.loadPage(errorListener.classId);
  }

}
