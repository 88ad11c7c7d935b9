/*
 * Parses the product list reply and rebuilds activity.productGroups from it, then refreshes the
 * expandable list or shows an error layout. Code "0" carries an info array of groups, each with a
 * product_chain and a comma-separated products string. Code "1003" shows a server error view. Any
 * other code leaves the screen unchanged, and a parse failure is only logged.
 */
package com.ixrelor.nonferrous.activity.found;

import android.util.Log;

import com.android.volley.Response;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.OrderGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ProductListResponseListener implements Response.Listener<String> {
    final FoundAndOrderActivity activity;

    ProductListResponseListener(FoundAndOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            Log.e("response:", response);
            JSONObject jsonObject = new JSONObject(response);
            if ("0".equalsIgnoreCase(jsonObject.getString("code"))) {
                // The old groups are cleared only on success, so a failure code keeps the previous
                // list in memory.
                activity.productGroups.clear();
                JSONArray jsonarray = jsonObject.getJSONArray("info");
                for (int j = 0; j < jsonarray.length(); j++) {
                    JSONObject childJsonObject = jsonarray.getJSONObject(j);
                    OrderGroup group = new OrderGroup();
                    group.setProductChain(childJsonObject.getString("product_chain"));
                    // Splitting "a,b,c" gives three products. An empty products string yields one
                    // empty entry, and trailing empty entries such as the one in "a,b," are
                    // dropped.
                    String[] childrens = childJsonObject
                            .getString("products").split(",");
                    ArrayList<String> tempList = new ArrayList<String>();
                    for (int k = 0; k < childrens.length; k++) {
                        tempList.add(childrens[k]);
                    }
                    group.setProducts(tempList);
                    activity.productGroups.add(group);
                }
                activity.productAdapter.setGroups((List) activity.productGroups);
                // Each group is expanded after the adapter has the new data, and
                // FoundGroupClickListener then keeps the groups from collapsing.
                for (int i = 0; i < activity.productGroups.size(); i++) {
                    activity.productList.expandGroup(i);
                }
                if (activity.productGroups.size() > 0) {
                    activity.productAdapter.notifyDataSetChanged();
                    activity.errorLayout.setVisibility(android.view.View.GONE);
                    activity.productList.setVisibility(android.view.View.VISIBLE);
                } else {
                    activity.errorLayout
                            .setVisibility(android.view.View.VISIBLE);
                    activity.errorImage.setImageResource(R.drawable.no_data_error);
                    activity.detailText.setText("抱歉,没有相关搜索结果");
                    activity.errorText.setVisibility(android.view.View.INVISIBLE);
                    activity.productList.setVisibility(android.view.View.GONE);
                }
            } else if ("1003".equalsIgnoreCase(jsonObject.getString("code"))) {
                activity.errorLayout.setVisibility(android.view.View.VISIBLE);
                activity.errorImage.setImageResource(R.drawable.no_server_error);
                activity.detailText.setText("服务器开小差,请稍后重试");
                activity.errorText.setText("点击屏幕刷新");
                activity.productList.setVisibility(android.view.View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
