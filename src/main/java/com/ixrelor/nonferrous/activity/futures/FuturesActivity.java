/*
 * Futures screen built around a four-page view pager: a quotation page and three
 * FuturesOtherFragment pages that differ only in the category ID passed to newInstance. onCreate
 * sets the layout, then wires the title bar back button and the pager, and each of the four tab
 * views jumps to one page. TabFragmentAdapter tracks the fragment currently instantiated at each
 * position, so getFragment(int) returns only live pages.
 */
package com.ixrelor.nonferrous.activity.futures;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.fragment.BaseFragment2;
import com.ixrelor.nonferrous.futures.news.FuturesOtherFragment;
import com.ixrelor.nonferrous.futures.news.QuotationFragment;
import com.ixrelor.nonferrous.view.CustomTitleBar;
import com.ixrelor.nonferrous.view.CustomViewPager;

public class FuturesActivity extends BaseActivity {

	/**
	 * Package-visible so the tab click listeners can call setCurrentItem on it.
	 */
	CustomViewPager viewPager;
	public FuturesPagerAdapter pagerAdapter;
	private CustomTitleBar titleBar;

	/**
	 * Category IDs for the FuturesOtherFragment pages at positions 1 to 3 in
	 * FuturesPagerAdapter.getItem(int).
	 */
	private static final String INFORMATION_CATEGORY_ID = "10880";
	private static final String ANALYSIS_CATEGORY_ID = "10879";
	private static final String MECHANISM_CATEGORY_ID = "10881";
	private FragmentManager fragmentManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView must run before initTitleBar and initViewPager, since both look up views
		// by ID.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_futures);
		initTitleBar();
		initViewPager();
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected String getPageTitle() {
		return "期货";
	}

	private void initTitleBar() {
		titleBar = (CustomTitleBar) findViewById(R.id.loginTitleBar);
		titleBar.setLeftImageOnClickListener(new BackClickListener(this));
	}

	private void initViewPager() {
		viewPager = (CustomViewPager) findViewById(R.id.masterViewPager);
		fragmentManager = getSupportFragmentManager();
		pagerAdapter = new FuturesPagerAdapter(fragmentManager);
		// A limit of 4 pages on each side covers all four pages, so switching tabs keeps every
		// fragment alive in normal use.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setAdapter(pagerAdapter);
		// The tab views map to pages 0 to 3 in the same order as FuturesPagerAdapter.getItem(int).
		findViewById(R.id.quotationTab).setOnClickListener(
				new QuotationTabClickListener(this));
		findViewById(R.id.informationTab).setOnClickListener(
				new InformationTabClickListener(this));
		findViewById(R.id.analysisTab).setOnClickListener(
				new AnalysisTabClickListener(this));
		findViewById(R.id.mechanismTab).setOnClickListener(
				new MechanismTabClickListener(this));
	}

	/**
	 * Maps positions 0 to 3 to new fragments. FragmentStatePagerAdapter calls getItem only when it
	 * holds no live fragment for that position.
	 */
	public class FuturesPagerAdapter extends TabFragmentAdapter {

		public FuturesPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Only positions 0 to 3 are handled. Any other position returns null, so getCount() must stay
			// at 4.
			BaseFragment2 fragment = null;
			if (position == 0) {
				fragment = new QuotationFragment();
			} else if (position == 1) {
				new FuturesOtherFragment();
				fragment = FuturesOtherFragment.newInstance(INFORMATION_CATEGORY_ID);
			} else if (position == 2) {
				new FuturesOtherFragment();
				fragment = FuturesOtherFragment.newInstance(ANALYSIS_CATEGORY_ID);
			} else if (position == 3) {
				new FuturesOtherFragment();
				fragment = FuturesOtherFragment.newInstance(MECHANISM_CATEGORY_ID);
			}
			
			return fragment;
		}

		@Override
		public int getCount() {
			return 4;
		}

		// Forces pages to be recreated on every data set change
		@Override
		public int getItemPosition(Object object) {
			// -2 equals PagerAdapter.POSITION_NONE, so after notifyDataSetChanged each page is
			// destroyed and getItem runs again, which also clears the page's entry in the
			// fragments map.
			return -2;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Delegates to TabFragmentAdapter.destroyItem, which drops the position from the
			// fragments map before the state adapter saves and removes the fragment.
			super.destroyItem(container, position, object);
		}

	}

	public abstract class TabFragmentAdapter extends FragmentStatePagerAdapter {
		/**
		 * Filled in instantiateItem and emptied in destroyItem, so it holds at most getCount()
		 * entries.
		 */
		private SparseArray<Fragment> fragments = new SparseArray<Fragment>();

		public TabFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// super.instantiateItem returns either the existing fragment for the position or a new
			// one from getItem, so the map entry is refreshed either way.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			fragments.put(position, fragment);
			return fragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			fragments.remove(position);
			super.destroyItem(container, position, object);
		}

		/**
		 * Returns null for a position that has not been instantiated or has been destroyed.
		 */
		public Fragment getFragment(int pos) {
			return fragments.get(pos);
		}

	}

}
