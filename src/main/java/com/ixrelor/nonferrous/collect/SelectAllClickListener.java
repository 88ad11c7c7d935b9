/*
 * Click handler on the delete bar in edit mode: it flips allSelected, then applySelectAll selects
 * every loaded row or clears the selection.
 */
package com.ixrelor.nonferrous.collect;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
	final CollectFragment fragment;

	SelectAllClickListener(CollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.allSelected = !fragment.allSelected;
		fragment.applySelectAll();
	}
}
