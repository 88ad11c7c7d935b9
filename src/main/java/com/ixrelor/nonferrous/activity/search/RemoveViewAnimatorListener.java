package com.ixrelor.nonferrous.activity.search;

import android.widget.TextView;

/**
 * Removes the tile from contentLayout in two of its four callbacks, end and cancel; start and repeat do nothing.
 */
class RemoveViewAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final SearchAndOrderActivity activity;
    final TextView view;

    RemoveViewAnimatorListener(SearchAndOrderActivity searchactivity, TextView textview) {
        activity = searchactivity;
        view = textview;
    }

    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

    }

    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        activity.contentLayout.removeView(view);
    }

    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
        activity.contentLayout.removeView(view);
    }

    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }
}
