/*
 * Handles a tap on one banner gift, after checking the login state. The gift's type and id are
 * fixed when the banner is built. A logged-out user triggers the login local broadcast. A
 * logged-in user gets an activity started from the fragment, with the gift id in the "giftId"
 * extra.
 */
package com.meltalia.integral.mymodule.app2.giftlist;

import android.content.Intent;
import android.view.View;

import com.meltalia.integral.mymodule.app2.exchange.ExchangeCrashActivity;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeInfoActivity;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeObjectActivity;
import com.meltalia.integral.mymodule.app2.util.IntentUtils;
import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class ExchangeClickListener implements View.OnClickListener {
    final String type;
    final String giftId;
    final IntegralListFragment fragment;

    ExchangeClickListener(IntegralListFragment fragment, String type, String giftId) {
        this.fragment = fragment;
        this.type = type;
        this.giftId = giftId;

    }

    public void onClick(View view) {
        if(!PreferencesUtils.isLoggedIn(fragment.getActivity()))
        {
            // A logged-out tap opens no exchange screen; only this broadcast is sent.
            IntentUtils.sendLocalBroadcast(fragment.getActivity(), "com.meltalia.integral.login");
        } else
        {
            Intent intent = new Intent();
            // sw, xj and zx each pick their own exchange screen. Any other type opens no screen.
            if("sw".equals(type))
                intent.setClass(fragment.getActivity(), ExchangeObjectActivity.class);
            else
            if("xj".equals(type))
                intent.setClass(fragment.getActivity(), ExchangeCrashActivity.class);
            else
            if("zx".equals(type))
                intent.setClass(fragment.getActivity(), ExchangeInfoActivity.class);
            else
                return;
            intent.putExtra("giftId", giftId);
            fragment.startActivity(intent);
        }
    }
}
