/*
 * Error handler for the column request. Error display is left to ErrorViewHandler. Retry reloads
 * the columns with the fragment's presenter class and site ids, so presenter must be non-null when
 * a retry runs.
 */
package com.ixrelor.nonferrous.news.list;

import android.content.Context;
import android.widget.FrameLayout;

import com.ixrelor.nonferrous.util.ErrorViewHandler;

class ReloadOnErrorCallback extends ErrorViewHandler {

  final NewsFragment fragment;

  ReloadOnErrorCallback(NewsFragment fragment, Context context, FrameLayout container) {
    super(context, container);
    this.fragment = fragment;
  }

  @Override
  public void onRetry() {
    fragment.loadColumns(fragment.presenter.getClassId(), fragment.presenter.getSiteId(), fragment.getActivity());
  }

  @Override
  public void onErrorResponse(com.android.volley.VolleyError error) {
    super.onErrorResponse(error);
    if (fragment.getActivity() == null) {
      return;
    }
  }

}
