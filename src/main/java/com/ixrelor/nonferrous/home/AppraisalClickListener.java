/*
 * Opens the metal appraisal page in MetalExploreActivity with a slide-in-from-right transition.
 */
package com.ixrelor.nonferrous.home;

import android.content.Intent;
import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.web.MetalExploreActivity;

class AppraisalClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	AppraisalClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
              
        // All the extras are constants, so every click opens the same page with the same title and
        // flag.
        Intent intent = new Intent(fragment.getActivity(),  MetalExploreActivity.class);
        intent.putExtra("flag", "jsgj");
        intent.putExtra("title", "金属估价");
        intent.putExtra("url", "http://mapi.example/nm/2/appraisaldetail");
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
    
	}
}
