/*
 * Click handler for the no-network panel. It asks ScoreRuleActivity to load the stored url again,
 * which checks connectivity before loading.
 */
package com.meltalia.integral.mymodule.app2;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ScoreRuleActivity activity;
    final String url;

    RetryClickListener(ScoreRuleActivity activity, String url) {

        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        activity.loadUrl(url);
    }
}
