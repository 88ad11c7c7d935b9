/*
 * Parses one page of the collect list and merges it into the fragment. Code "0" with entries turns
 * them into NewsItem objects appended to items; code "0" with none shows the empty state if
 * nothing is loaded yet. Codes 1011 and 1012 may open a re-login dialog, and other codes show the
 * server's message. The finally block always redraws the adapter, even after a parse failure.
 */
package com.ixrelor.nonferrous.collect;

import android.view.View;
import android.widget.Toast;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.MainActivity;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NewsDbHelper;
import com.ixrelor.nonferrous.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CollectResponseListener implements com.android.volley.Response.Listener<String> {
	final CollectFragment fragment;
	final boolean showRelogin;
	final String collectTime;

	CollectResponseListener(CollectFragment fragment, boolean showRelogin,
			String collectTime) {
		this.fragment = fragment;
		this.showRelogin = showRelogin;
		this.collectTime = collectTime;
	}

	@Override
	public void onResponse(String response) {
		// Ended first so the refresh state finishes on every outcome, including the exceptions
		// caught below.
		fragment.refreshLayout.refreshComplete();
		List<NewsItem> tempItems = new ArrayList<NewsItem>();
		// Counts raw entries from the server, including any dropped by the per-entry catch; it
		// decides whether more pages are offered.
		int received = 0;
		try {
			JSONObject jsonObj = new JSONObject(response);
			if (jsonObj.getString("code").equals("0")) {
				JSONArray jsonArray = jsonObj.getJSONArray("info");
				if (null == jsonArray || 0 == jsonArray.length()) {
					// An empty page after earlier pages leaves the list unchanged; only a
					// completely empty list gets the empty-state view and leaves edit mode.
					if (fragment.items.size() == 0) {
						fragment.rootView.findViewById(R.id.errorContainerNew)
								.setVisibility(View.VISIBLE);
						((MainActivity) fragment.getActivity()).showErrorLayoutNew(
								fragment.rootView.findViewById(R.id.errorContainerNew),
								null,
								R.drawable.ic_error_collect_null,
								"您尚未收藏内容", null);
						fragment.refreshLayout.refreshComplete();
						fragment.callback.setEditMode(false);
					}
				} else {
					received = jsonArray.length();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject obj = jsonArray.getJSONObject(i);
						if (null != obj) {
							// A missing or mistyped field throws from the JSON getters and drops
							// only that entry; the rest of the page is still parsed.
							try {
							NewsItem item = new NewsItem();
							if (2 == fragment.fragmentType) {
								item.setArea(obj.getString("area"));
								item.setClassId(obj.getInt("class_id"));
								item.setNewsKey(obj.getString("oid"));
								item.setFactory(obj.getString("factory"));
								item.setCollectTime(obj.getLong("collect_time"));
								item.setClassName(obj.getString("class_name"));
								item.setModel(obj.getString("model"));
								// Type 2 entries have no title field, so one is built from four
								// fields joined by tabs, giving "class\tmodel\tfactory\tarea".
								item.setTitle(obj.getString("class_name") + "\t"
										+ obj.getString("model") + "\t"
										+ obj.getString("factory") + "\t"
										+ obj.getString("area"));
								tempItems.add(item);
							} else if(1 == fragment.fragmentType){
								item.setClassId(obj.getInt("class_id"));
								item.setContent(obj.getString("content"));
								item.setNewsKey(obj.getString("oid"));
								item.setPubTime(obj.getLong("pubtime"));
								item.setCollectTime(obj.getLong("collect_time"));
								tempItems.add(item);
							}else {
								item.setClassId(obj.getInt("class_id"));
								item.setTitle(obj.getString("title"));
								item.setPubTime(obj.getLong("pubtime"));
								item.setSccid(obj.getInt("sccid"));
								item.setSiteId(obj.getInt("site_id"));
								item.setNewsKey(obj.getString("newskey"));
								item.setCollectTime(obj.getLong("collect_time"));
								tempItems.add(item);
							}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					if (tempItems.size() != 0) {
						// Entries are written to NewsDbHelper only when hideTime is false.
						if (!fragment.hideTime) {
							new NewsDbHelper(fragment.getActivity())
									.saveSciNews(tempItems,
											6);
						}
						fragment.items.addAll(tempItems);
					}
				}
			} else{
				if ("1011".equalsIgnoreCase(jsonObj.getString("code"))
						|| "1012".equalsIgnoreCase(jsonObj.getString("code"))) {
					// showRelogin is false for the first automatic load, so these codes pass
					// silently then.
					if (showRelogin) {
						InitApp.showConfirmDialogOnDismiss(fragment.getActivity(),
								jsonObj.getString("msg"), "重新登录", "取消",
								new LoginDialogListener(this),
								new ClearCacheDialogListener(this), null);
					}
				}else{
					Toast.makeText(fragment.getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
			// The footer is set only when StringUtils.isEmpty rejects collectTime; more pages are
			// offered when the list is non-empty and at least 20 raw entries came back, so 20
			// gives true and 13 gives false.
			if (!StringUtils.isEmpty(collectTime)) {
				fragment.loadMoreContainer.loadMoreFinish(fragment.items.isEmpty(),
						!fragment.items.isEmpty() &&  received >= 20);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Re-applies the select-all state so new rows join the selection when allSelected is
			// set; with it unset, selectedIds is emptied.
			if (fragment.editMode) {
				fragment.applySelectAll();
			}
			fragment.adapter.update(fragment.items, fragment.hideTime,
					fragment.editMode, fragment.selectedIds);
		}
	}

}
