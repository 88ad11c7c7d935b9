/*
 * Tracks the font-size seek bar and, when the user lets go, snaps it to one of three stops, saves
 * the choice to preferences and resizes the preview text.
 */
package com.ixrelor.nonferrous.activity.account;

import android.widget.SeekBar;

import com.ixrelor.nonferrous.util.PrefsUtils;

class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final FontSizeActivity activity;
	/**
	 * Last progress reported while dragging; onStopTrackingTouch reads it to pick the stop.
	 */
	int progress;
	
	FontSizeSeekListener(FontSizeActivity activity) {
		this.activity = activity;
		this.progress = 0;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		this.progress = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// 吸附到小、中、大三档字号
		if (this.progress<25) {
			seekBar.setProgress(1);
			PrefsUtils.putInt2(
					this.activity, "USER_PRIVATE_DATA",
					"FONT_SIZE", 0);
			this.activity.contentText.setTextSize(16.f);
		} else if (this.progress>24 && this.progress<75) { 
			seekBar.setProgress(50);
			PrefsUtils.putInt2(
					this.activity, "USER_PRIVATE_DATA",
					"FONT_SIZE", 4);
			this.activity.contentText.setTextSize(20.f);
		} else {
			seekBar.setProgress(100);
			PrefsUtils.putInt2(
					this.activity, "USER_PRIVATE_DATA",
					"FONT_SIZE", 8);
			this.activity.contentText.setTextSize(24.f);
		}
	}
}
