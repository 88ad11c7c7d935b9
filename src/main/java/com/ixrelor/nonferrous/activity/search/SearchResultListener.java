/*
 * Parses a word-list response and fills the activity's hot-word grid, or swaps in an error panel.
 * Code 0 with words shows the grid, code 0 with none shows a no-results panel, code 1003 shows a
 * server-error panel, and other codes leave the views untouched.
 */
package com.ixrelor.nonferrous.activity.search;

import android.view.View;

import com.ixrelor.nonferrous.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchResultListener implements com.android.volley.Response.Listener<String> {
    final SearchAndOrderActivity activity;

    SearchResultListener(SearchAndOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if ("0".equalsIgnoreCase(jsonObject.getString("code"))) {
                JSONArray jsonArray = jsonObject.getJSONArray("info");
                List<String> vals = new ArrayList<String>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each entry must be a JSON string. A number or object fails the cast and,
                    // like any parse error, is only printed, which leaves the views as they were.
                    vals.add((String) jsonArray.get(i));
                }
                if (vals.size() > 0) {
                    activity.fillWordGrid(vals, activity.hotWordGrid, "0");
                    activity.hotErrorLayout.setVisibility(View.GONE);
                    activity.hotWordGrid.setVisibility(View.VISIBLE);
                } else {
                    activity.hotErrorLayout.setVisibility(View.VISIBLE);
                    activity.hotErrorImage
                            .setImageResource(R.drawable.no_data_error);
                    // In the empty case the retry text is hidden with INVISIBLE, so it keeps its
                    // space.
                    activity.hotErrorDetail.setText("抱歉,没有相关搜索结果");
                    activity.hotErrorText.setVisibility(View.INVISIBLE);
                    activity.hotWordGrid.setVisibility(View.GONE);
                }
            } else if ("1003".equalsIgnoreCase(jsonObject.getString("code"))) {
                activity.hotErrorLayout.setVisibility(View.VISIBLE);
                activity.hotErrorImage
                        .setImageResource(R.drawable.no_server_error);
                activity.hotErrorDetail.setText("服务器开小差,请稍后重试");
                // The server-error panel asks the user to tap the screen to refresh.
                activity.hotErrorText.setText("点击屏幕刷新");
                activity.hotWordGrid.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
