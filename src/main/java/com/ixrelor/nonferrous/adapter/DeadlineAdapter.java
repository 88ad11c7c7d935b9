/*
 * Shows DeadlineItem objects, one item_message_deadlines row each, with the item's title and its
 * date formatted as "yyyy-MM-dd HH:mm" in the device's default time zone. setItems swaps in a new
 * list by reference and asks the list to redraw.
 */
package com.ixrelor.nonferrous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.DeadlineItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DeadlineAdapter extends BaseAdapter {

	/**
	 * Used by reference and must not be null, since getCount reads its size.
	 */
	private List<DeadlineItem> items = null;
	private Context context = null;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");


	public DeadlineAdapter(Context context , List<DeadlineItem> items) {
		super();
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

	/**
	 * No view holder is kept: a recycled row is reused and both text views are looked up again on
	 * every call.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_message_deadlines, null);
		} else {
			view = convertView;
		}

		// 文本View赋值或显示与否
		TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
		TextView timeTextView = (TextView) view.findViewById(R.id.timeTextView);

		titleTextView.setText(items.get(position).getTitle());
		// getDate() must be a decimal string of seconds, which is turned into milliseconds: "90" gives
		// 90000. A null or non-numeric value makes parseLong throw.
		timeTextView.setText(dateFormat.format(new Date(Long.parseLong(items.get(position).getDate()) * 1000)));

		return view;
	}

	public void setItems(List<DeadlineItem> items) {
		this.items = items;

		this.notifyDataSetChanged();
	}
}
