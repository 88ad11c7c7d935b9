/*
 * Drives an expandable list of groups whose child rows each hold two of a group's items.
 * getChildrenCount pads a group's item list to an even size, and getChildView fills slots
 * childPosition * 2 and childPosition * 2 + 1, tagging both text and icon with group name + "--" +
 * item and hiding blank items. The four listener classes in this package receive this adapter and
 * the row's ChildHolder. When selectMode is 1 they hide the tapped slot and add its tag to
 * selectedTags, then click headerView twice.
 */
package com.ixrelor.nonferrous.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.OrderGroup;

import java.util.ArrayList;

/**
 * A two-column expandable list. Each child row shows two entries of a group's getItems() list, and in
 * select mode each entry gets a remove icon.
 */
public class PairedExpandableAdapter extends BaseExpandableListAdapter {
	/** 订阅组 **/
	private ArrayList<OrderGroup> groups = new ArrayList<OrderGroup>();
	/** 类型选择标记,为1时头文品添加移除行为有效 **/
	int selectMode = 0;
	/** 回退删除所用的头文品Tag容器 **/
	ArrayList<String> selectedTags = new ArrayList<String>();
	/**
	 * Used only to inflate group and child rows.
	 */
	private Context context;
	/** 头文品文本框对象 **/
	TextView headerView;

	/**
	 * The groups list is kept by reference, and every child listener clicks headerView twice after
	 * each tap.
	 */
	public PairedExpandableAdapter(Context context, ArrayList<OrderGroup> groups,
			TextView headerView) {
		this.context = context;
		this.groups = groups;
		// 传入弹出的头文品
		this.headerView = headerView;
	}

	/**
	 * Returns the live list that the listeners append to, so callers see their additions directly.
	 */
	public ArrayList<String> getSelectedTags() {
		return selectedTags;
	}

	public void setSelectedTags(ArrayList<String> selectedTags) {
		this.selectedTags = selectedTags;
	}

	/**
	 * getChildView treats any nonzero value as edit mode and shows remove icons, while the
	 * listeners act only on exactly 1. With 2, for example, icons show but taps only click the
	 * header.
	 */
	public int getSelectMode() {
		return selectMode;
	}

	public void setSelectMode(int selectMode) {
		this.selectMode = selectMode;
	}

	public ArrayList<OrderGroup> getGroups() {
		return groups;
	}

	public void setGroups(ArrayList<OrderGroup> groups) {
		this.groups = groups;
	}
	@Override
	public int getGroupCount() {
		return groups.size();
	}

