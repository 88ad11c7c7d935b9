/*
 * A ListView that measures itself tall enough to show all its rows, so it can sit inside a
 * scrolling parent without scrolling on its own.
 */
package com.meltalia.news.payproject.agri;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class NoScrollListView extends ListView {
    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // measures one row unconstrained, then sizes the list to hold every row
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, expandSpec);
        // With an UNSPECIFIED height, ListView measures one row plus list padding and two fading
        // edges, so removing those leaves one row's height, and every row is taken to be that
        // tall. With padding 10 and 10, no fading edge and a measured 70, a row is 50 and 4 rows
        // give 220.
        int itemHeight = getMeasuredHeight() - (getListPaddingTop() + getListPaddingBottom() + getVerticalFadingEdgeLength() * 2);
        int height = getListPaddingTop() + getListPaddingBottom();
        int listHeight = itemHeight * getCount() + height;
        // An empty list with no padding gives 0, so a fixed 80 pixels is used instead.
        if( listHeight <= 0){
            setMeasuredDimension(getMeasuredWidth(), 80);
        }else{
            setMeasuredDimension(getMeasuredWidth(), listHeight);
        }
    }
}
