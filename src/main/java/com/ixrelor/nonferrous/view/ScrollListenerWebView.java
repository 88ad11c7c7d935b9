package com.ixrelor.nonferrous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A WebView that reports its scroll changes to a listener. */
public class ScrollListenerWebView extends WebView {

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollListenerWebView webView, int left, int top, int oldLeft, int oldTop);
    }

    private OnScrollChangedListener scrollListener;

    public ScrollListenerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the listener on the given view (callers pass this view itself). */
    public void setScrollListener(ScrollListenerWebView webView, OnScrollChangedListener listener) {
        webView.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
