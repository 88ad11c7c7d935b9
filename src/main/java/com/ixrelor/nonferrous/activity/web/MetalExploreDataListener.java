/*
 * Parses the explore menu response, a JSON object whose info array holds name, value and url
 * entries. It appends one ExploreItem per entry to the activity's list, preselects the first item,
 * refreshes the menu and then triggers the page load.
 */
package com.ixrelor.nonferrous.activity.web;

import com.ixrelor.nonferrous.model.ExploreItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 异步请求解析数据
 */
class MetalExploreDataListener implements com.android.volley.Response.Listener<String> {
    private final MetalExploreActivity activity;

    MetalExploreDataListener(MetalExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        try {

            JSONObject jsonObject = new JSONObject(s);
            JSONArray info_jsonArray = jsonObject.getJSONArray("info");
            for (int i = 0; i < info_jsonArray.length(); i++) {
                JSONObject jsonObject1 = info_jsonArray.getJSONObject(i);

                ExploreItem item = new ExploreItem();
                item.setName(jsonObject1.getString("name"));
                item.setValue(jsonObject1.getString("value"));
                item.setUrl(jsonObject1.getString("url"));
                // Items are appended to whatever the list already holds.
                activity.exploreItems.add(item);
            }

            // The first item becomes the selection only when the list is non-empty; it supplies
            // the title text, the page URL and the selectDate used by loadPage.
            if (activity.exploreItems.size() > 0) {
                activity.menuAdapter.setSelectedIndex(0);

                activity.priceNameView.setText(activity.exploreItems.get(0).getName());
                activity.url = activity.exploreItems.get(0).getUrl();
                activity.selectDate = activity.exploreItems.get(0).getValue();
            }

            activity.menuAdapter.notifyDataSetChanged();
            activity.loadPage();

        } catch (Exception e) {
            // A missing key or malformed JSON stops parsing here. Items added before the failure
            // stay in the list, and loadPage is not called.
            e.printStackTrace();
        }
    }
}
