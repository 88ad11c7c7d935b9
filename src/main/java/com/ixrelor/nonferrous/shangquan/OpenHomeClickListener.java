/*
 * On tap, loads the portal goIndex URL through loadPage, passing it with its five %s placeholders
 * for userid, devicetype, producttype, Access_Token and sign unfilled.
 */
package com.ixrelor.nonferrous.shangquan;

import android.view.View;

class OpenHomeClickListener implements View.OnClickListener {

    final ShangQuanActivity activity;

    OpenHomeClickListener(ShangQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPage("http://portal.example/goIndex?userid=%s&devicetype=%s&producttype=%s&Access_Token=%s&sign=%s");
    }
}
