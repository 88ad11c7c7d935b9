/*
 * Reloads the SMS list for a keyword and category captured when the listener is built. The first
 * loadList argument is always null here, as in refresh, whereas load-more passes the last item's
 * id. Changes to the activity's fields after construction do not change what this listener sends,
 * because both strings are final.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.text.TextUtils;
import android.view.View;

class FilterClickListener implements View.OnClickListener
{

    final SmsMainActivity activity;
    final String keyword;
    final String category;

    /**
     * keyword and category are stored as given; either may be null, and the click handler treats a
     * null keyword the same as an empty one.
     */
    FilterClickListener(SmsMainActivity smsMainActivity, String keyword, String category)
    {
        activity = smsMainActivity;
        this.keyword = keyword;
        this.category = category;
    }

    @Override
    public void onClick(View v)
    {
        // An empty keyword is sent as null. The category is sent only once filterMode is
        // non-zero.
        if (!TextUtils.isEmpty(keyword)) {
            if (activity.filterMode == 0)
            {
                activity.loadList(null, keyword, null);
            }
            else
            {
                activity.loadList(null, keyword, category);
            }
        } else {
           if (activity.filterMode == 0)
            {
                activity.loadList(null, null, null);
            }
            else
            {
            	activity.loadList(null, null, category);
            }
        }
    }
}
