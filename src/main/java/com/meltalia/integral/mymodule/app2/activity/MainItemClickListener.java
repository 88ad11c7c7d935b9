/*
 * Opens the exchange screen for a tapped banner item. A logged-out user gets a local login
 * broadcast instead. Otherwise, the item's type selects one of three exchange activities, and its
 * id is passed as the giftId extra.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.content.Intent;
import android.view.View;

import com.meltalia.integral.mymodule.app2.exchange.ExchangeCrashActivity;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeInfoActivity;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeObjectActivity;
import com.meltalia.integral.mymodule.app2.util.IntentUtils;
import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class MainItemClickListener  implements View.OnClickListener {
	final MainDataResponseListener parent;
	final String type;
	final String id;


	MainItemClickListener(MainDataResponseListener off, String type, String id) {
		this.parent = off;
		this.type = type;
		this.id = id;
	}

	@Override
	public void onClick(View v) {
		// For a logged-out user nothing else happens, and the stored type and id go unused.
		if (!PreferencesUtils.isLoggedIn(parent.activity)) {
			IntentUtils.sendLocalBroadcast(parent.activity,
					"com.meltalia.integral.login");
			return;
		}
		Intent intent = new Intent();
		// type "sw", "xj" or "zx" picks the exchange screen; any other type opens no screen.
		if ("sw".equals(type)) {
			intent.setClass(parent.activity, ExchangeObjectActivity.class);
		} else if ("xj".equals(type)) {
			intent.setClass(parent.activity, ExchangeCrashActivity.class);
		} else if ("zx".equals(type)) {
			intent.setClass(parent.activity, ExchangeInfoActivity.class);
		} else {
			return;
		}
		// The id is passed on as the string taken from the server response, without conversion.
		intent.putExtra("giftId", id);
		parent.activity.startActivity(intent);
	}
}
