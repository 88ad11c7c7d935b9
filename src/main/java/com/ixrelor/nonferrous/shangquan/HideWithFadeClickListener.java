/*
 * On tap, hides the full-size image view after attaching a 300 ms alpha animation from fully
 * opaque to fully transparent. The view is set to GONE in the same call, not after the animation
 * ends.
 */
package com.ixrelor.nonferrous.shangquan;

import android.view.View;
import android.view.animation.AlphaAnimation;

class HideWithFadeClickListener implements View.OnClickListener {

    final ShangxunPublishActivity activity;

    HideWithFadeClickListener(ShangxunPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(300);
        activity.fullImageView.setAnimation(fadeOutAnimation);
        activity.fullImageView.setVisibility(View.GONE);
    }
}
