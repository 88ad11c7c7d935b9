/*
 * Decides what a tap on a news row does. When the fragment was created with detail viewing
 * forbidden, it shows a dialog offering to call the stored contact. Otherwise it sends logged-out
 * users to LoginActivity and logged-in users to DetailActivity for the tapped item. The fragment
 * field is package-visible so the dialog's button listeners can reach the activity through this
 * object.
 */
package com.ixrelor.nonferrous.news.list;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.activity.news.DetailActivity;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.PrefsUtils;

class NewsItemClickListener2 implements AdapterView.OnItemClickListener {
  final NewsListFragment2 fragment;

  NewsItemClickListener2(NewsListFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Bundle args = fragment.getArguments();
    boolean forbidenDetail = args.getBoolean(NewsListFragment2.ARG_FORBIDDEN_DETAIL, false);

    if (forbidenDetail) {
      AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
      String contactName =
          PrefsUtils.getString(fragment.getActivity(), "USER_PRIVATE_DATA",
              "PREF_CONTACT_NAME_KEY", "");
      // A non-empty name X is appended as "(X)". An empty name adds nothing, so the message then
      // ends with the phone number.
      if (!TextUtils.isEmpty(contactName)) {
        contactName = "(" + contactName + ")";
      }
      builder.setMessage("您尚未开通权限，开通请致电\n"
          + PrefsUtils.getString(fragment.getActivity(), "USER_PRIVATE_DATA",
              "PREF_CONTACT_TEL_KEY", "4000000000") + contactName);
      builder.setPositiveButton("拨打电话", new DialDialogListener(this))
          .setNegativeButton("不，谢谢", new CancelDialogListener(this))
          .setCancelable(false);
      builder.create().show();
    } else {
      if (!((InitApp) fragment.getActivity().getApplication()).isLoggedIn()) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
      } else {
        ((NewsItem) fragment.newsAdapter.getItem(position)).setReadStatus(1);
        fragment.newsAdapter.notifyDataSetChanged();

        Intent intent = new Intent(fragment.getActivity(), DetailActivity.class);
        intent.putExtra("title", ((NewsItem) fragment.newsAdapter.getItem(position)).getTitle());
        intent.putExtra("pubTime", ((NewsItem) fragment.newsAdapter.getItem(position)).getPubTimeText());
        intent.putExtra("newsKey", "" + ((NewsItem) fragment.newsAdapter.getItem(position)).getNewsKey());
        // The type extra mirrors the info_type that loadNews sends: "2" for all-channel lists and
        // "3" for single-column lists.
        if (args.getBoolean(NewsListFragment2.ARG_IS_ALL_CHANNEL, true)) {
          intent.putExtra("type", "2");
        } else {
          intent.putExtra("type", "3");
        }

        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
      }
    }
  }
}
