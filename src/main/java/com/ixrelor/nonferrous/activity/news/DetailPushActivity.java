/*
 * Variant of the article screen that reports click source "2" and, instead of returning to the
 * previous screen, sends the user to SplashActivity as a fresh launcher start. The image-preview
 * back behaviour is kept.
 */
package com.ixrelor.nonferrous.activity.news;

import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.ixrelor.nonferrous.SplashActivity;
import com.ixrelor.nonferrous.R;

public class DetailPushActivity extends DetailActivity {

	@Override
	protected void initViews() {
		super.initViews();
		
		// Set after super.initViews, which runs after onCreate has read the extra, so "2" replaces
		// the intent's value for the first load.
		clickSource = "2";
		
		findViewById(R.id.backImage).setOnClickListener(
				new PushCloseClickListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the preview is not showing, the activity finishes, starts the home screen, and
		// still falls through to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (findViewById(R.id.viewImageContainer).getVisibility() == View.VISIBLE) {
				// 如果正在预览
				findViewById(R.id.viewImageContainer).setVisibility(View.GONE);
				return true;
			} else {
				// 击中返回键则回到首页
				finish();
				overridePendingTransition(R.anim.stay_screen,
						R.anim.out_to_right);
				backToHome();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Starts SplashActivity as a MAIN/LAUNCHER intent with NEW_TASK, which is needed because the
	 * activity has just been finished.
	 */
	final void backToHome() {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		i.setComponent(new ComponentName(this, SplashActivity.class));
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(i);
	}

}
