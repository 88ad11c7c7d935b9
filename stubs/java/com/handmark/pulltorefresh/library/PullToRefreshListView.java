// Stand-in for handmark Android-PullToRefresh's PullToRefreshListView (not served by any registry): a ListView whose
// first row (a header, as in the library) shows the pull state; pulling past a threshold and releasing starts a refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends ListView implements PullToRefreshBase<ListView> {
    private static final String PULL_TEXT = "下拉刷新";

    private final TextView header;
    private final int threshold;
    private OnRefreshListener2<ListView> listener;
    private boolean refreshing;
    private float downY;
    private boolean atTop, atEnd;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, threshold / 4, 0, threshold / 4);
        header.setText(PULL_TEXT);
        // The library hides its header loading view until a pull reveals it; this header row
        // always shows and only its text changes.
        addHeaderView(header, null, false);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener2<ListView> listener) {
        this.listener = listener;
    }

    @Override
    public void onRefreshComplete() {
        refreshing = false;
        header.setText(PULL_TEXT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                atTop = getFirstVisiblePosition() == 0;
                atEnd = getLastVisiblePosition() >= getCount() - 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && atTop) {
                    header.setText(ev.getY() - downY > threshold ? "松开刷新" : PULL_TEXT);
                }
                break;
            case MotionEvent.ACTION_UP:
                float distance = ev.getY() - downY;
                if (!refreshing && listener != null) {
                    if (atTop && distance > threshold) {
                        refreshing = true;
                        header.setText("正在刷新...");
                        listener.onPullDownToRefresh(this);
                    } else if (atEnd && -distance > threshold) {
                        refreshing = true;
                        listener.onPullUpToRefresh(this);
                    } else {
                        header.setText(PULL_TEXT);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
