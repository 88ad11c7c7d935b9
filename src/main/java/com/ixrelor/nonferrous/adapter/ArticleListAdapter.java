/*
 * Binds a list of news items to rows that show a title and a formatted time, and greys the title
 * of any item whose read state is not 0. The list reference is held directly, so setItems swaps it
 * in and triggers a redraw.
 */
package com.ixrelor.nonferrous.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.NewsItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ArticleListAdapter extends BaseAdapter {

	private List<NewsItem> items = null;

	private Context context = null;
	/**
	 * Formats to the minute, using the default locale and time zone.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public ArticleListAdapter(Context context, List<NewsItem> items) {
		this.context = context;
		this.items = items;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.item_news, null);
		}

		// Hidden on every bind, recycled rows included, so this list never shows the top image.
		v.findViewById(R.id.topImageView).setVisibility(View.GONE);
		TextView titleTextView = (TextView) v.findViewById(R.id.titleTextView);
		TextView timeTextView = (TextView) v.findViewById(R.id.timeTextView);

		titleTextView.setText(items.get(pos).getTitle());
		// The item time is in seconds and is scaled to milliseconds for Date; a time of 90 becomes
		// 90000 ms.
		timeTextView.setText(dateFormat.format(new Date(items.get(pos).getTime() * 1000L)));

		// A read state of 0 gets the darker title colour; any other value gets the lighter one.
		if (items.get(pos).getReadState() == 0) {
			titleTextView.setTextColor(Color.parseColor("#393939"));
		} else {
			titleTextView.setTextColor(Color.parseColor("#7e7e7e"));
		}

		return v;
	}

	public void setItems(List<NewsItem> datas) {
		this.items = datas;
		notifyDataSetChanged();
	}

}
