/*
 * Animator listener that makes the given view GONE when its animation ends, so it stops taking
 * layout space after the animation.
 */
package com.ixrelor.nonferrous.activity.news;

import android.animation.Animator;
import android.view.View;

class HideViewAnimationListener implements Animator.AnimatorListener {
	final DetailActivity activity;
	final View view;

	HideViewAnimationListener(DetailActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.setVisibility(View.GONE);
	}

	/**
	 * Android also calls onAnimationEnd after a cancel, so a cancelled animation hides the view
	 * too.
	 */
	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
