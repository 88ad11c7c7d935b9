package com.ixrelor.nonferrous.activity.account;

import android.view.View;
import android.widget.Toast;

import com.ixrelor.nonferrous.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server's reply to a feedback submission. Code "0" swaps the form for the success
 * panel, and any other code shows the server's "msg" in a toast.
 */
class SubmitSuccessListener implements com.android.volley.Response.Listener<String> {
    final IdeaBackActivity activity;

    SubmitSuccessListener(IdeaBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        JSONObject mJSONObjects = null;
        try {
            mJSONObjects = new JSONObject(response);
            // getString throws when "code" is missing, and the same happens for "msg" below. That
            // case, or a body that is not JSON, goes to the catch block and shows the fixed
            // message.
            if (mJSONObjects.getString("code").equals("0")) {
                activity.findViewById(R.id.ideaBackSuccessLayout).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.ideaBackLayout).setVisibility(View.GONE);
            } else {
                Toast.makeText(activity, mJSONObjects.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "服务器开小差了,请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

}
