package com.ixrelor.nonferrous.adapter;

import android.widget.TextView;

/**
 * 动画回调中移除临时添加到根布局的视图
 */
class ViewRemovingAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    FoundAndOrderAdapter owner ;
    TextView view ;

    ViewRemovingAnimatorListener(FoundAndOrderAdapter owner, TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }

    /**
     * Both end and cancel remove the temporary view from the root layout, so it goes away whichever of
     * the two callbacks runs.
     */
    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
        owner .rootLayout.removeView(view);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        owner .rootLayout.removeView(view);
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
    }
}
