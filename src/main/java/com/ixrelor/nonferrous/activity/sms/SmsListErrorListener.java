/*
 * Handles a failed SMS list request. It stops the refresh header and shows the error container in
 * place of the list, then picks an error layout by error type. Timeout and no-connection errors
 * clear items and each get their own retry listener. Any other error keeps the rows already loaded
 * and shows the empty layout only if items was already empty. keyword and category are stored so
 * that the retry listeners can repeat the failed query.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.view.View;

import com.android.volley.NoConnectionError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.R;

class SmsListErrorListener implements ErrorListener
{

    final SmsMainActivity activity;
    final String keyword;
    final String category;

    SmsListErrorListener(SmsMainActivity smsMainActivity, String keyword, String category)
    {
        activity = smsMainActivity;
        this.keyword = keyword;
        this.category = category;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // 数据加载完毕
        activity.refreshLayout.refreshComplete();
        activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        activity.refreshLayout.setVisibility(View.GONE);
        // Example: a TimeoutError shows layout 2 with ErrorRetryListener and clears items. The
        // size check below is then true, but its inner test skips layout 4, so the timeout layout
        // stays.
        if (error instanceof TimeoutError)
        {
            activity.showErrorLayout(activity.findViewById(R.id.errorContainer),
                    new ErrorRetryListener(this), 2);
            activity.items.clear();
        }
        if (error instanceof NoConnectionError)
        {
            activity.showErrorLayout(activity.findViewById(R.id.errorContainer),
                    new NetworkRetryListener(this), 3);
            activity.items.clear();
        }
        // For other error types items is kept; the adapter is refreshed only when the list is
        // empty.
        if (activity.items.size() == 0)
        {
            activity.adapter.notifyDataSetChanged();
            activity.refreshLayout.setVisibility(View.GONE);
            activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            // Excluding both handled types keeps their retry layouts from being replaced by layout
            // 4.
            if (!(error instanceof TimeoutError || error instanceof NoConnectionError))
            {
                activity.showErrorLayout(activity.findViewById(R.id.errorContainer),
                        new EmptyClickListener(this), 4);
            }
        }
    }
}
