/*
 * Lists menu entry strings and highlights the one equal to the selected string with a dark
 * background and white text, while every other entry is shown on light grey with black text.
 */
package com.ixrelor.nonferrous.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;

import java.util.ArrayList;

/**
 * 菜单列表适配器，选中项高亮显示
 * 
 */
public class SmsMenuAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> items;
	/**
	 * Compared with equals against each entry, so it must not be null; if no entry matches, no row
	 * is highlighted, and if several match, each of them is.
	 */
	private String selected;

	public SmsMenuAdapter(ArrayList<String> items, Context context, String selected) {
		this.items = items;
		this.context = context;
		this.selected = selected;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// Every row reports ID 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SmsMenuViewHolder holder;
		if (convertView == null) {
			holder = new SmsMenuViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.sms_menu_list_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_name);
			holder.layoutView = (LinearLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(holder);
		} else {
			holder = (SmsMenuViewHolder) convertView.getTag();
		}
		holder.nameView.setText(items.get(position));
		// Both branches set the background and the text colour, so a recycled row never keeps the
		// highlight of the entry it showed before.
		if (selected.equals(items.get(position))) {
			holder.layoutView.setBackgroundColor(Color.parseColor("#5A617D"));
			holder.nameView.setTextColor(Color.parseColor("#ffffff"));
		} else {
			holder.layoutView.setBackgroundColor(Color.parseColor("#cccccc"));
			holder.nameView.setTextColor(Color.parseColor("#000000"));
		}
		return convertView;
	}

	static class SmsMenuViewHolder {
		TextView nameView;
		LinearLayout layoutView;
	}
}
