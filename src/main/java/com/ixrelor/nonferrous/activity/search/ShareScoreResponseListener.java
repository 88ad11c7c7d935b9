/*
 * Reads the score reply after a share and, when points were granted, tells the user how many
 * through AccountMessages.
 */
package com.ixrelor.nonferrous.activity.search;

import android.util.Log;

import com.ixrelor.nonferrous.util.AccountMessages;

import org.json.JSONObject;

class ShareScoreResponseListener implements com.android.volley.Response.Listener<String>{
final SearchDetailActivity activity;
    ShareScoreResponseListener(SearchDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Log.e("umeng", jsonObject.toString());
            if ("0".equalsIgnoreCase(jsonObject
                    .getString("code"))) {
                // A missing info object means no message is shown. Once info exists, add_score is
                // required, and a missing value throws into the catch.
                JSONObject scoreObject = jsonObject.optJSONObject("info");
                if (scoreObject != null) {
                    int addScore = scoreObject.getInt("add_score");
                    // A zero or negative score shows nothing, while a score of 5 shows a message
                    // naming 5 points.
                    if (addScore > 0) {
                        AccountMessages.showMessage(activity, "今日完成分享资讯任务,获得" + addScore + "积分");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
