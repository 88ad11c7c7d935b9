/*
 * Opens a bottom ad's detail page in WebviewActivity, building the page URL from the ad id with ad
 * type 2.
 */
package com.ixrelor.nonferrous.home;

import android.content.Intent;
import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.web.WebviewActivity;

class BottomAdClickListener implements View.OnClickListener {
		final HomeFragment fragment;
		final String share_url;
		final String title;
		final String adId;
		BottomAdClickListener(HomeFragment fragment, 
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

			// For example, adId "15" gives adv_id=15&adv_type=2; the left and right ad listeners
			// differ only in this type value.
			String url = String.format("http://mapi.example/nm/2/adv/tailcontent?adv_id=%s&adv_type=%s", adId,
					Integer.valueOf(2));
			intent.putExtra("url", url);// 加载的地址
			// Flag "2" is shared by the three ad-detail listeners, while the large ad sends "1".
			intent.putExtra("flag", "2");
			fragment.startActivity(intent);
			fragment.getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.stay_screen);
		}
	}
