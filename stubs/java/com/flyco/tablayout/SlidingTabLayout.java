// Stand-in for FlycoTabLayout's com.flyco.tablayout.SlidingTabLayout (not served by any registry): a tab row bound to a ViewPager.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per pager page, titled with the adapter's page titles. A tap selects the page; paging
 * moves the underline indicator. The indicator width is given in dp.
 */
public class SlidingTabLayout extends HorizontalScrollView {
	/**
	 * Fixed colours, and the fixed 15sp text size below, stand in for the styling FlycoTabLayout
	 * reads from its tl_ XML attributes, which this stub ignores.
	 */
	private static final int SELECTED_COLOR = Color.parseColor("#d81e06");
	private static final int NORMAL_COLOR = Color.parseColor("#666666");

	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private int currentTab;
	private float indicatorWidthDp = -1;
	private final float indicatorHeightPx;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorPaint.setColor(SELECTED_COLOR);
		indicatorHeightPx = dp(2);
	}

	public void setViewPager(ViewPager vp) {
		if (vp == null || vp.getAdapter() == null) {
			throw new IllegalStateException("ViewPager or its adapter can not be null");
		}
		viewPager = vp;
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		buildTabs();
	}

	private void buildTabs() {
		tabsContainer.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			CharSequence title = adapter.getPageTitle(i);
			TextView tab = new TextView(getContext());
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		selectTab(viewPager.getCurrentItem());
	}

	public void setCurrentTab(int position) {
		currentTab = position;
		if (viewPager != null) {
			viewPager.setCurrentItem(position);
		}
		selectTab(position);
	}

	public void setIndicatorWidth(float widthDp) {
		indicatorWidthDp = widthDp;
		invalidate();
	}

	private void selectTab(int position) {
		currentTab = position;
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = tabsContainer.getChildAt(currentTab);
		if (tab == null) {
			return;
		}
		float left = tab.getLeft();
		float right = tab.getRight();
		if (indicatorWidthDp >= 0) {
			float w = Math.min(dp(indicatorWidthDp), right - left);
			left = left + (right - left - w) / 2;
			right = left + w;
		}
		canvas.drawRect(left, getHeight() - indicatorHeightPx, right, getHeight(), indicatorPaint);
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}
}
