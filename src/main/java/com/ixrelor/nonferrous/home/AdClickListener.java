/*
 * Opens the large ad's target page in WebviewActivity when the ad is clicked, passing the share
 * link, title and target URL as extras, then records an "adclick" statistics event.
 */
package com.ixrelor.nonferrous.home;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.web.WebviewActivity;

class AdClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	final String share_url;
	final String title;
	final String flag;
	final String tarUrl;
	AdClickListener(HomeFragment fragment, 
			String shareUrl, String title, String flag, String tarUrl) {
		this.fragment = fragment;
		this.share_url = shareUrl;
		this.title = title;
		this.flag = flag;
		this.tarUrl = tarUrl;
	}
	
	@Override
	public void onClick(View v) {
		// Nothing happens when the fragment is detached, because the intent, the transition and
		// the event all need the activity.
		if (fragment.getActivity() != null) {
			Intent intent = new Intent(fragment.getActivity(), WebviewActivity.class);
			intent.putExtra("share_web", share_url);
			intent.putExtra("title", title);
			// The key "flag" always carries "1" from this listener, while the flag field travels
			// under the key "state".
			intent.putExtra("flag", "1");
			intent.putExtra("state", flag);
			intent.putExtra("url", tarUrl);
			fragment.startActivity(intent);
			fragment.getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.stay_screen);

			StatService.onEvent(fragment.getActivity(), "adclick", "大图广告点击");
		}
	}
}
