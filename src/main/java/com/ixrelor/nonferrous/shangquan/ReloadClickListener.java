/*
 * On tap, reloads the page currently shown in the web screen's WebView.
 */
package com.ixrelor.nonferrous.shangquan;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final ShangQuanActivity activity;

    ReloadClickListener(ShangQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.reload();
    }
}
