package com.meltalia.news.payproject.agri;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Serves the pages from act.fragments. getItem returns the fragment at the given index, getCount
 * returns the list size, and getPageTitle returns no title.
 */
class OrdersPagerAdapter extends FragmentPagerAdapter {

	final NewOrdersActivity act;

	OrdersPagerAdapter(NewOrdersActivity newOrdersActivity, FragmentManager supportFragmentManager) {
		super(supportFragmentManager);
		act = newOrdersActivity;
	}

	@Override
	public Fragment getItem(int position) {
		return act.fragments.get(position);
	}

	@Override
	public int getCount() {
		return act.fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return null;
	}

}
