/*
 * Runs a product search when Enter is released in the search box. It refreshes the order badge
 * from the search history count and rejects blank input with a toast. Otherwise it records the
 * term in a recent-search list kept in preferences, reloads the recent words, resets paging and
 * swaps the hot-word panel for the results panel.
 */
package com.ixrelor.nonferrous.activity.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

class SearchKeyListener implements android.view.View.OnKeyListener {

	final SearchAndOrderActivity activity;

	SearchKeyListener(final SearchAndOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		try {
			// Only the key-up of Enter is consumed, returning true even for blank input; every
			// other key, and any exception, returns false so normal key handling continues.
			if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {

				if (activity.searchHistory.size() == 0) {

					if (activity.orderBadge.isShown()) {
						activity.orderBadge.hide();
					}
				} else {
					activity.orderBadge.setText("" + activity.searchHistory.size());
					activity.orderBadge.show();
				}

				if (TextUtils.isEmpty(activity.searchEdit.getText().toString().trim())) {
					Toast.makeText(activity, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
				} else {

					// 先隐藏键盘
					activity.hideKeyboard();
					// 原有最近数据为空
					if (TextUtils.isEmpty(PrefsUtils.getString2(activity,
							"RECENT_PRODUCT_DATA",
							"RECENT_PRODUCT_LIST", ""))) {
						StringBuffer buffer = new StringBuffer();

						buffer.append(activity.searchEdit.getText().toString().trim());
						String temp = buffer.toString();

						PrefsUtils.putString2(activity, "RECENT_PRODUCT_DATA",
								"RECENT_PRODUCT_LIST", temp);
					} else {
						// 有最新数据
						String preHistory = PrefsUtils.getString2(activity,
								"RECENT_PRODUCT_DATA",
								"RECENT_PRODUCT_LIST", "");
						// The stored list is comma-separated, oldest first; earlier copies of the
						// current term are dropped so it moves to the end.
						String[] str = preHistory.split(",");

						List<String> temp = new ArrayList<String>();
						for (int i = 0; i < str.length; i++) {
							if (!str[i].equals(activity.searchEdit.getText().toString().trim())) {
								temp.add(str[i]);
							}
						}

						// 最多保留 5 条最近搜索
						while (temp.size() >= 5) {
							temp.remove(0);
						}

						StringBuffer buffer = new StringBuffer();
						for (int i = 0; i < temp.size(); i++) {
							buffer.append(temp.get(i));
							buffer.append(",");
						}

						buffer.append(activity.searchEdit.getText().toString().trim());
						String finalString = buffer.toString();
						PrefsUtils.putString2(activity, "RECENT_PRODUCT_DATA",
								"RECENT_PRODUCT_LIST", finalString);
					}

					activity.loadRecentWords();

					// The search status is cleared and paging restarts at page 1 before the
					// request for the trimmed term is sent.
					activity.searchStatus = "";
					activity.pageNumber = 1;
					activity.searchProducts(activity.searchEdit.getText().toString().trim(),
							"" + activity.pageNumber, "0");

					activity.hotScrollView.setVisibility(View.GONE);
					activity.resultRelativeLayout.setVisibility(View.VISIBLE);
					activity.orderButton.setVisibility(View.VISIBLE);
					activity.searchLayout.setVisibility(View.GONE);
					// 解锁侧滑菜单
					activity.drawerLayout.setDrawerLockMode(0);

				}

				return true;
			}

		} catch (Exception e) {

		}

		return false;
	}

}
