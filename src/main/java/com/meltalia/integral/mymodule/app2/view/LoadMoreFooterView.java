/*
 * Text footer for a cube-views load-more list. The container calls the three LoadMoreUIHandler
 * methods as loading starts, finishes or waits. Each method sets only the footer's visibility and
 * text, and the styling is fixed in code.
 */
package com.meltalia.integral.mymodule.app2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

/**
 * Footer of a load-more list: it shows the load state as text and is its own UI handler.
 */
public class LoadMoreFooterView extends TextView implements LoadMoreUIHandler {

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp converted to pixels for this screen, e.g. 24 px at density 2, and used on all four
        // sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF999999);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Starts in the waiting state, so the tap prompt shows before the container calls any
        // handler. That method never reads its container, so null is fine here.
        onWaitToLoadMore(null);
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        setVisibility(VISIBLE);
        setText("正在加载...");
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        if (!hasMore) {
            setVisibility(VISIBLE);
            // With no more pages, empty picks the no-data text over the end-of-list text.
            setText(empty ? "暂无数据" : "没有更多了");
        } else {
            // INVISIBLE rather than GONE keeps the footer's space in the list while more pages
            // remain.
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        setVisibility(VISIBLE);
        setText("点击加载更多");
    }
}
