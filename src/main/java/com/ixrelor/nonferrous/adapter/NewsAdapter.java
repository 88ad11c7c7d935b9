/*
 * Binds news entries to rows showing a type label, content and date, and styles each row by its
 * remind flag. Views come from recycled rows through a holder kept in the tag.
 */
package com.ixrelor.nonferrous.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.NewsItem2;
import com.ixrelor.nonferrous.view.NsTextView;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

	public NewsAdapter(Context context, List<NewsItem2> items) {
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
		// The position serves as the id, so ids shift when the list changes.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		NewsHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.refresh_list_item, null);
			holder = new NewsHolder();
			holder.typeLabel = (TextView) convertView.findViewById(R.id.typeT);
			holder.contentView = (NsTextView) convertView
					.findViewById(R.id.contentT);
			holder.dateLabel = (TextView) convertView.findViewById(R.id.dateT);
			holder.rowLayout = (LinearLayout) convertView
					.findViewById(R.id.layout);
			holder.bellIcon = (ImageView) convertView
					.findViewById(R.id.smallbell);

			convertView.setTag(holder);
		} else {
			holder = (NewsHolder) convertView.getTag();
		}
		NewsItem2 item = items.get(index);
		holder.contentView.setText(item.getContent());
		holder.dateLabel.setText(item.getDate());
		// A remind flag of 0 means no bell: a dark label, a plain background and a hidden icon.
		// Any other value shows the bell icon on the bell background with a white label. All three
		// are set in both branches, so recycled rows do not keep the other state.
		if (item.getRemindFlag() == 0) {
			holder.typeLabel.setTextColor(Color.parseColor("#323B5A"));
			holder.rowLayout.setBackgroundResource(R.drawable.no_smallbell);
			holder.bellIcon.setVisibility(View.GONE);
		} else {
			holder.typeLabel.setTextColor(Color.parseColor("#ffffff"));
			holder.rowLayout.setBackgroundResource(R.drawable.yes_smallbell);
			holder.bellIcon.setVisibility(View.VISIBLE);
		}
		holder.typeLabel.setText(item.getTypeName());
		return convertView;
	}

	/**
	 * Holds the row's child views, found once at inflation, so later binds skip findViewById.
	 */
	static class NewsHolder {
		TextView typeLabel;
		NsTextView contentView;
		TextView dateLabel;
		LinearLayout rowLayout;
		ImageView bellIcon;
	}
}
