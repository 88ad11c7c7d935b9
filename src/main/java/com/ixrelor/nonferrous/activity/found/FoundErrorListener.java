/*
 * Shows the activity's error layout in place of the product list when a Volley request fails,
 * choosing the image and texts by error type.
 */
package com.ixrelor.nonferrous.activity.found;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.R;

class FoundErrorListener implements Response.ErrorListener {
    final FoundAndOrderActivity activity;

    FoundErrorListener(FoundAndOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The three checks are not exclusive. When productGroups is empty, the no-results block
        // runs last and overwrites a timeout or network message, so with no data loaded that block
        // decides what is shown.
        if ((error instanceof TimeoutError)) {
            activity.errorLayout.setVisibility(android.view.View.VISIBLE);
            activity.productList.setVisibility(android.view.View.GONE);
            activity.errorImage.setImageResource(R.drawable.no_network_instability_error);
            activity.detailText.setText("网络不给力,请稍后重试");
            activity.errorText.setText("点击屏幕刷新");
        }
        // NetworkError also matches its Volley subclasses, such as NoConnectionError.
        if ((error instanceof com.android.volley.NetworkError)) {
            activity.errorLayout.setVisibility(android.view.View.VISIBLE);
            activity.productList.setVisibility(android.view.View.GONE);
            activity.errorImage.setImageResource(R.drawable.no_network_error);
            activity.detailText.setText("没有连接网络");
            activity.errorText.setText("请连接之后,点击屏幕刷新");
        }
        if (activity.productGroups.size() == 0) {
            activity.errorLayout.setVisibility(android.view.View.VISIBLE);
            activity.productList.setVisibility(android.view.View.GONE);
            activity.errorImage.setImageResource(R.drawable.no_data_error);
            activity.detailText.setText("抱歉,没有相关搜索结果");
            activity.errorText.setVisibility(android.view.View.INVISIBLE);
        }
    }
}
