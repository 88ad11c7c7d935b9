/*
 * Shows a list of strings as rows with a label and a check icon, and marks the row whose full
 * string equals the selected value. Text after a "--" marker is hidden from the label but still
 * counts when matching the selection.
 */
package com.ixrelor.nonferrous.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;

import java.util.ArrayList;
import java.util.List;

public class CheckListAdapter extends BaseAdapter {
	private String selected;
	private List<String> items = new ArrayList<String>();
	private LayoutInflater inflater;

	public CheckListAdapter(FragmentActivity context, List<String> datas) {
		inflater = LayoutInflater.from(context);
		items = datas;
	}

	/**
	 * Does not redraw by itself; the list reflects the new choice only after notifyDataSetChanged
	 * or a rebind.
	 */
	public void setSelected(String selected) {
		this.selected = selected;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckItemHolder holder = null;
		if (convertView == null) {
			holder = new CheckItemHolder();
			convertView = inflater.inflate(R.layout.dialog_publish_bus_item,
					null);
			holder.label = (TextView) convertView.findViewById(R.id.tv);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv);
			convertView.setTag(holder);
		} else {
			holder = (CheckItemHolder) convertView.getTag();
		}
		// Only the part before the first "--" is shown; for example, "Steel--12" displays as
		// "Steel".
		if (items.get(position).contains("--")) {
			holder.label.setText(items.get(position).split("--")[0]);
		} else {
			holder.label.setText(items.get(position));

		}
		// The comparison uses the whole string, so for the row "Steel--12" the selected value must
		// be "Steel--12", not "Steel".
		if (items.get(position).equals(selected)) {
			holder.checkIcon.setImageResource(R.drawable.ic_dialog_check);
		} else {
			holder.checkIcon.setImageResource(R.drawable.ic_dialog_uncheck);

		}
		return convertView;
	}

	public final class CheckItemHolder {
		public TextView label;
		public ImageView checkIcon;
	}

}
