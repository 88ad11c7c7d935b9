/*
 * Runnable that starts the fragment's pull-to-refresh programmatically, so its PtrHandler begins
 * the first news load.
 */
package com.ixrelor.nonferrous.newsfeed;

class AutoRefreshTask implements Runnable
{
	final NewsByDateFragment fragment;

	AutoRefreshTask(NewsByDateFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.refreshLayout.autoRefresh(false);
	}
}
