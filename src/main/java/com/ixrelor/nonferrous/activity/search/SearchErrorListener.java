/*
 * Failure handler for the hot-word request. Every error swaps the word grid for an inline
 * server-error message. A timeout or a network error also hides rightContainer and shows a full
 * error view whose retry requests the hot words again.
 */
package com.ixrelor.nonferrous.activity.search;

import android.view.View;

import com.ixrelor.nonferrous.R;

class SearchErrorListener implements com.android.volley.Response.ErrorListener {
    final SearchAndOrderActivity activity;

    SearchErrorListener(SearchAndOrderActivity searchactivity) {
        activity = searchactivity;
    }

    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        activity.hotErrorLayout.setVisibility(View.VISIBLE);
        activity.hotErrorImage.setImageResource(R.drawable.no_server_error);
        activity.hotErrorDetail.setText("服务器开小差,请稍后重试");
        activity.hotErrorText.setText("点击屏幕刷新");
        activity.hotWordGrid.setVisibility(View.GONE);
        // TimeoutError and NetworkError are separate Volley subclasses, so at most one of these
        // branches runs; other failures, such as server errors, get only the inline message.
        if (volleyError instanceof com.android.volley.TimeoutError) {
            activity.findViewById(R.id.rightContainer).setVisibility(View.GONE);
            activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            activity.showErrorLayout(activity.findViewById(R.id.errorContainer), new ServerErrorRetryListener(this), 3);
        }
        if (volleyError instanceof com.android.volley.NetworkError) {
            activity.findViewById(R.id.rightContainer).setVisibility(View.GONE);
            activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            activity.showErrorLayout(activity.findViewById(R.id.errorContainer), new ConnectionErrorRetryListener(this), 3);
        }
    }
}
