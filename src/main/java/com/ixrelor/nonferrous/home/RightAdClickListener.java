/*
 * Opens the lower-right ad's detail page in WebviewActivity, building the URL from the ad id with
 * ad type 0, and records a "rightadclick" statistics event.
 */
package com.ixrelor.nonferrous.home;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.web.WebviewActivity;

class RightAdClickListener implements View.OnClickListener{
		final HomeFragment fragment;
		final String share_url;
		final String title;
		final String adId;
		RightAdClickListener(HomeFragment fragment, 
				String shareUrl, String title, String adId) {
			this.fragment = fragment;
			this.share_url = shareUrl;
			this.title = title;
			this.adId = adId;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(fragment.getActivity(), WebviewActivity.class);
			intent.putExtra("share_web", share_url);// 分享出去的链接
			intent.putExtra("title", title);

			// For example, adId "3" gives adv_id=3&adv_type=0; only the type value and the event
			// name set this listener apart from the left one.
			String url = String.format("http://mapi.example/nm/2/adv/tailcontent?adv_id=%s&adv_type=%s", adId,
					Integer.valueOf(0));
			intent.putExtra("url", url);// 加载的地址
			intent.putExtra("flag", "2");
			fragment.startActivity(intent);
			fragment.getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.stay_screen);

			StatService.onEvent(fragment.getActivity(), "rightadclick", "右下方广告点击");
		}
	}
