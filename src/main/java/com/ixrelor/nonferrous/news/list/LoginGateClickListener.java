/*
 * Gates the menu toggle behind login: with a fragment listener present, an empty stored user id
 * opens LoginActivity, and any other id toggles the listener's menu.
 */
package com.ixrelor.nonferrous.news.list;

import android.content.Intent;
import android.view.View;

import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.util.PrefsUtils;

class LoginGateClickListener implements View.OnClickListener {

  final NewsFragment fragment;

  LoginGateClickListener(NewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // When listener is null the click does nothing, even for a logged-out user.
    if (fragment.listener != null) {
      if ("".equalsIgnoreCase(PrefsUtils.getString2(fragment.getActivity(), "USER_PRIVATE_DATA", "USER_ID_KEY", ""))) {
        fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
      }
      else {
        fragment.listener.toggleMenu();
      }
    }
  }

}
