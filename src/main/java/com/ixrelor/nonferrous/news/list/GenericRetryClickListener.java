package com.ixrelor.nonferrous.news.list;

import android.view.View;

/**
 * Retry for the NetworkError branch. Behaves the same as NetworkRetryClickListener.
 */
class GenericRetryClickListener implements View.OnClickListener {

  final NewsErrorListener errorListener;

  GenericRetryClickListener(NewsErrorListener errorListener) {
    this.errorListener = errorListener;
  }

  @Override
  public void onClick(View v) {
    errorListener.owner.loadPage(errorListener.classId);
  }

}
