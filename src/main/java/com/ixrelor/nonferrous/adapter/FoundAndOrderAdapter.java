/*
 * Drives an expandable list of groups whose child rows each show three of a group's items, with a
 * check image per slot. getChildrenCount pads each group's item list with empty strings to a
 * multiple of three. getChildView then reads slots childPosition * 3 to childPosition * 3 + 2 and
 * marks a slot checked when selectedItems holds the string group name + "--" + item. getGroupView
 * records each drawn group's expanded flag in expandedStates. The per-slot click listeners receive
 * this adapter; animateToCart moves a copy of a slot's text toward the cart icon, and
 * showLimitDialog asks the user to press one of two buttons.
 */
package com.ixrelor.nonferrous.adapter;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.found.FoundAndOrderActivity;
import com.ixrelor.nonferrous.model.OrderGroup;
import com.ixrelor.nonferrous.view.OrderCountView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 频道订阅扩展适配器
 * 
 */
public class FoundAndOrderAdapter extends BaseExpandableListAdapter {
	/**
	 * Target of animateToCart; only its position in the window is read.
	 */
	private View cartIcon;
	RelativeLayout firstPanel;
	RelativeLayout secondPanel;
	RelativeLayout thirdPanel;
	RelativeLayout fourthPanel;
	/**
	 * animateToCart adds its text copy to this layout, placing it with margins taken from window
	 * coordinates.
	 */
	RelativeLayout rootLayout; // 设置动画所用
	/**
	 * Serves as the context for inflating rows, creating the text copy and building the dialog.
	 */
	FoundAndOrderActivity activity;
	/** 订阅组 */
	private List<OrderGroup> groups = new ArrayList<OrderGroup>();
	OrderCountView orderView;
	/** 记录哪个父项被打开 */
	private HashMap<Integer, Boolean> expandedStates = new HashMap<Integer, Boolean>();
	/** 订阅组行选择标记 */
	// 方式:每组+"--"+@被选中行内容
	ArrayList<String> selectedItems = new ArrayList<String>();

	public FoundAndOrderAdapter(FoundAndOrderActivity activity, List<OrderGroup> groups,
			OrderCountView orderView,View cartIcon, RelativeLayout rootLayout,
			RelativeLayout firstPanel, RelativeLayout secondPanel,
			RelativeLayout thirdPanel, RelativeLayout fourthPanel) {
		this.activity = activity;
		this.groups = groups;
		this.orderView = orderView;
		this.cartIcon = cartIcon;
		this.rootLayout = rootLayout;
		this.firstPanel = firstPanel;
		this.secondPanel = secondPanel;
		this.thirdPanel = thirdPanel;
		this.fourthPanel = fourthPanel;
	}

	/**
	 * Returns the live map, not a copy. Keys are group positions; values are the isExpanded flag
	 * last passed to getGroupView for that position.
	 */
	public HashMap<Integer, Boolean> getExpandedStates() {
		return expandedStates;
	}

	public void setExpandedStates(HashMap<Integer, Boolean> expandedStates) {
		this.expandedStates = expandedStates;
	}
	/**
	 * Returns the live list, so entries added by callers are used by the next getChildView. Each
	 * entry has the form group name + "--" + item, for example "A--x".
	 */
	public ArrayList<String> getSelectedItems() {
		return selectedItems;
	}
	public List<OrderGroup> getGroups() {
		return groups;
	}

	/**
	 * Replaces the groups without calling notifyDataSetChanged, so the list shows them only when
	 * something else triggers a redraw.
	 */
	public void setGroups(List<OrderGroup> groups) {
		this.groups = groups;
	}
	public void setSelectedItems(ArrayList<String> selectedItems) {
		this.selectedItems = selectedItems;
	}
	@Override
	public int getGroupCount() {
		return groups.size();
	}

