/*
 * Retry action for non-timeout request errors, which calls loadNews again with the oid that the
 * failing NewsErrorListener recorded.
 */
package com.ixrelor.nonferrous.newsfeed;

import android.view.View;

class ServerErrorRetryListener implements View.OnClickListener
{
	final NewsErrorListener parent;

	ServerErrorRetryListener(NewsErrorListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(View v)
	{
		parent.fragment.loadNews(parent.oid);
	}
}
