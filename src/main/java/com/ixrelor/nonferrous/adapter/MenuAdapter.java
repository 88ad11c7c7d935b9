/*
 * Renders a menu of strings on coloured rows. Each row shows only the text before "--", and the
 * row whose shown text equals the selected value gets a darker background.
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

public class MenuAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> items;
	/**
	 * This is compared against the shown prefix, not the full item, and it must not be null
	 * because getView calls equals on it.
	 */
	private String selected;

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public MenuAdapter(ArrayList<String> items, Context context,
			String selected) {
		this.items = items;
		this.context = context;
		this.selected = selected;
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
		return 0;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		MenuItemHolder holder;

		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.menu_list_item,
					null);
			holder = new MenuItemHolder();
			v.setTag(holder);

			holder.label = (TextView) v.findViewById(R.id.item_name);
			holder.rowLayout = (LinearLayout) v.findViewById(R.id.layout);
		} else {
			holder = (MenuItemHolder) v.getTag();
		}
		// "Copper--3" is shown as "Copper"; a string with no "--" is shown whole.
		holder.label.setText(items.get(pos).split("--")[0]);
		// Both branches set the background and text colour, so a recycled row drops its previous
		// state; only the background differs.
		if (selected.equals(items.get(pos).split("--")[0])) {
			holder.rowLayout.setBackgroundColor(Color.parseColor("#5c8b9e"));
			holder.label.setTextColor(Color.parseColor("#ffffff"));

		} else {
			holder.rowLayout.setBackgroundColor(Color.parseColor("#6DA0B6"));
			holder.label.setTextColor(Color.parseColor("#ffffff"));

		}
		return v;
	}

	static class MenuItemHolder {
		TextView label;
		LinearLayout rowLayout;
	}
}
