/*
 * Feeds an expandable list with news items grouped under titles, where groupTitles gives the group
 * order and each title keys its child list in childrenByGroup. Group rows show the title without
 * its first five characters, using the letter group layout. Child rows show the item's letter
 * title rather than its plain title, plus the publish time as hours and minutes, coloured by read
 * state. Views are recycled through holders stored in their tags, so each bind rewrites every
 * field it shows.
 */
package com.ixrelor.nonferrous.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.NewsItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * 新闻列表适配器
 * 
 */
public class LetterGroupedNewsAdapter extends BaseExpandableListAdapter {

	private Context context;

	private LayoutInflater inflater;

	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

	/**
	 * Fixes group count and order, and every entry must exist as a key in childrenByGroup or the
	 * child lookups throw.
	 */
	private LinkedList<String> groupTitles;

	private LinkedHashMap<String, ArrayList<NewsItem>> childrenByGroup;

	public LetterGroupedNewsAdapter(Context context, LinkedList<String> groupTitles,
                                    LinkedHashMap<String, ArrayList<NewsItem>> childrenByGroup) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.groupTitles = groupTitles;
		this.childrenByGroup = childrenByGroup;
	}

	@Override
	public int getGroupCount() {
		return groupTitles.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Fetches the child list by title, so a missing key ends in a NullPointerException rather
		// than zero children.
		return childrenByGroup.get(groupTitles.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupTitles.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childrenByGroup.get(groupTitles.get(groupPosition)).get(
				childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child IDs repeat across groups, because each is only the child's position inside its own
		// group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	class LetterGroupViewHolder {
		TextView titleView;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		LetterGroupViewHolder holder;
		if (convertView == null) {
			holder = new LetterGroupViewHolder();
			convertView = inflater.inflate(R.layout.expandablelist_item_group_letters, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.newsGroupTextView);
			convertView.setTag(holder);
		} else {
			holder = (LetterGroupViewHolder) convertView.getTag();
		}
		// Drops the first five characters, so a key like "abcdeLetters" shows "Letters" and a key
		// shorter than five characters throws.
		holder.titleView.setText(getGroup(groupPosition).toString().substring(5));
		return convertView;
	}

	private class LetterChildViewHolder {
		public TextView titleView;
		public TextView timeView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		LetterChildViewHolder holder;
		if (convertView == null) {
			holder = new LetterChildViewHolder();
			convertView = inflater.inflate(R.layout.expandablelist_item_child_letters, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.titleTextView);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.timeTextView);
			convertView.setTag(holder);
		} else {
			holder = (LetterChildViewHolder) convertView.getTag();
		}
		// Uses getLetterTitle, not getTitle, as the visible text for each child row.
		holder.titleView.setText(((NewsItem) getChild(groupPosition, childPosition)).getLetterTitle());
		long timestamp = ((NewsItem) getChild(groupPosition, childPosition)).getPublishTime();
		try {
			// Seconds are scaled to milliseconds, so 60 becomes 60,000 and prints as 00:01 in UTC,
			// with no day shown.
			Date date = new Date(timestamp * 1000);
			String timeString = timeFormat.format(date);
			holder.timeView.setText(timeString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Read flag 0 gets the darker grey and any other value the lighter grey, and one of them
		// is always applied so recycled rows are reset.
		if (((NewsItem) getChild(groupPosition, childPosition)).getReadFlag() == 0)
			holder.titleView.setTextColor(Color.parseColor("#393939"));
		else
			holder.titleView.setTextColor(Color.parseColor("#7e7e7e"));
		return convertView;
	}

	/**
	 * 判断子项是否可选
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
