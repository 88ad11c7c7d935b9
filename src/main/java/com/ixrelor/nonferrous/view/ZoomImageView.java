package com.ixrelor.nonferrous.view;

import android.content.Context;

import uk.co.senab.photoview.PhotoView;

/** An image that zooms with pinch and double tap, and pans when zoomed (PhotoView does the work). */
public class ZoomImageView extends PhotoView {

    public ZoomImageView(Context context) {
        super(context);
    }
}
