/*
 * Shows statistics news as a scrolling strip of radio-button tabs over a pager of NewsListFragment
 * pages, for one of two categories picked from a popup under the title. onCreate binds the views,
 * then loadStatistics(0) clears the tabs, adds a fixed first tab and requests the category's
 * column list. ColumnResponseListener turns the reply into further addCategoryTab calls. Button i
 * and fragment i are added together, and the listeners in this package rely on those indexes
 * matching.
 */
package com.ixrelor.nonferrous.activity.statistics;

import com.android.volley.Request;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.adapter.SmsMenuAdapter;
import com.ixrelor.nonferrous.statistics.news.NewsListFragment;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.view.StatisticsViewPager;

import java.util.ArrayList;
import java.util.List;

public class StatisticsActivity extends BaseActivity {
	RadioGroup navigationGroup = null;
	StatisticsViewPager viewPager = null;
	private StatisticsPagerAdapter pagerAdapter = null;
	PopupWindow popupWindow = null;
	private TextView titleView = null;
	private PriorityRequest columnRequest = null;

	/**
	 * Pager adapter backed by a plain list; addCategoryTab appends fragments to it and
	 * loadStatistics empties it.
	 */
	public class StatisticsPagerAdapter extends FragmentStatePagerAdapter {
		public final List<Fragment> fragments = new ArrayList<Fragment>();

		public StatisticsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public void addFragment(Fragment f) {
			fragments.add(f);
		}

		public void clearFragments() {
			fragments.clear();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		/**
		 * POSITION_NONE makes the pager drop and re-fetch every page on notifyDataSetChanged, so
		 * clearing and re-adding the list replaces pages already shown instead of keeping stale
		 * fragments.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics);

		initViews();
		loadStatistics(0);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected String getPageTitle() {
		return "\u6570\u636e\u7edf\u8ba1";
	}

	/**
	 * Must run before loadStatistics, which uses navigationGroup and pagerAdapter.
	 */
	private void initViews() {
		titleView = (TextView) this.findViewById(R.id.titleTextView);
		titleView.setOnClickListener(new TitleClickListener(this));

		viewPager = (StatisticsViewPager) this
				.findViewById(R.id.currentViewPager);
		pagerAdapter = new StatisticsPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		navigationGroup = (RadioGroup) this
				.findViewById(R.id.navigationRadiogroup);
		navigationGroup.setOnCheckedChangeListener(new NavCheckedListener(this));
		findViewById(R.id.backImageView).setOnClickListener(
				new BackClickListener(this));
	}

	/**
	 * Builds a new full-screen popup on each call with two fixed entries; the adapter also
	 * receives the current title, trimmed.
	 */
	void showCategoryPopup(final View v) {
		ArrayList<String> stringList = new ArrayList<String>();
		stringList.add("\u94a2\u94c1\u7f51");
		stringList.add("\u6709\u8272\u91d1\u5c5e\u7f51");
		View smsMenuView = LayoutInflater.from(StatisticsActivity.this).inflate(
				R.layout.menupopwindow, null);
		ListView menuList = (ListView) smsMenuView
				.findViewById(R.id.menuList);
		menuList.setAdapter(new SmsMenuAdapter(stringList, this, titleView
				.getText().toString().trim()));
		menuList
				.setOnItemClickListener(new MenuItemClickListener(
						StatisticsActivity.this, stringList));

		smsMenuView.findViewById(R.id.menupopwindow).setOnClickListener(
				new PopupDismissListener(this));
		WindowManager wm = (WindowManager) StatisticsActivity.this
				.getSystemService(Context.WINDOW_SERVICE);

		popupWindow = new PopupWindow(smsMenuView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// A background drawable together with outside-touchable lets touches outside the list
		// close the popup.
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.showAsDropDown(v);
		popupWindow.update();
	}

	/**
	 * Rebuilds the tab list for a category: position selects both the request's cmd value and the
	 * argument of the fixed first tab's fragment, e.g. 1 gives newInstance(2) and cmd=1.
	 */
	void loadStatistics(int position) {
		// When offline, the current tabs stay and the error layout retries with the same position.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
			showErrorLayout(findViewById(R.id.errorContainer), new RetryListener(this, position), 3);
			return;
		}
		findViewById(R.id.errorContainer).setVisibility(View.GONE);
		// Cancelling the previous column request keeps a late reply for the old category from
		// adding tabs to the new list.
		if (columnRequest != null) {
			columnRequest.cancel();
		}
		if (navigationGroup.getChildCount() != 0) {
			navigationGroup.removeAllViews();
		}
		// Notifying right after the clear lets the pager drop the old pages before new tabs
		// arrive.
		if (pagerAdapter.getCount() != 0) {
			pagerAdapter.clearFragments();
			pagerAdapter.notifyDataSetChanged();
		}
		addCategoryTab(
				NewsListFragment
						.newInstance(position == 0 ? 1 : 2),
				"\u5168\u90e8");
		String url = String.format("http://mapi.metalinfo.example/nm/2/info/tjcolumnlist?cmd=%s", position);
		// 0: GET
		PriorityRequest request = new PriorityRequest(Request.Method.GET, url, new ColumnResponseListener(this), new ColumnErrorListener(this));
		columnRequest = request;
		((InitApp) getApplication()).addDefaultRequest(request);
	}

	/**
	 * Appends a tab button and its fragment as a pair so button index and page index stay equal,
	 * then checks the first button; when that changes the check, NavCheckedListener shows page 0.
	 */
	void addCategoryTab(NewsListFragment newsListFragment, String name) {
		RadioButton btn = (RadioButton) getLayoutInflater().inflate(
				R.layout.radio_statistics_style, null);
		btn.setText(name);
		navigationGroup.addView(btn);
		pagerAdapter.addFragment(newsListFragment);
		pagerAdapter.notifyDataSetChanged();

		((RadioButton) navigationGroup.getChildAt(0)).setChecked(true);
	}
}
