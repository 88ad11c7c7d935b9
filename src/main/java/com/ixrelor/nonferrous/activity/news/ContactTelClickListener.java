package com.ixrelor.nonferrous.activity.news;

import android.view.View;

import com.ixrelor.nonferrous.util.PrefsUtils;

/**
 * Closes the site menu and opens the dialer with the stored contact number (the hotline when none
 * is stored).
 */
class ContactTelClickListener implements View.OnClickListener {

    final News2Activity activity;

    ContactTelClickListener(News2Activity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        this.activity.menuPopup.dismiss();
        this.activity.call("tel:" + PrefsUtils.getString2(this.activity, "USER_PRIVATE_DATA",
                "PREF_CONTACT_TEL_KEY", "4000000000"));
    }

}
