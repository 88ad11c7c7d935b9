/*
 * Shows a two-page swipeable screen under a sliding tab strip. Page 0 is a news-by-date fragment
 * and page 1 is a price fragment; both are built once in initViews and kept in TabPagerAdapter's
 * list. The tab strip is bound to the pager and takes its titles from the adapter. The title bar's
 * back image finishes the activity through BackClickListener.
 */
package com.ixrelor.nonferrous.activity.macro;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.newsfeed.MacroPriceFragment;
import com.ixrelor.nonferrous.newsfeed.NewsByDateFragment;
import com.ixrelor.nonferrous.view.CustomTitleBar;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MacroLettersActivity extends BaseActivity {

	private SlidingTabLayout tabLayout = null;
	private ViewPager viewPager = null;
	private TabPagerAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marco_letters);
		initViews();
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected String getPageTitle() {
		return "行业速览";
	}

	private void initViews() {
		((CustomTitleBar) findViewById(R.id.titleBar))
				.setLeftImageOnClickListener(new BackClickListener(this));
		tabLayout = (SlidingTabLayout) findViewById(R.id.tablayout);
		viewPager = (ViewPager) findViewById(R.id.currentViewPager);
		adapter = new TabPagerAdapter(getSupportFragmentManager());
		// The order of these calls sets each page's index, and getPageTitle maps that index to a
		// title: 0 for this page, 1 for the next.
		adapter.addFragment(NewsByDateFragment.newInstance(null));
		adapter.addFragment(MacroPriceFragment.newInstance("10951"));

		viewPager.setAdapter(adapter);
		// The tab layout builds its tabs from the pager's adapter, so this call has to come after
		// setAdapter.
		tabLayout.setViewPager(viewPager);

		tabLayout.setCurrentTab(0);
		// The value passed is half the screen width in pixels run through dpToPx. For example, a
		// width of 1080 on a density-3.0 screen gives 540 / 3.0 + 0.5 = 180.5.
		tabLayout.setIndicatorWidth(dpToPx(
				this,
				(int) (getWindowManager().getDefaultDisplay().getWidth()) / 2));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}

	/**
	 * getItem and getCount read the fragments list directly by index. FragmentStatePagerAdapter
	 * may destroy off-screen pages and restore their saved state later.
	 */
	public class TabPagerAdapter extends FragmentStatePagerAdapter {

		public final List<Fragment> fragments = new ArrayList<>();

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public void addFragment(Fragment fragment) {
			fragments.add(fragment);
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

		@Override
		public int getItemPosition(Object object) {
			return -2; // POSITION_NONE，强制刷新
		};

		@Override
		public CharSequence getPageTitle(int position) {
			// Any position other than 0 gets the macro title.
			return position == 0 ? getResources().getString(
					R.string.letters_title_text) : getResources().getString(
					R.string.macro_title_text);
		}

	}
	
	/**
	 * Divides the input by the display density and adds 0.5. With density 2.0, an input of 400
	 * returns 200.5.
	 */
	public static float dpToPx(Context c, float px) {
		final float scale = c.getResources().getDisplayMetrics().density;
		return px / scale + 0.5F;
	}
}