	/**
	 * Adds one "" to an odd-sized list in place, so 3 items become 4 and give 2 rows; 4 items are
	 * left alone and also give 2 rows. getChildView reads two slots per row and relies on this
	 * padding.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		if (groups.get(groupPosition).getItems().size() % 2 == 1) {
			groups.get(groupPosition).getItems().add("");
		}
		return groups.get(groupPosition).getItems().size()/2;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition).getName();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getItems().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// 缓存优化 Start
		GroupHolder groupHolder;
		View view = null;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.found_order_item3, null);
			groupHolder = new GroupHolder();
			groupHolder.titleText = (TextView) view.findViewById(R.id.textView);
			view.setTag(groupHolder);
		} else {
			view = convertView;
			groupHolder = (GroupHolder) view.getTag();
		}
		// 缓存优化 End

		groupHolder.titleText.setText(groups.get(groupPosition).getName());
		return view;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, final ViewGroup parent) {
		// 缓存优化 Start
		ChildHolder childHolder;
		View view = null;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.found_order_item4, null);
			childHolder = new ChildHolder();
			childHolder.firstText = (TextView) view.findViewById(R.id.text1);
			childHolder.secondText = (TextView) view.findViewById(R.id.text2);
			childHolder.firstLayout = (LinearLayout) view.findViewById(R.id.layout1);
			childHolder.secondLayout = (LinearLayout) view.findViewById(R.id.layout2);
			childHolder.firstClose = (ImageView) view.findViewById(R.id.closed1);
			childHolder.secondClose = (ImageView) view.findViewById(R.id.closed2);

			view.setTag(childHolder);
		} else {
			view = convertView;
			childHolder = (ChildHolder) view.getTag();
		}
		// 缓存优化 End

		// 头文品显示 Start
		childHolder.firstText.setText(groups.get(groupPosition).getItems().get(childPosition * 2 + 0));
		// Text and icon tags both use group name + "--" + item, for example "A--x", and the
		// listeners store exactly this string in selectedTags.
		childHolder.firstText.setTag(groups.get(groupPosition).getName() + "--" + groups.get(groupPosition).getItems().get(childPosition * 2 + 0));

		childHolder.secondText.setText(groups.get(groupPosition).getItems().get(childPosition * 2 + 1));
		childHolder.secondText.setTag(groups.get(groupPosition).getName() + "--" + groups.get(groupPosition).getItems().get(childPosition * 2 + 1));
		//头文品Tag
		childHolder.firstClose.setTag(groups.get(groupPosition).getName() + "--" + groups.get(groupPosition).getItems().get(childPosition * 2 + 0));
		childHolder.secondClose.setTag(groups.get(groupPosition).getName() + "--" + groups.get(groupPosition).getItems().get(childPosition * 2 + 1));
		// 如果头文品为空时隐藏布局
		if (TextUtils.isEmpty(groups.get(groupPosition).getItems().get(childPosition * 2 + 0).trim())) {
			// A blank or whitespace-only item, such as a padding "", hides both its slot and its
			// icon. Visibility here depends only on the item text, not on selectedTags, so a slot
			// hidden by a listener shows again when the row is bound again.
			childHolder.firstLayout.setVisibility(View.GONE);
			childHolder.firstClose.setVisibility(View.GONE);
		} else {
			childHolder.firstLayout.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(groups.get(groupPosition).getItems().get(childPosition * 2 + 1).trim())) {
			childHolder.secondLayout.setVisibility(View.GONE);
			childHolder.secondClose.setVisibility(View.GONE);
		} else {
			childHolder.secondLayout.setVisibility(View.VISIBLE);
		}
		// 头文品显示 End

		// 编辑状态决定头文品是否显示 Start
		if (selectMode == 0) {//非编辑状态
			childHolder.firstClose.setVisibility(View.GONE);
			childHolder.secondClose.setVisibility(View.GONE);
		} else {//添加状态
			// These checks read the slot visibility set just above, so that step must stay before
			// them; a hidden slot never gets its icon shown.
			if (childHolder.firstLayout.getVisibility() == View.VISIBLE) {
				childHolder.firstClose.setVisibility(View.VISIBLE);
			}
			if (childHolder.secondLayout.getVisibility() == View.VISIBLE) {
				childHolder.secondClose.setVisibility(View.VISIBLE);
			}
		}
		// 编辑状态决定头文品是否显示 End

		// 点击响应 Start
		childHolder.firstLayout.setOnClickListener(new FirstItemClickListener(this, childHolder));
		// New listeners are created on each bind with the current holder, so a listener always
		// acts on the subviews of the row it is attached to.
		childHolder.secondLayout.setOnClickListener(new SecondItemClickListener(this, childHolder));
		childHolder.firstClose.setOnClickListener(new FirstCloseClickListener(this, childHolder));
		childHolder.secondClose.setOnClickListener(new SecondCloseClickListener(this, childHolder));
		// 点击响应 End
		return view;
	}


	/**
	 * Child rows are not selectable as list items; taps reach only the slot and icon listeners.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	// 视图缓存
	class ChildHolder {
		/**
		 * Holds the six subviews of a found_order_item4 row so a recycled row skips findViewById;
		 * the listeners change the visibility of these same views.
		 */
		TextView firstText;
		TextView secondText;
		LinearLayout firstLayout;
		LinearLayout secondLayout;
		ImageView firstClose;
		ImageView secondClose;
	}
	class GroupHolder {
		TextView titleText;
	}
}
