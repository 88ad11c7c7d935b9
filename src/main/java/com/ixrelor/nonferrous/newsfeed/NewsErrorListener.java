package com.ixrelor.nonferrous.newsfeed;

import android.view.View;

import com.a.a.x;
import com.a.a.y;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.macro.MacroLettersActivity;

class NewsErrorListener implements com.a.a.t.a_2
{
	final NewsByDateFragment fragment;
	final String oid;

	NewsErrorListener(NewsByDateFragment fragment, String oid)
	{
		this.fragment = fragment;
		this.oid = oid;
	}

	@Override
	public void a(y error)
	{
		fragment.refreshLayout.d();
		
		fragment.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
		
		fragment.refreshLayout.d();
		
		if (error instanceof x)
		{
			
			((MacroLettersActivity)fragment.getActivity()).showErrorLayout(fragment.rootView.findViewById(R.id.errorContainer), new NoNetworkRetryListener(this), 2);
		}
		else if (error instanceof com.a.a.k)
		{
			((MacroLettersActivity)fragment.getActivity()).showErrorLayout(fragment.rootView.findViewById(R.id.errorContainer), new ServerErrorRetryListener(this), 0);
		}
	}
}
