/*
 * Drives a two-level menu. Its groups are class entries, and its children are site entries looked
 * up in a map by the group's id. The caller marks one child as highlighted by setting
 * selectedGroup and selectedChild, and the next redraw paints that row with the selected
 * background. Group and child rows each reuse recycled views through small holder objects kept in
 * the view tag.
 */
package com.ixrelor.nonferrous.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.ClassInfo;
import com.ixrelor.nonferrous.model.SiteInfo;

import java.util.List;
import java.util.Map;

public class ExpandableMenuAdapter extends BaseExpandableListAdapter {
	/**
	 * Both indices start at -1, which matches no row, so nothing is highlighted at first; a
	 * highlight needs both fields set.
	 */
	public int selectedGroup = -1;
	public int selectedChild = -1;
	private LayoutInflater inflater;
	private List<ClassInfo> groups;

	private Map<String, List<SiteInfo>> children;
	private Activity activity;

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	public ExpandableMenuAdapter(Activity activity, List<ClassInfo> groups,
			Map<String, List<SiteInfo>> children) {
		inflater = LayoutInflater.from(activity);
		this.groups = groups;
		this.children = children;
		this.activity = activity;
	}

	/**
	 * Unlike getChildrenCount, this does no null check, so a child list must exist under the
	 * group's id.
	 */
	public SiteInfo getChildItem(int groupPosition, int childPosition) {
		return children.get(groups.get(groupPosition).getId()).get(childPosition);

	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ChildHolder holder = null;
		if (convertView == null) {
			holder = new ChildHolder();

			convertView = inflater.inflate(R.layout.product_menu_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.product_title);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		// Each bind sets either the selected drawable or a transparent colour, so a recycled row
		// never keeps an old highlight.
		if (childPosition == selectedChild && groupPosition == selectedGroup) {
			holder.titleView.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.bg_left_menu_item_selected));
		} else {
			holder.titleView.setBackgroundColor(Color.TRANSPARENT);
		}
		// Looks the site up the same way getChildItem does, by the group id and then the child
		// position.
		SiteInfo site = children.get(groups.get(groupPosition).getId()).get(
				childPosition);

		holder.titleView.setText(site.getName());

		return convertView;

	}

	public final class ChildHolder {
		public TextView titleView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group id with no entry in the map counts as having zero children rather than failing.
		List<SiteInfo> children_view = children.get(groups.get(groupPosition)
				.getId());
		return (null == children_view ? 0 : children_view.size());
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The group's own id, not its position, serves as its row id.
		return Long.valueOf(groups.get(groupPosition).getId());
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder holder = null;

		if (convertView == null) {
			holder = new GroupHolder();

			convertView = inflater.inflate(R.layout.site_list_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.site_title);

			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}

		holder.titleView.setText(groups.get(groupPosition).getName());
		return convertView;
	}

	public final class GroupHolder {
		public TextView titleView;

	}

	@Override
	public boolean hasStableIds() {
		// Reporting unstable ids tells the list not to rely on them to keep views across data
		// changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
