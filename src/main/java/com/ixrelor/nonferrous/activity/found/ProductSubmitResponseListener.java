/*
 * Handles the server reply to a product submission on FoundAndOrderActivity. Code "0" resets the
 * selection state and shows the loading layout. Code "1011" opens a dialog whose relogin and
 * cancel buttons are a ReloginClickListener and a CancelClickListener, each built with this
 * listener as parent so they reach the activity through its activity field. expertFlag only
 * decides whether a success toast is shown.
 */
package com.ixrelor.nonferrous.activity.found;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.ArrayList;

import org.json.JSONObject;

class ProductSubmitResponseListener implements Response.Listener<String> {
    final FoundAndOrderActivity activity;
    final String expertFlag;

    ProductSubmitResponseListener(FoundAndOrderActivity activity, String expertFlag) {
        this.activity = activity;
        this.expertFlag = expertFlag;
    }

    @Override
    public void onResponse(String response) {
        try {
            Log.e("response:", response);
            JSONObject jsonObject = new JSONObject(response);
            if ("0".equalsIgnoreCase(jsonObject.getString("code"))) {
                // On success the selection, list and badge are reset, the saved product history is
                // overwritten with an empty string, and the result is OK (the account screen then
                // reloads its rights).
                activity.selectedItems = new ArrayList<String>();
                activity.productAdapter.setSelectedItems(new ArrayList<String>());
                activity.productAdapter.notifyDataSetChanged();
                activity.contentLayout.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.networkErrorLayout.setVisibility(View.GONE);
                if (activity.orderCountView.isShown()) {
                    activity.orderCountView.hide();
                }
                PrefsUtils.putString2(activity, "PRODUCT_HISTORY_DATA", "PRODUCT_HISTORY_LIST", "");
                activity.setResult(Activity.RESULT_OK);
                // Calling equals on the literal "1" means a null expertFlag simply skips the toast
                // without an exception.
                if ("1".equals(expertFlag)) {
                    Toast.makeText(activity, "您已提交成功,您的专属客户经理会在一个工作日之内联系您,为您开通试用权限!",
                            Toast.LENGTH_SHORT).show();
                }
            } else if ("1011".equalsIgnoreCase(jsonObject.getString("code"))) {
                // The dialog text comes from the reply's msg field; if msg is missing, getString
                // throws and the catch below swallows the exception, so no dialog appears. Any
                // code other than "0" and "1011" makes no UI change.
                InitApp.showConfirmDialogOnDismiss(activity,
                        jsonObject.getString("msg"), "重新登录", "取消",
                        new ReloginClickListener(this),
                        new CancelClickListener(this), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
