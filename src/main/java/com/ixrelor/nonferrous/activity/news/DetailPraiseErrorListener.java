/*
 * Error callback for the praise request. It resets the activity to not-praised, setting both the
 * goodState string and the normal icon, then prints the error.
 */
package com.ixrelor.nonferrous.activity.news;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.R;

class DetailPraiseErrorListener implements ErrorListener {
    final DetailActivity activity;

    DetailPraiseErrorListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.goodState = "0";
        this.activity.goodIcon.setImageIcon(R.drawable.ic_nav_praise_normal);
        volleyError.printStackTrace();
    }
}
