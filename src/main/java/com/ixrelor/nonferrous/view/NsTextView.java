package com.ixrelor.nonferrous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The text view of a short message's content. */
public class NsTextView extends TextView {

    public NsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
