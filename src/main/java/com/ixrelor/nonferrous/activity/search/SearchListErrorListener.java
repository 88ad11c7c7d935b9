/*
 * Failure handler for the result-list request: it hides the pull-refresh list and shows
 * pullErrorLayout with the server-busy picture and text.
 */
package com.ixrelor.nonferrous.activity.search;

import android.view.View;

import com.ixrelor.nonferrous.R;

class SearchListErrorListener implements com.android.volley.Response.ErrorListener {
    final SearchAndOrderActivity activity;

    SearchListErrorListener(SearchAndOrderActivity searchactivity) {
        activity = searchactivity;
    }

    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        activity.pullErrorLayout.setVisibility(View.VISIBLE);
        activity.pullErrorImage.setImageResource(R.drawable.no_server_error);
        activity.pullErrorDetail.setText("服务器开小差,请稍后重试");
        activity.pullErrorText.setText("点击屏幕刷新");
        activity.pullRefreshLayout.setVisibility(View.GONE);
        // A timeout then replaces that picture and text with the unstable-network variant, and a
        // NetworkError replaces them with the no-connection variant; an error matches at most one
        // of the two branches.
        if (volleyError instanceof com.android.volley.TimeoutError) {
            activity.pullErrorLayout.setVisibility(View.VISIBLE);
            activity.pullRefreshLayout.setVisibility(View.GONE);
            activity.pullErrorImage.setImageResource(R.drawable.no_network_instability_error);
            activity.pullErrorDetail.setText("网络不给力,请稍后重试");
            activity.pullErrorText.setText("点击屏幕刷新");
            // pullErrorText is made visible only in these two branches, so for other errors it
            // keeps whatever visibility it had before.
            activity.pullErrorText.setVisibility(View.VISIBLE);
        }
        if (volleyError instanceof com.android.volley.NetworkError) {
            activity.pullErrorLayout.setVisibility(View.VISIBLE);
            activity.pullRefreshLayout.setVisibility(View.GONE);
            activity.pullErrorImage.setImageResource(R.drawable.no_network_error);
            activity.pullErrorDetail.setText("没有连接网络");
            activity.pullErrorText.setText("请连接之后,点击屏幕刷新");
            activity.pullErrorText.setVisibility(View.VISIBLE);
        }
    }
}
