/*
 * Pull-to-refresh handler for the SMS list. A pull is allowed only when the activity's list view
 * can be pulled down from its top. A refresh reloads the first page, using activity.subIds as the
 * keyword when it is non-empty, and then resets the load-more footer.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.text.TextUtils;
import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class SmsRefreshListener implements PtrHandler
{

    final SmsMainActivity activity;

    SmsRefreshListener(SmsMainActivity smsMainActivity)
    {
        activity = smsMainActivity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
    {
        // The activity's listView is checked instead of the content argument, so the decision
        // follows the list's own scroll position.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame)
    {
        // Reloads the first page with a null first argument. The category is only sent once
        // filterMode is non-zero, that is, after a search has run.
        if (!TextUtils.isEmpty(activity.subIds)) {
            if (activity.filterMode == 0)
            {
                activity.loadList(null, activity.subIds, null);
            }
            else
            {
                activity.loadList(null, activity.subIds, activity.currentDate);
            }
        } else {
           if (activity.filterMode == 0)
            {
                activity.loadList(null, null, null);
            }
            else
            {
            	activity.loadList(null, null, activity.currentDate);
            }
        }
        // The footer is reset to non-empty with more available before the new response arrives;
        // the response listener then sets the real state.
        activity.loadMoreContainer.loadMoreFinish(false, true);
    }
}
