/*
 * Treats any failed Volley request as fatal for the detail screen: it shows a readable error
 * message, hides the progress bar and closes the activity.
 */
package com.ixrelor.nonferrous.activity.search;

import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.util.ErrorMessageUtil;
import com.ixrelor.nonferrous.util.ToastUtil2;

class DetailErrorListener implements com.android.volley.Response.ErrorListener{
final SearchDetailActivity activity;
    DetailErrorListener(SearchDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        ToastUtil2.showToast(ErrorMessageUtil.getErrorMessage(error, activity), activity);
        activity.progressBar.setVisibility(View.GONE);
        activity.finish();
        // Called after finish so the slide-out-to-right animation applies to this exit.
        activity.overridePendingTransition(R.anim.stay_screen,
                R.anim.out_to_right);
    }
}
