/*
 * Shares the title and url strings held in the bundle given at construction through the activity's
 * shareToUmeng. A missing key yields null for that argument.
 */
package com.ixrelor.nonferrous.activity.web;

import android.os.Bundle;
import android.view.View;

/**
 * 点击分享
 */

class NewViewShareClickListener implements View.OnClickListener {
    private final WebviewNewViewActivity activity;
    private final Bundle bundle;

    NewViewShareClickListener(WebviewNewViewActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View view) {
        activity.shareToUmeng(bundle.getString("title"), bundle.getString("url"));
    }
}
