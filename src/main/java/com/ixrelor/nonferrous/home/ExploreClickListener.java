/*
 * Opens MetalExploreActivity on the appraisal page when the view is clicked, passing a flag, a
 * title and a page address as extras, then plays a slide-in-from-right transition.
 */
package com.ixrelor.nonferrous.home;

import android.content.Intent;
import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.web.MetalExploreActivity;

class ExploreClickListener implements View.OnClickListener
{
	final HomeFragment fragment;

	ExploreClickListener(HomeFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		// A detached fragment has no activity to build the intent from or animate, so the click is
		// ignored.
		if (fragment.getActivity() == null)
		{
			return;
		}

		Intent i = new Intent(fragment.getActivity(), MetalExploreActivity.class);
		i.putExtra("flag", "jsgj");
		i.putExtra("title", "金属估价");
		i.putExtra("url", "http://mapi.metalnews.example/nm/2/appraisaldetail");
		fragment.startActivity(i);
		// Called right after startActivity so the custom enter and exit animations apply to this
		// transition.
		fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
	}
}
