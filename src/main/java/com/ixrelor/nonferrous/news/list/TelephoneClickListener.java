package com.ixrelor.nonferrous.news.list;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixrelor.nonferrous.util.PrefsUtils;

/**
 * Tap on the phone number of the "no news permission" panel: opens the dialer with the stored
 * contact number, or the hotline when none is stored.
 */
class TelephoneClickListener implements View.OnClickListener {

  final NewsFragment fragment;

  TelephoneClickListener(NewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
        + PrefsUtils.getString2(fragment.getActivity(), "USER_PRIVATE_DATA",
            "PREF_CONTACT_TEL_KEY", "4000000000")));
    fragment.startActivity(intent);
  }
}
