/*
 * Binds news entries to search result rows that show only the date and the content text, reusing
 * recycled rows through a holder in the view tag.
 */
package com.ixrelor.nonferrous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.NewsItem2;
import com.ixrelor.nonferrous.view.NsTextView;

import java.util.List;

public class SearchAdapter extends BaseAdapter {

	public SearchAdapter(Context context, List<NewsItem2> items) {
		this.context = context;
		this.items = items;
	}

	Context context;
	List<NewsItem2> items;

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The position doubles as the id, so ids shift when the list changes.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		SearchHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.search_list_item, null);
			holder = new SearchHolder();
			// The tag is set before the fields are filled; the holder is the same object, so the
			// fields filled next are seen through the tag.
			convertView.setTag(holder);
			holder.dateView = (TextView) convertView.findViewById(R.id.dateT);
			holder.contentView = (NsTextView) convertView
					.findViewById(R.id.contentT);
		} else {
			holder = (SearchHolder) convertView.getTag();
		}
		holder.dateView.setText(items.get(index).getDate());
		holder.contentView.setText(items.get(index).getContent());
		return convertView;
	}

	/**
	 * Caches the two child views found at inflation, so recycled rows skip the lookups.
	 */
	static class SearchHolder {
		TextView dateView;
		NsTextView contentView;
	}
}
