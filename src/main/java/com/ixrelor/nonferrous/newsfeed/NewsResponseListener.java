/*
 * Parses one news page for NewsByDateFragment. On code "0" it builds NewsItems from the info array
 * and passes them to groupByDate. An empty page shows the no-data layout only when nothing is
 * loaded yet. Any other code toasts the server message. It then sets the load-more state, and in
 * every case notifies the adapter and expands all day groups.
 */
package com.ixrelor.nonferrous.newsfeed;

import android.view.View;
import android.widget.Toast;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.macro.MacroLettersActivity;
import com.ixrelor.nonferrous.model.NewsItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsResponseListener implements com.android.volley.Response.Listener<String>
{
	final NewsByDateFragment fragment;

	NewsResponseListener(NewsByDateFragment fragment)
	{
		this.fragment = fragment;
	}

	/*
	 * int: class_id  分类
	 * string: content  新闻标题
	 * string: oid    新闻编号
	 * long: pubtime
	 */
	@Override
	public void onResponse(String response)
	{
		// Ends the refresh first, so the header stops even if parsing fails.
		fragment.refreshLayout.refreshComplete();
		
		try
		{
			JSONObject json = new JSONObject(response);
			
			List<NewsItem> newsItems = new ArrayList<NewsItem>();
			
			SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			if (json.getString("code").equals("0"))
			{
				JSONArray items = json.getJSONArray("info");
				
				if (items == null || items.length() == 0)
				{
					//list为空，直接提示无数据
					if (fragment.newsByDate.size() == 0)
					{
						// Type 4 shows the no-data layout with no retry action.
						fragment.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
						fragment.refreshLayout.refreshComplete();
						
						((MacroLettersActivity)fragment.getActivity()).showErrorLayout(fragment.rootView.findViewById(R.id.errorContainer), null, 4);
					}
				}
				else
				{
					int len = items.length();
					
					for (int i = 0; i < len; i++)
					{
						JSONObject item = items.getJSONObject(i);
						
						if (item == null)
						{
							continue;
						}
						
						NewsItem newsItem = new NewsItem();
						
						newsItem.setClassId(item.getInt("class_id"));
						newsItem.setTitle(item.getString("content"));
						newsItem.setOid(item.getString("oid"));
						newsItem.setPubTime(item.getLong("pubtime"));
						// Full timestamp text, shown on the detail screen, while groupByDate uses
						// pubTime for the day key.
						newsItem.setPubTimeText(fullFormat.format(new Date(item.getLong("pubtime") * 1000L)));
						
						newsItems.add(newsItem);
					}
					
					fragment.groupByDate(newsItems);
				}
			}
			else
			{
				Toast.makeText(fragment.getActivity(), json.getString("msg"), Toast.LENGTH_SHORT).show();
			}

			// More pages are assumed only when a full page arrives. For example, 15 entries keep
			// load-more on, while 9 end it.
			fragment.loadMoreContainer.loadMoreFinish(fragment.newsByDate.isEmpty(), !fragment.newsByDate.isEmpty() && (newsItems.size() == 15));
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// On a parse failure, load-more stays available whenever some data exists, so
			// scrolling can try again.
			fragment.loadMoreContainer.loadMoreFinish(fragment.newsByDate.isEmpty(), !fragment.newsByDate.isEmpty());
		}
		finally
		{
			// Runs after success and failure alike, so groups added before an exception still
			// appear.
			fragment.adapter.notifyDataSetChanged();
			
			for (int i = 0, len = fragment.dates.size(); i < len; i++)
			{
				// Expands every day group so items show without tapping headers.
				fragment.expandableListView.expandGroup(i);
			}
		}
	}
}
