/*
 * Retry action for timeout errors, which reloads the page recorded in the failing
 * NewsErrorListener, where a null oid means the first page.
 */
package com.ixrelor.nonferrous.newsfeed;

import android.view.View;

class NoNetworkRetryListener implements View.OnClickListener
{
	final NewsErrorListener parent;

	NoNetworkRetryListener(NewsErrorListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(View v)
	{
		parent.fragment.loadNews(parent.oid);
	}
}
