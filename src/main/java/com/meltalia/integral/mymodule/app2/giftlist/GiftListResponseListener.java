/*
 * Parses a gift-list JSON reply into the fragment's shared lists and views. It first ends the
 * pull-to-refresh and shows the list, then clears old data, fills the banner pager from tj_list
 * and appends gift_list entries to items. A login-expiry code instead opens a non-cancelable
 * dialog whose buttons log out or send the user to log in again. Any parsing failure is logged,
 * and both adapters are refreshed so the views match whatever the lists now hold.
 */
package com.meltalia.integral.mymodule.app2.giftlist;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.meltalia.integral.mymodule.app2.model.ScoreItemInfo;
import com.meltalia.integral.mymodule.app2.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class GiftListResponseListener implements Response.Listener<String> {
	final IntegralListFragment fragment;
	final String category;

	GiftListResponseListener(IntegralListFragment fragment, String category) {
		this.fragment = fragment;
		this.category = category;
	}

	@Override
	public void onResponse(String response) {
		// These run before parsing, so the spinner stops and the error view hides even when the
		// reply is rejected or malformed.
		fragment.pullRefreshLayout.refreshComplete();
		fragment.errorContainer.setVisibility(View.GONE);
		fragment.pullRefreshLayout.setVisibility(View.VISIBLE);
		try {
			Log.e("allGiftResponse:", response);
			JSONObject jsonObject = new JSONObject(response);
			// A null category means a full reload, so both lists start empty; otherwise this page
			// is appended to the items already shown.
			if (category == null) {
				fragment.items.clear();
				fragment.cachedItems.clear();
			}
			// Banners are rebuilt from scratch on every reply, unlike items.
			fragment.bannerViews.clear();
			if ("0".equalsIgnoreCase(jsonObject.getString("code"))) {
				JSONObject giftListObject = jsonObject.getJSONObject("info");
				JSONArray jsonArray = giftListObject.getJSONArray("gift_list");
				JSONArray jsonArraytj = giftListObject.getJSONArray("tj_list");
				// 多于一张时在首尾各补一张图，用于循环轮播
				for (int i = 0; i < jsonArraytj.length(); i++) {
					JSONObject tjObject = jsonArraytj.getJSONObject(i);
					ScoreItemInfo scoreItemInfo = new ScoreItemInfo();
					scoreItemInfo.setId(tjObject.getInt("id"));
					scoreItemInfo.setType(tjObject.getString("type"));
					scoreItemInfo.setImageTj(tjObject.getString("img_tj"));
					scoreItemInfo.setImageBig(tjObject.getString("img_big"));
					scoreItemInfo.setImageSmall(tjObject.getString("img_small"));
					scoreItemInfo.setScore(tjObject.getString("score"));
					scoreItemInfo.setName(tjObject.getString("name"));
					scoreItemInfo.setBrand(tjObject.getString("brand"));
					// cachedItems keeps the banner entries with the raw score, without the suffix
					// that list items get.
					fragment.cachedItems.add(scoreItemInfo);
					String type = tjObject.getString("type");
					String id = tjObject.getString("id");
					// With three entries A, B, C the calls add C, A, B, C, A: five images whose
					// first and last are wrap-around copies; a single entry adds only itself.
					if ((jsonArraytj.length() > 1) && i == 0) {
						fragment.addBannerImage(jsonArraytj.getJSONObject(jsonArraytj.length() - 1).getString("type"), jsonArraytj.getJSONObject(jsonArraytj.length() - 1).getString("id"), jsonArraytj.getJSONObject(jsonArraytj.length() - 1).getString("img_tj"));
					}
					fragment.addBannerImage(type, id, tjObject.getString("img_tj"));
					if ((jsonArraytj.length() > 1) && (i == (jsonArraytj.length() - 1))) {
						fragment.addBannerImage(jsonArraytj.getJSONObject(0).getString("type"), jsonArraytj.getJSONObject(0).getString("id"), jsonArraytj.getJSONObject(0).getString("img_tj"));
					}
				}
				// 多张时去掉首尾补位图计数，从第1页开始；只有一张时从第0页开始
				if (fragment.bannerViews.size() > 3) {
					fragment.slideImageContainer.setVisibility(View.VISIBLE);
					// Five views give a count of 3 real images, and page 1 is the first real one,
					// so a backward swipe reaches the copy of the last; with no tj entries neither
					// branch runs and the banner container keeps its previous visibility.
					fragment.bannerCount = fragment.bannerViews.size() - 2;
					fragment.bannerAdapter.notifyDataSetChanged();
					fragment.bannerPager.setCurrentItem(1, false);
				} else if (fragment.bannerViews.size() == 1) {
					fragment.slideImageContainer.setVisibility(View.VISIBLE);
					fragment.bannerCount = fragment.bannerViews.size();
					fragment.bannerAdapter.notifyDataSetChanged();
					fragment.bannerPager.setCurrentItem(0, false);
				}
				List<ScoreItemInfo> itemInfos = new ArrayList<ScoreItemInfo>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject itemObject = jsonArray.getJSONObject(i);
					ScoreItemInfo scoreItemInfo = new ScoreItemInfo();
					scoreItemInfo.setId(itemObject.getInt("id"));
					scoreItemInfo.setType(itemObject.getString("type"));
					scoreItemInfo.setImageTj(itemObject.getString("img_tj"));
					scoreItemInfo.setImageBig(itemObject.getString("img_big"));
					scoreItemInfo.setImageSmall(itemObject.getString("img_small"));
					// Only list items get the 积分 suffix on their score.
					scoreItemInfo.setScore(itemObject.getString("score") + "积分");
					scoreItemInfo.setName(itemObject.getString("name"));
					scoreItemInfo.setBrand(itemObject.getString("brand"));
					itemInfos.add(scoreItemInfo);
				}
				for (int i = 0; i < itemInfos.size(); i++) {
					fragment.items.add(itemInfos.get(i));
				}
				// More pages are offered only when this page had at least ten items: 10 gives
				// true, 7 gives false, and an empty list always gives false.
				fragment.loadMoreContainer.loadMoreFinish(fragment.items.isEmpty(), fragment.items.isEmpty() ? false : (itemInfos.size() < 10 ? false : true));
				fragment.adapter.notifyDataSetChanged();
			} else if ("1011".equalsIgnoreCase(jsonObject.getString("code")) || "1012".equalsIgnoreCase(jsonObject.getString("code"))) {
				// Given showDialog's argument order, 取消 goes on the dialog's left view with
				// LogoutClickListener and 重新登录 on the right view with ReLoginClickListener; false
				// blocks closing by the back key or an outside touch.
				DialogUtils.showDialog(fragment.getActivity(), jsonObject.getString("msg"), null, "取消", "重新登录", new LogoutClickListener(this), new ReLoginClickListener(this), null, false);
			}
		} catch (Exception e) {
			Log.e("aaa", String.valueOf(e.getMessage()));
			e.printStackTrace();
			// A JSONException from any missing key lands here after the lists may already be
			// cleared or partly filled, so both adapters are redrawn.
			fragment.adapter.notifyDataSetChanged();
			fragment.bannerAdapter.notifyDataSetChanged();
		}
	}
}
