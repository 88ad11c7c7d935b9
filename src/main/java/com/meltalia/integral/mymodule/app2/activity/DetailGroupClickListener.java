/*
 * Group click handler for the detail list's date headers.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.view.View;
import android.widget.ExpandableListView;

class DetailGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final IntegralDetailActivity activity;


	DetailGroupClickListener(IntegralDetailActivity off) {
		this.activity = off;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
			long id) {
		// Returning true consumes the click, so tapping a header never collapses its group; the
		// response listener expands every group after each update.
		return true;
	}

}
