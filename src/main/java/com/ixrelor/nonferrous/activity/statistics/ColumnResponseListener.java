/*
 * Parses the column-list reply that StatisticsActivity.loadStatistics requested, and adds one tab
 * and NewsListFragment per listed column after the fixed first tab that call already added.
 */
package com.ixrelor.nonferrous.activity.statistics;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ixrelor.nonferrous.statistics.news.NewsListFragment;

class ColumnResponseListener implements Response.Listener<String> {
    final StatisticsActivity activity;
    ColumnResponseListener(StatisticsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A code other than "0" means the server refused the request; its msg text is shown
            // and no tabs are added.
            if (!json.getString("code").equals("0")) {
                Toast.makeText(activity, json.getString("msg"),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            JSONArray array = json.getJSONArray("info");
            if (array == null || array.length() == 0) {
                return;
            }
            // Each entry gives a sccid for the fragment and a column_name for its tab label.
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                activity.addCategoryTab(NewsListFragment.newInstance(jsonObject.getInt("sccid")),
                    jsonObject.getString("column_name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
