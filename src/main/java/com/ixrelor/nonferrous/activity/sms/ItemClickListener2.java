/*
 * Opens the action dialog for the tapped row with that row's class id, oid and content, taken from
 * the item the AdapterView reports at the clicked position.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.view.View;
import android.widget.AdapterView;

import com.ixrelor.nonferrous.model.NewsItem2;

class ItemClickListener2 implements AdapterView.OnItemClickListener
{

    final SmsMainActivity activity;

    ItemClickListener2(SmsMainActivity smsMainActivity)
    {
        activity = smsMainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The cast expects the list's items to be NewsItem2 objects, which is what
        // SmsListResponseListener adds to items.
        NewsItem2 item = (NewsItem2) parent.getItemAtPosition(position);
        activity.showActionDialog(item.getClassId(), item.getOid(), item.getContent());
    }
}
