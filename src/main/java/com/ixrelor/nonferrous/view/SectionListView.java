package com.ixrelor.nonferrous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A ListView whose adapter tells which rows (section rows) take taps. */
public class SectionListView extends ListView {

    public interface SectionAdapter {
        boolean isItemEnabled(int position);
    }

    public SectionListView(Context context) {
        super(context);
    }

    public SectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
