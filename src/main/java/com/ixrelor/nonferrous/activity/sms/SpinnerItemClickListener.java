package com.ixrelor.nonferrous.activity.sms;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemClickListener implements AdapterView.OnItemClickListener
{

    final SmsMainActivity activity;

    SpinnerItemClickListener(SmsMainActivity smsMainActivity)
    {
        activity = smsMainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.dismissPopups();
        String obj = (String) parent.getItemAtPosition(position);
        activity.menuNameView.setText("" + obj);
        // The chosen label is looked up in classNames, and its subIdsByClass entry becomes the
        // keyword. With no match the old keyword stays; with several, the last one wins.
        for (int i : activity.classNames.keySet()) {
            if (activity.classNames.get(i).equals(obj)) {
                activity.subIds = activity.subIdsByClass.get(i);
            }
        }
        // The category is sent only after a search has run.
        if (activity.filterMode == 0)
        {
            activity.loadList(null, activity.subIds, null);
        } else {
            activity.loadList(null, activity.subIds, activity.currentDate);
        }
    }
}
