package com.ixrelor.nonferrous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/** An ExpandableListView that is as tall as all its rows, for use inside a ScrollView. */
public class NoScrollExpandableListView extends ExpandableListView {

    public NoScrollExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /** HomeFragment's form: the flag is whether a pinned group header takes clicks; none is pinned here. */
    public void setOnGroupClickListener(OnGroupClickListener listener, boolean headerGroupClickable) {
        super.setOnGroupClickListener(listener);
    }
}
