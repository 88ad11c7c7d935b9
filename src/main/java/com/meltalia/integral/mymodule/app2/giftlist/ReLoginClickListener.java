/*
 * Dialog button action that wipes the stored login data, sends the LOGIN_ACTION local broadcast
 * and finishes the host activity. The broadcast goes out before finish, while the activity is
 * still usable as its context.
 */
package com.meltalia.integral.mymodule.app2.giftlist;

import android.view.View;

import com.meltalia.integral.mymodule.app2.util.Constants;
import com.meltalia.integral.mymodule.app2.util.IntentUtils;
import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class ReLoginClickListener implements View.OnClickListener {
	final GiftListResponseListener parent;

	ReLoginClickListener(GiftListResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		PreferencesUtils.clearUserData(parent.fragment.getActivity());
		IntentUtils.sendLocalBroadcast(parent.fragment.getActivity(), Constants.LOGIN_ACTION);
		parent.fragment.getActivity().finish();
	}
}
