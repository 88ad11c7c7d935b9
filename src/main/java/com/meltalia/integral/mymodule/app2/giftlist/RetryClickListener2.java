/*
 * Retry button for the gift-list error view; it asks the owning fragment to reload all items with
 * a null argument.
 */
package com.meltalia.integral.mymodule.app2.giftlist;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
	final GiftListErrorListener parent;
	RetryClickListener2(GiftListErrorListener parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(View v) {
		parent.fragment.loadAllItems(null);
	}
}
