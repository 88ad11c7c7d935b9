/*
 * Lists filter items and shows a letter header above the first item of each section, where a
 * section is the character code of an item's sort letter. For each row, getView asks
 * getSectionForPosition for the row's section, then getPositionForSection for that section's first
 * row, and shows the header only when the two positions match. Each bind therefore scans the list
 * from the top.
 */
package com.ixrelor.nonferrous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.FilterItem;

import java.util.List;

public class IndexedAdapter extends BaseAdapter implements SectionIndexer {
	private List<FilterItem> items;
	private Context context;

	static class IndexedHolder {
		TextView name;
		TextView catalog;
	}

	public IndexedAdapter(Context context, List<FilterItem> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		IndexedHolder holder;

		if (v == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.item_select_list_quick, null);
			holder = new IndexedHolder();
			v.setTag(holder);

			holder.name = (TextView) v.findViewById(R.id.item_name);
			holder.catalog = (TextView) v.findViewById(R.id.catalog);
		} else {
			holder = (IndexedHolder) v.getTag();
		}

		// For example, the sort letter "B" gives section 66; if the first "B" item is at position
		// 4, row 4 shows the header and later "B" rows do not.
		int categoryIndex = getSectionForPosition(pos);

		// show the section header only on the first item of its section
		if (categoryIndex != -1 && pos == getPositionForSection(categoryIndex)) {
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(items.get(pos).getSortLetter());
		} else {
			holder.catalog.setVisibility(View.GONE);
		}
		holder.name.setText(items.get(pos).getName());
		return v;
	}

	public void setItems(List<FilterItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		// Compares the upper-cased first letter with the section code, so section 65 matches the
		// first item whose sort letter starts with "a" or "A". Items with no sort letter are
		// skipped, and -1 means no match.
		for (int i = 0; i < getCount(); i++) {
			String item = items.get(i).getSortLetter();
			if (item == null)
				continue;
			char s = item.toUpperCase().charAt(0);
			if (s == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Items with no sort letter, or with id "-1", belong to no section; otherwise the code of
		// the raw first character is returned, with no case change.
		if (items.get(position).getSortLetter() == null
				|| "-1".equals(items.get(position)
						.getId())) {
			return -1;
		} else {
			return (int) items.get(position).getSortLetter().charAt(0);
		}
	}

	/**
	 * Takes the first non-space character in upper case and maps anything outside A to Z to "#",
	 * so "beta" gives "B" and "3d" gives "#". An empty or blank text throws.
	 */
	private String sectionLetter(String text) {
		String sectionLetter = text.trim().substring(0, 1).toUpperCase();
		boolean isLetter = sectionLetter.matches("[A-Z]");
		if (!isLetter) {
			sectionLetter = "#";
		}
		return sectionLetter;
	}

}
