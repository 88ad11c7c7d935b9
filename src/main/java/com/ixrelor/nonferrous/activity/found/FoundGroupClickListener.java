/*
 * Keeps the product list's groups in the expanded state that ProductListResponseListener sets
 * after loading, by intercepting group clicks.
 */
package com.ixrelor.nonferrous.activity.found;

import android.view.View;
import android.widget.ExpandableListView;

class FoundGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final FoundAndOrderActivity activity;

    FoundGroupClickListener(FoundAndOrderActivity activity) {
        this.activity = activity;
    }

    // Consumes the click so groups cannot be collapsed
    @Override
    public boolean onGroupClick(ExpandableListView parent,
                                View v, int groupPosition, long id) {
        // Returning true tells ExpandableListView the click is handled, so its default expand or
        // collapse toggle is skipped.
        return true;
    }
}
