package com.ixrelor.nonferrous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An icon button of a title bar whose icon is switched by resource id. */
public class ImageLabelView extends ImageView {

    public ImageLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void setImageIcon(int resId) {
        setImageResource(resId);
    }
}