	/**
	 * Pads the group's own item list in place to a multiple of three and returns the number of
	 * three-slot rows. For example, 4 items get two "" added, giving 6 items and 2 rows; 5 items
	 * get one ""; 6 items are left alone and also give 2 rows. getChildView reads three slots per
	 * row and relies on this padding having run for the group.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		if (groups.get(groupPosition).getItems().size() % 3 == 1) {
			groups.get(groupPosition).getItems().add("");
			groups.get(groupPosition).getItems().add("");
		} else if (groups.get(groupPosition).getItems().size() % 3 == 2) {
			groups.get(groupPosition).getItems().add("");
		}
		return groups.get(groupPosition).getItems().size() / 3;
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

	/**
	 * Group and child ids are plain positions, so they are declared unstable.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	// 视图缓存
	class OrderGroupHolder {
		TextView titleText;

		ImageView arrowImage;
	}

	/**
	 * When convertView is given, the holder stored in its tag is reused. The arrow uses
	 * ic_base_down when expanded and ic_base_up when collapsed. The flag is written to
	 * expandedStates under the group position on every draw, so the map reflects each group's last
	 * draw.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// 缓存优化 Start
		OrderGroupHolder groupHolder;
		View view = null;
		if (convertView == null) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.found_order_item1, null);
			groupHolder = new OrderGroupHolder();
			groupHolder.titleText = (TextView) view.findViewById(R.id.textView);
			groupHolder.arrowImage = (ImageView) view.findViewById(R.id.arrowI);
			view.setTag(groupHolder);
		} else {
			view = convertView;
			groupHolder = (OrderGroupHolder) view.getTag();
		}
		// 缓存优化 End

		groupHolder.titleText.setText(groups.get(groupPosition).getName());
		// 处理展开及关闭时的图标
		if (isExpanded) {
			groupHolder.arrowImage.setImageResource(R.drawable.ic_base_down);
		} else {
			groupHolder.arrowImage.setImageResource(R.drawable.ic_base_up);
		}
		// 记录打开的组
		expandedStates.put(groupPosition, isExpanded);
		return view;
	}

	// 视图缓存
	class OrderChildHolder {
		TextView firstText;
		TextView secondText;
		TextView thirdText;
		LinearLayout firstLayout;
		LinearLayout secondLayout;
		LinearLayout thirdLayout;
		ImageView firstImage;
		ImageView secondImage;
		ImageView thirdImage;
	}

	/**
	 * Binds one row of three slots. Each slot gets its text, a tag, black text and the unchecked
	 * image. An empty item, such as a padding string, keeps its place but its image is made
	 * invisible. A slot then turns grey with the checked image if its tag string is in
	 * selectedItems.
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, final ViewGroup parent) {
		// 缓存优化 Start
		OrderChildHolder childHolder;
		View view = null;
		if (convertView == null) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.found_order_item2, null);
			childHolder = new OrderChildHolder();
			childHolder.firstText = (TextView) view.findViewById(R.id.text1);
			childHolder.secondText = (TextView) view.findViewById(R.id.text2);
			childHolder.thirdText = (TextView) view.findViewById(R.id.text3);

			childHolder.firstImage = (ImageView) view.findViewById(R.id.image1);
			childHolder.secondImage = (ImageView) view.findViewById(R.id.image2);
			childHolder.thirdImage = (ImageView) view.findViewById(R.id.image3);

			childHolder.firstLayout = (LinearLayout) view
					.findViewById(R.id.layout1);
			childHolder.secondLayout = (LinearLayout) view
					.findViewById(R.id.layout2);
			childHolder.thirdLayout = (LinearLayout) view
					.findViewById(R.id.layout3);

			view.setTag(childHolder);
		} else {
			view = convertView;
			childHolder = (OrderChildHolder) view.getTag();
		}
		// 缓存优化 End

		childHolder.firstText.setText(groups.get(groupPosition).getItems().get(
				childPosition * 3 + 0));
		childHolder.secondText.setText(groups.get(groupPosition).getItems().get(
				childPosition * 3 + 1));
		childHolder.thirdText.setText(groups.get(groupPosition).getItems().get(
				childPosition * 3 + 2));

		// The tag is built the same way as the strings matched against selectedItems below: group
		// "A" and item "x" give "A--x", and a padding slot gives "A--".
		childHolder.firstText.setTag(groups.get(groupPosition).getName() + "--"
				+ groups.get(groupPosition).getItems().get(childPosition * 3 + 0));
		childHolder.secondText.setTag(groups.get(groupPosition).getName() + "--"
				+ groups.get(groupPosition).getItems().get(childPosition * 3 + 1));
		childHolder.thirdText.setTag(groups.get(groupPosition).getName() + "--"
				+ groups.get(groupPosition).getItems().get(childPosition * 3 + 2));

		// 设子项字体样色
		childHolder.firstText.setTextColor(Color.parseColor("#000000"));
		childHolder.secondText.setTextColor(Color.parseColor("#000000"));
		childHolder.thirdText.setTextColor(Color.parseColor("#000000"));

		// These defaults are set before the checks below because a recycled row may still show
		// another row's checked state. With an empty selectedItems the loops do not run, so the
		// defaults stay.
		childHolder.firstImage.setImageResource(R.drawable.ic_order_uncheck);
		childHolder.secondImage.setImageResource(R.drawable.ic_order_uncheck);
		childHolder.thirdImage.setImageResource(R.drawable.ic_order_uncheck);

		// 判断SPACE为空的
		if (TextUtils.isEmpty(groups.get(groupPosition).getItems().get(
				childPosition * 3 + 0))) {
			childHolder.firstImage.setVisibility(View.INVISIBLE);
		} else {
			childHolder.firstImage.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(groups.get(groupPosition).getItems().get(
				childPosition * 3 + 1))) {
			childHolder.secondImage.setVisibility(View.INVISIBLE);
		} else {
			childHolder.secondImage.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(groups.get(groupPosition).getItems().get(
				childPosition * 3 + 2))) {
			childHolder.thirdImage.setVisibility(View.INVISIBLE);
		} else {
			childHolder.thirdImage.setVisibility(View.VISIBLE);
		}
		// Each loop stops at the first equal entry, leaving the slot grey and checked. A
		// non-matching entry only resets the slot to the defaults, so the slot ends checked
		// exactly when some entry equals its tag string. For selectedItems ["A--y", "A--x"] and
		// slot "A--x", the first pass resets the slot and the second checks it.
		for (int i = 0; i < selectedItems.size(); i++) {
			String selectedValue = selectedItems.get(i);
			if (selectedValue.equals(groups.get(groupPosition).getName()
					+ "--"
					+ groups.get(groupPosition).getItems()
							.get(childPosition * 3 + 0))) {
				// 设子项字体样色
				childHolder.firstText.setTextColor(Color.parseColor("#cccccc"));
				childHolder.firstImage.setImageResource(R.drawable.ic_order_check);
				break;
			} else {
				// 设子项字体样色
				childHolder.firstText.setTextColor(Color.parseColor("#000000"));
				childHolder.firstImage.setImageResource(R.drawable.ic_order_uncheck);
			}
		}
		for (int i = 0; i < selectedItems.size(); i++) {
			String selectedValue = selectedItems.get(i);
			if (selectedValue.equals(groups.get(groupPosition).getName()
					+ "--"
					+ groups.get(groupPosition).getItems()
							.get(childPosition * 3 + 1))) {
				// 设子项字体样色
				childHolder.secondText.setTextColor(Color.parseColor("#cccccc"));
				childHolder.secondImage.setImageResource(R.drawable.ic_order_check);
				break;
			} else {
				// 设子项字体样色
				childHolder.secondText.setTextColor(Color.parseColor("#000000"));
				childHolder.secondImage.setImageResource(R.drawable.ic_order_uncheck);
			}
		}
		for (int i = 0; i < selectedItems.size(); i++) {
			String selectedValue = selectedItems.get(i);
			if (selectedValue.equals(groups.get(groupPosition).getName()
					+ "--"
					+ groups.get(groupPosition).getItems()
							.get(childPosition * 3 + 2))) {
				// 设子项字体样色
				childHolder.thirdText.setTextColor(Color.parseColor("#cccccc"));
				childHolder.thirdImage.setImageResource(R.drawable.ic_order_check);
				break;
			} else {
				// 设子项字体样色
				childHolder.thirdText.setTextColor(Color.parseColor("#000000"));
				childHolder.thirdImage.setImageResource(R.drawable.ic_order_uncheck);
			}
		}
		// 条目点击事件
		childHolder.firstLayout
				.setOnClickListener(new ProductPickClickListener(this
						));
		// Fresh listeners are attached on every bind, one per slot, and each is given this
		// adapter.
		childHolder.secondLayout
				.setOnClickListener(new ProductPickClickListener2(this
						));
		childHolder.thirdLayout
				.setOnClickListener(new ProductPickClickListener3(this
						));
		return view;
	}

	/***
	 * 执行购物车动画
	 */
	void animateToCart(TextView currentViewText) {
		// Both points are window coordinates, so their difference is the distance the copy
		// travels.
		int[] finalLocation = new int[] { 0, 0 };
		cartIcon.getLocationInWindow(finalLocation);

		int[] targetLocation = new int[] { 0, 0 };
		currentViewText.getLocationInWindow(targetLocation);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The copy starts at the text's window x and one text-height above its window y. These
		// values are used as margins inside rootLayout.
		params.leftMargin = targetLocation[0];
		params.topMargin = targetLocation[1] - currentViewText.getHeight();

		TextView shadow = new TextView(activity);
		shadow.setLayoutParams(params);
		shadow.setText(currentViewText.getText());
		shadow.setVisibility(TextView.VISIBLE);
		rootLayout.addView(shadow);

		// The five animations run together for 500 ms: the copy moves by the cart-minus-text
		// offset, shrinks to 0.4 scale and fades to 0.6 alpha. For a text at (50, 800) and a cart
		// at (600, 100), the copy moves 550 right and 700 up.
		com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
		set.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(shadow, "translationX",
				new float[] { (finalLocation[0] - targetLocation[0]) }), com.nineoldandroids.animation.ObjectAnimator.ofFloat(
				shadow, "translationY", new float[] { (finalLocation[1] - targetLocation[1]) }), com.nineoldandroids.animation.ObjectAnimator
				.ofFloat(shadow, "scaleX", new float[] { 0.4f }), com.nineoldandroids.animation.ObjectAnimator.ofFloat(shadow,
				"scaleY", new float[] { 0.4f }), com.nineoldandroids.animation.ObjectAnimator.ofFloat(shadow, "alpha",
				new float[] { 0.6f }));
		// The copy stays in rootLayout after this method returns; only this listener is handed a
		// reference to it.
		set.addListener(new ViewRemovingAnimatorListener(this,shadow));
		set.setDuration(500L).start();
	}


	/**
	 * Child rows are not selectable as list items; taps are handled by the per-slot layout
	 * listeners attached in getChildView.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/***
	 * 订阅数量超过五个弹出的对话框
	 */
	final void showLimitDialog() {
		// Because setCancelable(false) is set, back presses and outside touches do not close the
		// dialog; the user has to press one of its two buttons, whose listeners are given this
		// adapter.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("订阅产品超过五个,提交订阅后添加");
		builder.setPositiveButton("提交", new CloseDrawerDialogListener(this))
				.setNegativeButton("取消", new DismissDialogListener(this))
				.setCancelable(false);
		builder.create().show();
	}
}
