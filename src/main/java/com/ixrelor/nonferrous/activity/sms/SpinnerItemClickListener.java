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
        activity.toggleSearchBar();
        String obj = (String) parent.getItemAtPosition(position);
        activity.selectedCategoryView.setText("" + obj);
        // The chosen label is looked up in categoryNames, and its categoryValues entry becomes the
        // keyword. With no match the old keyword stays; with several, the last one wins.
        for (int i : activity.categoryNames.keySet()) {
            if (activity.categoryNames.get(i).equals(obj)) {
                activity.keyword = activity.categoryValues.get(i);
            }
        }
        // The category is sent only after a search has run.
        if (activity.searchState == 0)
        {
            activity.loadSmsList(null, activity.keyword, null);
        } else {
            activity.loadSmsList(null, activity.keyword, activity.category);
        }
    }
}
