/*
 * Click handler that reloads items for the fragment's current type, passing null as the second
 * argument.
 */
package com.meltalia.integral.mymodule.app2.giftlist;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final IntegralListFragment fragment;

	RefreshClickListener(IntegralListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadItems(fragment.type, null);
	}
}
