/*
 * Handles a failed news request for NewsByDateFragment. It stops the refresh and shows the error
 * container. It then shows error layout type 2 for timeouts and type 0 for other errors, each with
 * a retry listener that reloads the oid stored here.
 */
package com.ixrelor.nonferrous.newsfeed;

import android.view.View;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.macro.MacroLettersActivity;

class NewsErrorListener implements com.android.volley.Response.ErrorListener
{
	final NewsByDateFragment fragment;
	/**
	 * Page the failed request asked for, and a null value makes the retry reload from the first
	 * page.
	 */
	final String oid;

	NewsErrorListener(NewsByDateFragment fragment, String oid)
	{
		this.fragment = fragment;
		this.oid = oid;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		fragment.refreshLayout.refreshComplete();
		
		fragment.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
		
		fragment.refreshLayout.refreshComplete();
		
		// A detached fragment cannot show the error layout, but the refresh has already been ended
		// above.
		if (fragment.getActivity() == null)
		{
			return;
		}
		
		if (error instanceof TimeoutError)
		{
			
			((MacroLettersActivity)fragment.getActivity()).showErrorLayout(fragment.rootView.findViewById(R.id.errorContainer), new NoNetworkRetryListener(this), 2);
		}
		else
		{
			((MacroLettersActivity)fragment.getActivity()).showErrorLayout(fragment.rootView.findViewById(R.id.errorContainer), new ServerErrorRetryListener(this), 0);
		}
	}
}
