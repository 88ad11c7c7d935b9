/*
 * Turns a search reply into list rows. On code 0, each entry of the info array becomes a NewsItem2
 * appended to the activity's items, the load-more footer learns whether more pages may follow, and
 * either the list or the empty-result error layout is shown. Codes 1011, 1012 and 1024 offer a
 * re-login dialog, and any other code shows the server message as a toast.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.util.Log;
import android.view.View;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.NewsItem2;
import com.ixrelor.nonferrous.util.ToastUtil2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchResponseListener implements com.android.volley.Response.Listener<String> {
	final SmsSearchActivity activity;

	SearchResponseListener(SmsSearchActivity searchActivity) {
		activity = searchActivity;
	}
	
	@Override
	public void onResponse(String response) {
		// The spinner is stopped before parsing so that it also ends when parsing throws.
		activity.refreshLayout.refreshComplete();
		try {
			Log.e("SmsSearchRe",response);
			JSONObject jsonObject = new JSONObject(response);
			if ("0".equalsIgnoreCase(jsonObject.getString("code"))) {
				JSONArray jsonArray = jsonObject.getJSONArray("info");
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				List<NewsItem2>  load_more_datas=new ArrayList<NewsItem2>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					NewsItem2 newsItem = new NewsItem2();
					newsItem.setContent(jsonObject2.getString("content"));
					newsItem.setClassId(jsonObject2.getInt("class_id"));
					newsItem.setOid(jsonObject2.getString("oid"));
					// pubtime is read as seconds; multiplying by 1000 gives the milliseconds Date
					// expects, so 1 becomes 1000.
					newsItem.setPubTime(simpleDateFormat.format(new Date(jsonObject2.getLong("pubtime")*1000))+"");
					load_more_datas.add(newsItem);
					}
				activity.items.addAll(load_more_datas);
				// The first argument tells whether the list is empty. The second is true only when
				// items exist and this page brought at least 15 rows, so a page of 14 ends paging
				// while a page of 15 allows another load.
				activity.loadMoreContainer.loadMoreFinish(activity.items.isEmpty(), activity.items.isEmpty()?false:load_more_datas.size()<15?false:true);
				if(activity.items.size()==0){
					activity.refreshLayout.setVisibility(View.GONE);
					activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
					activity.showErrorLayout(activity.findViewById(R.id.errorContainer), new ErrorEmptyClickListener(this),1);
				}else{
					activity.adapter.notifyDataSetChanged();
					activity.refreshLayout.setVisibility(View.VISIBLE);
					activity.findViewById(R.id.errorContainer).setVisibility(View.GONE);
				}
			} else if ("1011".equalsIgnoreCase(jsonObject.getString("code"))
					|| "1012".equalsIgnoreCase(jsonObject.getString("code"))
					|| "1024".equalsIgnoreCase(jsonObject.getString("code"))) {
				InitApp.showConfirmDialog(activity, jsonObject.getString("msg"), "重新登录", "取消",new SearchLoginDialogListener(this));
			} else {
				ToastUtil2.showToast(jsonObject.getString("msg"), activity);
			}
			// Runs after every code branch; a parse exception skips it and leaves the adapter
			// unnotified.
			activity.adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
