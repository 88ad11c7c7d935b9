/*
 * Parses a headline news response into NewsItem objects, saves them to the local news database,
 * reads the stored list back and hands it to the fragment. It then refreshes the expandable
 * adapter and expands every group. NewsListLoader runs the same read and display steps from the
 * database when the request fails.
 */
package com.ixrelor.nonferrous.home;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NewsDbHelper;

/**
 * 有色头条数据返回处理
 */
class NewsListCallback implements com.android.volley.Response.Listener<String> {
	final HomeFragment fragment;
	NewsListCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(String response) {
		try {
			if (fragment.getActivity() != null) {
				JSONObject jsonObject = new JSONObject(response);
				JSONArray jsonArray = jsonObject.getJSONArray("info");

				List<NewsItem> list = new ArrayList<NewsItem>();

				// A single formatter is reused for the display date of every item in the loop.
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				for (int i = 0, len = jsonArray.length(); i < len; i++) {

					JSONObject object = jsonArray.optJSONObject(i);
					NewsItem info = new NewsItem();
					info.setTitle(object.optString("title"));
					info.setNewsKey(object.optInt("newskey"));
					info.setSccId(object.optInt("sccid"));
					info.setClassId(object.optInt("class_id"));
					info.setPubTime(object.optLong("pubtime"));
					// pubtime is in seconds and Date needs milliseconds, so 60 becomes 60000;
					// getLong throws if the field is missing, which aborts the whole response.
					long pubTime = object.getLong("pubtime") * 1000;
					info.setPubDate(sdf.format(new Date(pubTime)));// 资讯发布时间
					info.setSiteId(object.optInt("site_id"));
					list.add(info);
				}

				// The displayed list comes from the database query rather than straight from the
				// response, so items saved earlier can appear alongside new ones.
				NewsDbHelper helper = new NewsDbHelper(fragment.getActivity());
				// 保存数据库
				helper.saveSciNews(list, 1);
				// 查询数据库
				list = helper.queryNewsByScc(1, null, null, "6");

				// 解析数据
				fragment.parseNewsList(list);

				fragment.expandableAdapter.notifyDataSetChanged();

				// Groups are expanded only after notifyDataSetChanged, so the count reflects the
				// new data.
				final int groupCount = fragment.groupKeys.size();
				for (int i = 0; i < groupCount; i++) {
					fragment.expandableList.expandGroup(i);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
