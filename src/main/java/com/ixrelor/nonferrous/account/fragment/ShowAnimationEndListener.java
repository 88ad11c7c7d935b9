/*
 * Counterpart to HideAnimationEndListener: when the animation it listens to ends, it starts the
 * fragment's slide-out animation. Start and repeat events are ignored.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.view.animation.Animation;

class ShowAnimationEndListener implements Animation.AnimationListener {
    final AccountFragment fragment;

    ShowAnimationEndListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.startSlideOutAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
