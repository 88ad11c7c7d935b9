/*
 * Hides the view passed at construction with GONE whenever the view this listener is attached to
 * is clicked.
 */
package com.ixrelor.nonferrous.activity.search;

import android.view.View;

class HideViewClickListener implements View.OnClickListener{
final SearchDetailActivity activity;
final View targetView;
    HideViewClickListener(SearchDetailActivity activity, View targetView){
        this.activity = activity;
        this.targetView = targetView;
    }
    @Override
    public void onClick(View v) {
        targetView.setVisibility(View.GONE);
    }
}
