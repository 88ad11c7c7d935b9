/*
 * Opens the bottom action sheet for a tapped result row, passing the row's class id and oid for
 * collecting and its content for copying.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.view.View;
import android.widget.AdapterView;

import com.ixrelor.nonferrous.model.NewsItem2;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	final SmsSearchActivity activity;
	
	ItemClickListener(SmsSearchActivity searchActivity) {
		activity = searchActivity;
	}	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NewsItem2 item = (NewsItem2) parent.getItemAtPosition(position);
		activity.showActionDialog(item.getClassId(),item.getOid(),item.getContent());
	}
}
