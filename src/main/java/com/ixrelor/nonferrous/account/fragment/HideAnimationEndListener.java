/*
 * Chains the banner animations: when the animation it is attached to ends, it starts the
 * fragment's slide-in animation. Start and repeat events are ignored.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.view.animation.Animation;

class HideAnimationEndListener implements Animation.AnimationListener {
    final AccountFragment fragment;

    HideAnimationEndListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.startSlideInAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
