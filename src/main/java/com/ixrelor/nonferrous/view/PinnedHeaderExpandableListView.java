package com.ixrelor.nonferrous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/** An ExpandableListView whose owner can supply a group header view (PinnedHeaderAdapter). */
public class PinnedHeaderExpandableListView extends ExpandableListView {

    /** Builds the header view of a group and fills it for a group position. */
    public interface PinnedHeaderAdapter {
        View createGroupHeaderView();

        void updateGroupHeader(View headerView, int groupPosition);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
