/*
 * Dismisses the scroll hint image on the detail screen and records PREF_DETAIL_HINT_SCROLL_KEY as
 * false in APP_STATIC_PREF, so the setting outlives this screen.
 */
package com.ixrelor.nonferrous.activity.search;

import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.util.PrefsUtils;

class HintDismissClickListener implements View.OnClickListener{
final SearchDetailActivity activity;
    HintDismissClickListener(SearchDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.imageHintScroll).setVisibility(View.GONE);
        PrefsUtils.putBoolean2(activity, "APP_STATIC_PREF",
                "PREF_DETAIL_HINT_SCROLL_KEY", false);
    }
}
