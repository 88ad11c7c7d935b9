/*
 * Shows filter items as a plain list of names, one text view per row, reusing recycled rows
 * through a holder stored in the view tag.
 */
package com.ixrelor.nonferrous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.FilterItem;

import java.util.List;

public class SelectAdapter extends BaseAdapter {

	private List<FilterItem> items;
	private Context context;
	private String selected;

	public SelectAdapter(Context context, List<FilterItem> items) {
		this.items = items;
		this.context = context;
	}

	public SelectAdapter(Context context, List<FilterItem> items,
			boolean hasEmpty) {
		this.items = items;
		this.context = context;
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
		// Every row reports id 0, so the id cannot identify an item; the position with getItem
		// does.
		return 0;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		SelectHolder holder;

		if (v == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.item_select_list, null);
			holder = new SelectHolder();
			v.setTag(holder);

			holder.nameView = (TextView) v.findViewById(R.id.item_name);
		} else {
			holder = (SelectHolder) v.getTag();
		}
		holder.nameView.setText(items.get(pos).getName());

		return v;
	}

	/**
	 * Caches the name view found at inflation, so recycled rows skip the lookup.
	 */
	static class SelectHolder {
		TextView nameView;
	}
}
