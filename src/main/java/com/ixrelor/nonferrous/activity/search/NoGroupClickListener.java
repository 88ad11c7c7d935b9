/*
 * Keeps the expandable list's groups fixed: returning true marks each group click as handled, so
 * the list never expands or collapses a group on tap.
 */
package com.ixrelor.nonferrous.activity.search;

import android.view.View;
import android.widget.ExpandableListView;

class NoGroupClickListener implements ExpandableListView.OnGroupClickListener{
final SearchAndOrderActivity activity;
    NoGroupClickListener(SearchAndOrderActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
