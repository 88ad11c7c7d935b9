/*
 * Loads the next page when the load-more container asks for more. It always passes the id of the
 * last adapter item, as a string, as the first loadList argument, where refresh passes null. The
 * keyword is activity.subIds, or null when it is empty, and activity.currentDate is sent as the
 * category.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.text.TextUtils;

import com.ixrelor.nonferrous.model.NewsItem2;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class LoadMoreListener implements LoadMoreHandler
{

    final SmsMainActivity activity;

    LoadMoreListener(SmsMainActivity smsMainActivity)
    {
        activity = smsMainActivity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer)
    {
        // Same rule as refresh: the category is sent only once filterMode is non-zero.
        if (!TextUtils.isEmpty(activity.subIds)) {
            if (activity.filterMode == 0)
            {
                // Example: with 20 rows, the item at index 19 with id 1234 is sent as "1234". This
                // expression needs at least one item in the adapter.
                activity.loadList("" + ((NewsItem2) activity.adapter.getItem(activity.adapter.getCount() - 1))
                    .getId(), activity.subIds, null);
            }
            else
            {
                activity.loadList("" + ((NewsItem2) activity.adapter.getItem(activity.adapter.getCount() - 1))
                        .getId(), activity.subIds, activity.currentDate);
            }
        } else {
           if (activity.filterMode == 0)
            {
                activity.loadList("" + ((NewsItem2) activity.adapter.getItem(activity.adapter.getCount() - 1))
                        .getId(), null, null);
            }
            else
            {
            	activity.loadList("" + ((NewsItem2) activity.adapter.getItem(activity.adapter.getCount() - 1))
                        .getId(), null, activity.currentDate);
            }
        }
    }
}
