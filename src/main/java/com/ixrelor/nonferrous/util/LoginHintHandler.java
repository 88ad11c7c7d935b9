/*
 * Shows or removes a full-size login prompt over a FrameLayout. Subclasses decide what a tap on
 * the prompt does through onLoginClick.
 */
package com.ixrelor.nonferrous.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;

public abstract class LoginHintHandler {
  private Context context;
  private FrameLayout container;

  public LoginHintHandler(Context context, FrameLayout container) {
    this.context = context;
    this.container = container;
  }

  /**
   * When logged in, this removes whatever view carries R.id.error_layout, which also clears an
   * ErrorViewHandler overlay. When logged out, it adds the hint if none is there.
   */
  public void updateLoginView(boolean isLogined) {
    if (isLogined) {
      View errView = container.findViewById(R.id.error_layout);
      if (errView != null) {
        container.removeView(errView);
      }
    } else {
      showLoginHint(context, container);
    }
  }

  private void showLoginHint(Context context, FrameLayout root) {
    if (context == null) {
      return;
    }
    View errView = root.findViewById(R.id.error_layout);
    // The hint is added only when no view with that id exists, so repeated calls never stack
    // hints.
    if (errView == null) {
      View view = LayoutInflater.from(context).inflate(R.layout.fragment_business_unlogin, null);
      view.setId(R.id.error_layout);
      ((TextView) view.findViewById(R.id.loginHintTextView)).setText("您还没有登录，请登录后查看资讯");
      root.addView(view, new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.MATCH_PARENT));
      view.setOnClickListener(new LoginHintClickListener(this));
    }
  }

  public abstract void onLoginClick();
}
