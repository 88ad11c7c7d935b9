/*
 * Retry action shown when loadNews found no network, which repeats loadNews with the same oid, so
 * a first-page retry clears the groups again.
 */
package com.ixrelor.nonferrous.newsfeed;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
	final NewsByDateFragment fragment;
	final String oid;

	RetryClickListener(NewsByDateFragment fragment, String oid)
	{
		this.fragment = fragment;
		this.oid = oid;
	}

	@Override
	public void onClick(View v)
	{
		fragment.loadNews(oid);
	}
}
