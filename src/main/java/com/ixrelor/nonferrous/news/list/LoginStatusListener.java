/*
 * Reacts to login-hint updates for the news fragment. When showHint is false, it only sets the
 * title to "未登录". Otherwise it takes the first child of the first product group as presenter,
 * titles the fragment with it and loads its columns. Login clicks open LoginActivity.
 */
package com.ixrelor.nonferrous.news.list;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.util.LoginHintHandler;

class LoginStatusListener extends LoginHintHandler {

  final NewsFragment fragment;

  LoginStatusListener(NewsFragment fragment, Context context, FrameLayout layout) {
    super(context, layout);
    this.fragment = fragment;
  }

  @Override
  public void updateLoginView(boolean showHint) {
    super.updateLoginView(showHint);

    if (!showHint) {
      fragment.setTitle("未登录");
    }
    else if (fragment.listener.getProductAdapter().getGroupCount() != 0) {
      // presenter is replaced only when the product adapter has a group; with zero groups the
      // previous presenter and title stay as they were.
      fragment.presenter = fragment.listener.getProductAdapter().getChildItem(0, 0);
      if (fragment.presenter != null) {
        fragment.setTitle(fragment.presenter.getName());
        fragment.loadColumns(fragment.presenter.getClassId(), fragment.presenter.getSiteId(), fragment.getActivity());
      }
    }
  }

  @Override
  public void onLoginClick() {
    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
  }

}
