/*
 * On click, saves the activity's search history list to preferences as one comma-joined string,
 * then closes the screen with a slide-out animation.
 */
package com.ixrelor.nonferrous.activity.search;

import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.util.PrefsUtils;

class SaveHistoryClickListener implements android.view.View.OnClickListener {

    final SearchAndOrderActivity activity;

    SaveHistoryClickListener(final SearchAndOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.searchHistory.size() == 0) {
            PrefsUtils.putString2(activity, "PRODUCT_HISTORY_DATA",
                    "PRODUCT_HISTORY_LIST", "");
        } else {
            // Each entry is followed by a comma and the last comma is dropped, so [x, y] is stored
            // as x,y; an empty list is stored as an empty string instead.
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < activity.searchHistory.size(); i++) {
                buffer.append((String) activity.searchHistory.get(i));
                buffer.append(",");
            }
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }

            PrefsUtils.putString2(activity, "PRODUCT_HISTORY_DATA",
                    "PRODUCT_HISTORY_LIST", buffer.toString());
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
    }
}
