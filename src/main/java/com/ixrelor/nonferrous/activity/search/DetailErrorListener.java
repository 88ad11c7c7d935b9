package com.ixrelor.nonferrous.activity.search;

import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.util.ErrorMessageUtil;
import com.ixrelor.nonferrous.util.ToastUtil2;

/**
 * Network failure for the detail request: shows a message built from the error, hides the progress
 * bar and closes the screen.
 */
class DetailErrorListener implements com.a.a.t.a_2{
final SearchDetailActivity activity;
    DetailErrorListener(SearchDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.y error) {
        ToastUtil2.showToast(ErrorMessageUtil.getErrorMessage(error, activity), activity);
        activity.progressBar.setVisibility(View.GONE);
        activity.finish();
        activity.overridePendingTransition(R.anim.stay_screen,
                R.anim.out_to_right);
    }
}
