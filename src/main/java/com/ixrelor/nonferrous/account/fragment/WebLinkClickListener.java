/*
 * Opens WebviewActivity from the fragment held by the ActiveRemindListener when the view is
 * clicked, passing the stored title and url, a fixed flag of "1", and the subject under the
 * "state" extra.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.content.Intent;
import android.view.View;

import com.ixrelor.nonferrous.activity.web.WebviewActivity;

class WebLinkClickListener implements View.OnClickListener {
	final ActiveRemindListener remindListener;
	final String title;
	final String url;
	final String subject;

	WebLinkClickListener(ActiveRemindListener l, String title, String url,
			String subject) {
		this.remindListener = l;
		this.title = title;
		this.url = url;
		this.subject = subject;
	}

	@Override
	public void onClick(View v) {
		
		remindListener.fragment.startActivity(new Intent(remindListener.fragment.getActivity(),
				WebviewActivity.class).putExtra("title", title)
				.putExtra("url", url).putExtra("flag", "1")
				.putExtra("state", subject));

	}
}
