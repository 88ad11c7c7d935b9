/*
 * Parses a detail-list response into date groups of ScoreItemInfo entries and pushes them into the
 * activity's adapter. The response's info array holds dates, each with its own info array of
 * entries, which are stored under their date in activity.detailData. activity.pageNum keeps the
 * last date seen, so the next page's first date can merge into it. Codes 1011 and 1012 open a
 * re-login dialog, and other non-zero codes show the server message.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.meltalia.integral.mymodule.app2.R;
import com.meltalia.integral.mymodule.app2.model.ScoreItemInfo;
import com.meltalia.integral.mymodule.app2.util.DialogUtils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class DetailResponseListener implements com.android.volley.Response.Listener<String> {
	final IntegralDetailActivity activity;
	/**
	 * Null for a fresh load, which clears detailData; any other value appends this response's
	 * groups to those already loaded.
	 */
	final String date;


	DetailResponseListener(IntegralDetailActivity off, String date) {
		this.activity = off;
		this.date = date;
	}

	@Override
	public void onResponse(String response) {
		// The refresh indicator stops before parsing, so it ends even when the JSON is malformed
		// or the code reports an error.
		activity.refreshLayout.refreshComplete();
		try {
			Log.e("detailResponse:", response);
			JSONObject obj = new JSONObject(response);
			if (date == null) {
				activity.detailData.clear();
				activity.pageNum = "1";
			}
			if ("0".equalsIgnoreCase(obj.getString("code"))) {
				activity.findViewById(R.id.errorContainer).setVisibility(
						View.GONE);
				activity.findViewById(R.id.mainLL).setVisibility(View.VISIBLE);
				JSONArray data = obj.getJSONArray("info");
				List listFinal = new LinkedList();
				for (int i = 0; i < data.length(); i++) {
					List list = new LinkedList();
					JSONObject item = data.getJSONObject(i);
					JSONArray second = item.getJSONArray("info");
					for (int j = 0; j < second.length(); j++) {
						JSONObject son = second.getJSONObject(j);
						ScoreItemInfo info = new ScoreItemInfo();
						info.setId(son.getInt("id"));
						info.setScore(son.getString("score"));
						info.setName(son.getString("msg"));
						list.add(info);
						listFinal.add(info);
					}
					// the first date of a new page may continue the last date already loaded
					if (i == 0 && activity.pageNum.equals(item.getString("date"))) {
						// Example: if the loaded groups end with date D and this page starts with
						// D, this page's D entries are appended to D's stored list, which then
						// replaces list, so the put below keeps one D group.
						List _list = new LinkedList();
						_list = (List) activity.detailData.get(activity.pageNum);
						_list.addAll(list);
						list.clear();
						list.addAll(_list);
					}
					// After the loop, pageNum holds the last group's date; the next page's first
					// group is compared against it.
					activity.pageNum = item.getString("date");
					Log.e("date", activity.pageNum);
					activity.detailData.put(activity.pageNum, list);
				}
				// empty is true only when no groups exist; hasMore only when groups exist and this
				// page held at least 10 entries in total, e.g. 7 entries stops further loading.
				activity.loadMoreContainer.loadMoreFinish(activity.detailData.isEmpty() ? true : false,
						activity.detailData.isEmpty() || listFinal.size() < 10 ? false : true);
				Log.e("aaa", activity.detailData.isEmpty() + "==="
						+ (!activity.detailData.isEmpty() && listFinal.size() >= 10));
				// Every group is expanded after each update, and DetailGroupClickListener keeps
				// them from being collapsed.
				if (activity.detailData.size() >= 1) {
					activity.adapter.updateData(activity.detailData);
					activity.adapter.notifyDataSetChanged();
					for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
						activity.expandableListView.expandGroup(i);
					}
				} else {
					activity.findViewById(R.id.errorContainer).setVisibility(
							View.VISIBLE);
					activity.findViewById(R.id.mainLL).setVisibility(View.GONE);
					// With no groups at all, error state 8 is shown, and its click opens the
					// score-rule page.
					activity.showErrorState(
							activity.findViewById(R.id.errorContainer), new DetailEmptyRuleClickListener(this), 8);
				}
			} else if ("1011".equalsIgnoreCase(obj.getString("code")) || "1012".equalsIgnoreCase(obj.getString("code"))) {
				// The dialog's cancel button only logs out; its re-login button also broadcasts a
				// login request.
				DialogUtils
						.showDialog(
								activity,
								obj.getString("msg"),
								null,
								"取消",
								"重新登录",
								new DetailLogoutClickListener(this),
								new DetailLoginClickListener(this),
								null, false);
			} else {
				Toast.makeText(activity, obj.getString("msg"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Parse failures are only printed, and the screen is left as it was apart from the
			// stopped refresh.
			e.printStackTrace();
		}
	}
}
