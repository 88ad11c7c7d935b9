/*
 * Opens the podcast list for the current presenter's class id in WebviewNewViewActivity. Users
 * with an empty stored user id are sent to LoginActivity instead.
 */
package com.ixrelor.nonferrous.news.list;

import android.content.Intent;
import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.activity.web.WebviewNewViewActivity;
import com.ixrelor.nonferrous.util.PrefsUtils;

class PodcastClickListener implements View.OnClickListener {

  final NewsFragment fragment;

  final View view;

  PodcastClickListener(NewsFragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    if ("".equalsIgnoreCase(PrefsUtils.getString2(fragment.getActivity(), "USER_PRIVATE_DATA", "USER_ID_KEY", ""))) {
      fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
    }
    else {
      // A logged-in click does nothing while no presenter has been chosen.
      if (fragment.presenter != null) {
        // The flag is stored before updateVideoDot runs on the view, so that update can read the
        // new value.
        PrefsUtils.putBoolean2(fragment.getActivity(), "USER_PRIVATE_DATA", "NEWS_VIDEO_STATUS_KEY", true);
        fragment.updateVideoDot(view);
        Intent videoIntent = new Intent(fragment.getActivity(), WebviewNewViewActivity.class);
        videoIntent.putExtra("title", "资讯播客");
        videoIntent.putExtra("url", "http://api.example/agri/1/podcastList?classid=" + fragment.presenter.getClassId());
        fragment.startActivity(videoIntent);
        // Called right after startActivity so that the in_from_right and stay_screen animations
        // apply to this transition.
        fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
      }
    }
  }

}
