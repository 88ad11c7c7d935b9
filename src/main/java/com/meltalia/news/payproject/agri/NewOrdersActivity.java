/*
 * Hosts a two-page order list: a ViewPager backed by OrdersPagerAdapter, with a RadioGroup above
 * it acting as tabs. The "flag" extra tints the header and is passed to both fragments. The pager
 * opens on page 1, and when a started activity returns RESULT_OK it jumps to page 0 and reloads
 * both fragments. The back image, help text, tab changes and page changes are each handled by a
 * listener class that receives this activity.
 */
package com.meltalia.news.payproject.agri;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltalia.news.payproject.agri.PayResources.PayIds;
import com.meltalia.news.payproject.agri.PayResources.PayLayouts;
import com.meltalia.news.payproject.agri.common.ApiResponseHandler;
import com.meltalia.news.payproject.agri.order.HistoryFragment;
import com.meltalia.news.payproject.agri.order.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class NewOrdersActivity extends BaseActivity implements
		ApiResponseHandler.ResponseCallback {
	ViewPager viewPager;
	HistoryFragment pendingFragment;
	OrderListFragment historyFragment;
	/**
	 * Index 0 holds pendingFragment and index 1 holds historyFragment; both are created once in
	 * initViews.
	 */
	public List<Fragment> fragments;
	// flag
	private String flag = "";
	private ApiResponseHandler.ResponseCallback callback;
	// order list tab
	private RadioGroup payRadioGroup = null;
	RadioButton leftRadio = null;
	RadioButton rightRadio = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(PayLayouts.layout_pay_new_orders);
		// getExtras() must not be null, so the starting intent has to carry a bundle with the
		// flag.
		flag = getIntent().getExtras().getString("flag");
		initViews();
	}

	private void initViews() {
		int color = Color.parseColor("");// title颜色
		if ("metal".equals(flag)) {
		} else if ("sms".equals(flag)) {
			color = Color.parseColor("");// 背景颜色
			TextView titleTextView = (TextView) findViewById(PayIds.titleText);
			titleTextView
					.setTextColor(Color.parseColor(""));// 标题颜色
		} else if ("agri".equals(flag)) {
			color = Color.parseColor("");
		} else if ("chem".equals(flag)) {
			color = Color.parseColor("");
		}
		findViewById(PayIds.topLayout).setBackgroundColor(color);
		findViewById(PayIds.backImage).setOnClickListener(
				new CloseOrdersListener(this));
		findViewById(PayIds.helpText).setOnClickListener(
				new RefreshOrdersListener(this));
		// order list tab
		payRadioGroup = (RadioGroup) findViewById(PayIds.payRadioGroup);
		payRadioGroup
				.setOnCheckedChangeListener(new OrderTabCheckListener(this));
		leftRadio = (RadioButton) findViewById(PayIds.leftRadioButton);
		rightRadio = (RadioButton) findViewById(PayIds.rightRadioButton);
		// fragment
		fragments = new ArrayList<Fragment>();
		pendingFragment = HistoryFragment.newInstance(flag);
		fragments.add(pendingFragment);
		historyFragment = OrderListFragment.newInstance(flag);
		fragments.add(historyFragment);
		// viewpager
		viewPager = (ViewPager) findViewById(PayIds.viewPager);
		// The fragments list is filled before the adapter is set, so the pager has both pages from
		// the start.
		viewPager.setAdapter(new OrdersPagerAdapter(this,
				getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new OrdersPageChangeListener(
				this));
		try {
			// Starts on the second page, the OrderListFragment; any exception is swallowed and the
			// pager stays where it was.
			viewPager.setCurrentItem(1);
		} catch (Exception e) {
			// intercept
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any request code counts when the result is RESULT_OK; errors while switching pages or
		// reloading are swallowed.
		if (resultCode == RESULT_OK) {
			try {
				viewPager.setCurrentItem(0);
				pendingFragment.reload();
				historyFragment.refresh();
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Passes the flag on, so HelpActivity tints its top bar from it.
	 */
	final void openHelp() {
		Intent intent = new Intent(this, HelpActivity.class);
		intent.putExtra("flag", flag);
		startActivity(intent);
	}

	/**
	 * Request start and finish are ignored here, so no progress indicator is shown.
	 */
	@Override
	public void onRequestStart() {
	}

	@Override
	public void onFinish() {
	}

}
