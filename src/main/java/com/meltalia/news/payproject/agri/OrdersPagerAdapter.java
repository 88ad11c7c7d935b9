package com.meltalia.news.payproject.agri;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ah;

/**
 * Serves the pages from act.fragments. a returns the fragment at the given index, b returns the
 * list size, and c returns no title.
 */
class OrdersPagerAdapter extends ah {

	final NewOrdersActivity act;

	OrdersPagerAdapter(NewOrdersActivity newOrdersActivity, FragmentManager supportFragmentManager) {
		super(supportFragmentManager);
		act = newOrdersActivity;
	}

	@Override
	public Fragment a(int arg0) {
		return act.fragments.get(arg0);
	}

	@Override
	public int b() {
		return act.fragments.size();
	}

	@Override
	public CharSequence c(int position) {
		return null;
	}

}
