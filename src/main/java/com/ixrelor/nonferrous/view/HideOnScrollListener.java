/*
 * Turns vertical scroll changes of a ScrollListenerWebView into onHide and onShow calls, firing
 * each only when the visible state flips, and showing again whenever the view returns to the top.
 */
package com.ixrelor.nonferrous.view;

public abstract class HideOnScrollListener implements
		ScrollListenerWebView.OnScrollChangedListener {

	private static final int SCROLL_THRESHOLD = 26;

	private int scrollDistance = 0;
	private boolean visible = true;

	@Override
	public void onScrollChanged(ScrollListenerWebView webView, int left,
			int top, int oldLeft, int oldTop) {
		if (webView.getScrollY() == 0) {
			if (!visible) {
				onShow();
				visible = true;
			}
		} else if (scrollDistance > SCROLL_THRESHOLD && visible) {
			onHide();
			visible = false;
			scrollDistance = 0;
		} else if (scrollDistance < -SCROLL_THRESHOLD && !visible) {
			onShow();
			visible = true;
			scrollDistance = 0;
		}
		// only accumulate movement in the direction that can toggle the state
		if ((visible && top - oldTop > 0) || (!visible && top - oldTop < 0)) {
			scrollDistance += top - oldTop;
		}
	}

	public abstract void onHide();

	public abstract void onShow();
}
