/*
 * Lets the user pick one of three reading sizes on a seek bar and previews it on a sample text,
 * starting from the stored FONT_SIZE level, default 4; changes go to FontSizeSeekListener.
 */
package com.ixrelor.nonferrous.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.view.CustomTitleBar;

public class FontSizeActivity extends BaseActivity {

	private SeekBar seekBar = null;

	TextView contentText = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_font_size);

		contentText = ((TextView) findViewById(R.id.contentTextView));
		((CustomTitleBar) findViewById(R.id.titleBar))
				.setLeftImageOnClickListener(new FontSizeCloseListener(this));

		seekBar = (SeekBar) findViewById(R.id.seekBar);
		seekBar.setProgress(50);
		seekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this));

		int fontSize = PrefsUtils.getInt2(this,
				"USER_PRIVATE_DATA", "FONT_SIZE", 4);

		// Levels 0, 4 and 8 map to progress 1, 50 and 100 and text sizes 16, 20 and 24; any other
		// stored value keeps the progress of 50 set above and the layout's text size.
		switch (fontSize) {
		case 0:
			seekBar.setProgress(1);
			contentText.setTextSize(16);
			break;
		case 4:
			seekBar.setProgress(50);
			contentText.setTextSize(20);
			break;
		case 8:
			seekBar.setProgress(100);
			contentText.setTextSize(24);
			break;
		default:
			break;
		}

	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected String getPageTitle() {
		return "字体大小";
	}

}
