/*
 * Hides the view passed at construction with GONE when the PhotoView attacher reports a tap. The
 * tap coordinates do not matter.
 */
package com.ixrelor.nonferrous.activity.search;

import android.view.View;

class HideViewTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener{
    final SearchDetailActivity activity;
    final View targetView;
    HideViewTapListener(SearchDetailActivity activity, View targetView){
        this.activity = activity;
        this.targetView = targetView;
    }
    @Override
    public void onViewTap(View view, float x, float y) {
        targetView.setVisibility(View.GONE);
    }
}
