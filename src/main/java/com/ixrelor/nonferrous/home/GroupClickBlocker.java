/*
 * Consumes every group click on the expandable news list, so tapping a group header never
 * collapses it.
 */
package com.ixrelor.nonferrous.home;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
	final HomeFragment fragment;
	GroupClickBlocker(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Returning true marks the click as handled, which stops the default expand and collapse
		// toggle.
		return true;
	}
}
