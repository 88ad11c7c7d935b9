/*
 * Font-size dialog handler that stores the chosen size in USER_PRIVATE_DATA, then rebuilds and
 * reloads the article HTML so the change shows at once.
 */
package com.ixrelor.nonferrous.activity.news;

import android.content.DialogInterface;

import com.ixrelor.nonferrous.util.PrefsUtils;

class FontSizeClickListener implements DialogInterface.OnClickListener {
	final DetailActivity activity;

	FontSizeClickListener(DetailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Item 0 stores 8, item 1 stores 4 and item 2 stores 0; any other index keeps the stored
		// value but still reloads.
		switch (which) {
		case 0:
			PrefsUtils.putInt2(activity, "USER_PRIVATE_DATA", "FONT_SIZE", 8);
			break;
		case 1:
			PrefsUtils.putInt2(activity, "USER_PRIVATE_DATA", "FONT_SIZE", 4);
			break;
		case 2:
			PrefsUtils.putInt2(activity, "USER_PRIVATE_DATA", "FONT_SIZE", 0);
			break;
		}
		// buildHtml must run first because the next line loads whatever activity.html holds.
		activity.buildHtml();
		activity.webView.loadDataWithBaseURL("", activity.html, "text/html",
				"UTF-8", "");
		dialog.dismiss();
	}
}
