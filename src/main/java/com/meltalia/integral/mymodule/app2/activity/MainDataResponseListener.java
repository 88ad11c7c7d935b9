/*
 * Fills the main screen from its data response: it sets the sign-in prompt texts from info.sign
 * and builds one banner page per entry in info.tj_list. Each page is inflated and filled with
 * name, brand and score. It is also given an image load and a click listener that carries its type
 * and id, then added to activity.bannerViews. After all pages are added, the adapter is notified,
 * auto-scroll is scheduled when there are at least two pages, and the dots are rebuilt. A non-zero
 * code changes nothing.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltalia.integral.mymodule.app2.R;
import com.meltalia.integral.mymodule.app2.util.ImageLoadUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class MainDataResponseListener implements com.android.volley.Response.Listener<String> {
	final IntegralMainActivity activity;


	MainDataResponseListener(IntegralMainActivity off) {
		this.activity = off;
	}

	@Override
	public void onResponse(String response) {
		try {
			Log.e("response:", response);
			JSONObject obj = new JSONObject(response);
			if ("0".equalsIgnoreCase(obj.getString("code"))) {
				activity.findViewById(R.id.mainSV)
						.setVisibility(View.VISIBLE);
				activity.findViewById(R.id.errorContainer).setVisibility(
						View.GONE);
				JSONObject info = obj.getJSONObject("info");
				JSONObject sign = info.getJSONObject("sign");
				String score = sign.getString("score");
				activity.signState = sign.getString("is_sign");
				// signState 0 prompts sign-in with the score it earns, 1 invites friends, and 2
				// points to the gift exchange; any other value leaves both texts as they were.
				if ("0".equals(activity.signState)) {
					activity.signUpText.setText("今日签到可获取" + score + "积分");
					activity.signDownText.setText("前往签到>");
				} else if ("1".equals(activity.signState)) {
					activity.signUpText.setText("邀请好友送积分拿现金");
					activity.signDownText.setText("邀请好友>");
				} else if ("2".equals(activity.signState)) {
					activity.signUpText.setText("积分乐园又上新啦");
					activity.signDownText.setText("兑换好礼>");
				}
				JSONArray dataArray = info.getJSONArray("tj_list");
				// Pages are appended without clearing bannerViews, so each successful response
				// adds its entries to those already there.
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject son = (JSONObject) dataArray.get(i);
					View image = activity.inflater.inflate(
							R.layout.item_integ_main, null);
					ImageView mImageView = (ImageView) image
							.findViewById(R.id.imgSmallIV);
					TextView name = (TextView) image.findViewById(R.id.nameTV);
					TextView brand = (TextView) image
							.findViewById(R.id.brandIV);
					TextView score1 = (TextView) image
							.findViewById(R.id.scoreIV);
					name.setText(son.getString("name"));
					brand.setText(son.getString("brand"));
					score1.setText(son.getString("score") + "分兑换");
					final String type = son.getString("type");
					final String id = son.getString("id");
					// The image loads asynchronously with the activity's image options; the
					// attached listener does nothing on any event.
					ImageLoadUtils.getImageLoader().displayImage(
							son.getString("img_tj"), mImageView,
							activity.imageOptions,
							new MainImageLoadListener(this));
					image.setOnClickListener(new MainItemClickListener(this,
							type, id));
					activity.bannerViews.add(image);
				}
				activity.bannerAdapter.notifyDataSetChanged();
				// Message 1, sent after 2000 ms, starts auto-scroll; a single page has nowhere to
				// scroll to.
				if (activity.bannerViews.size() > 1) {
					activity.scrollHandler
							.sendEmptyMessageDelayed(1, 2000L);
				}
				activity.buildDots();
			}
		} catch (Exception e) {
			// Parse failures are only printed; pages added before the failure stay in bannerViews.
			e.printStackTrace();
		}
	}
}
