/*
 * Opens SearchAndOrderActivity with the in_from_right enter animation and the stay_screen exit
 * animation.
 */
package com.ixrelor.nonferrous.news.list;

import android.content.Intent;
import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.search.SearchAndOrderActivity;

class SearchClickListener implements View.OnClickListener {

  final NewsFragment fragment;

  SearchClickListener(NewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    Intent searchIntent = new Intent(fragment.getActivity(), SearchAndOrderActivity.class);
    fragment.startActivity(searchIntent);
    // Must follow startActivity for these animations to apply to the new activity.
    fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
  }

}
