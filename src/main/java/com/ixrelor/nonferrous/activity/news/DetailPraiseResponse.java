/*
 * Handles the praise reply. Code 0 marks goodState as "1" and leaves the icon as it is. Any other
 * code, a missing code or a parse failure resets goodState to "0" and restores the normal praise
 * icon.
 */
package com.ixrelor.nonferrous.activity.news;

import com.android.volley.Response.Listener;
import com.ixrelor.nonferrous.R;

import org.json.JSONObject;

class DetailPraiseResponse implements Listener<String> {
    final DetailActivity activity;

    DetailPraiseResponse(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("code") && jsonObject.getString("code").equals("0")) {
                this.activity.goodState = "1";
            } else {
                this.activity.goodState = "0";
                this.activity.goodIcon.setImageIcon(R.drawable.ic_nav_praise_normal);
            }
        } catch (Exception e) {
            this.activity.goodState = "0";
            this.activity.goodIcon.setImageIcon(R.drawable.ic_nav_praise_normal);
            e.printStackTrace();
        }
    }
}
