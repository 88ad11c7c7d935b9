/*
 * Dialog button action that wipes the stored login data, which also closes the current dialog, and
 * then finishes the fragment's host activity.
 */
package com.meltalia.integral.mymodule.app2.giftlist;

import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class LogoutClickListener implements View.OnClickListener {
	final GiftListResponseListener parent;

	LogoutClickListener(GiftListResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		PreferencesUtils.clearUserData(parent.fragment.getActivity());
		parent.fragment.getActivity().finish();
	}
}
