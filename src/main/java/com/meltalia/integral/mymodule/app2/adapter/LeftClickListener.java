/*
 * Click handler for the left cell of a gift row. If the user is not logged in, it sends a local
 * broadcast with the login action and opens nothing. Otherwise it starts the exchange screen
 * chosen by the item type and passes the item id as the giftId extra. The adapter's context comes
 * from a FragmentActivity, so starting an activity needs no new-task flag.
 */
package com.meltalia.integral.mymodule.app2.adapter;

import android.content.Intent;
import android.view.View;

import com.meltalia.integral.mymodule.app2.exchange.ExchangeCrashActivity;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeInfoActivity;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeObjectActivity;
import com.meltalia.integral.mymodule.app2.util.IntentUtils;
import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class LeftClickListener implements View.OnClickListener {
    final GoodsGridAdapter adapter;
    final String type;
    final String giftId;

    LeftClickListener(GoodsGridAdapter adapter, String type, String giftId) {

        this.adapter = adapter;
        this.type = type;
        this.giftId = giftId;
    }

    @Override
    public void onClick(View v) {
        if (!PreferencesUtils.isLoggedIn(adapter.context)){
            IntentUtils.sendLocalBroadcast(adapter.context, "com.meltalia.integral.login");
        }else{
            Intent intent = new Intent();
            // The type picks the screen from sw, xj or zx; any other type opens
            // no screen.
            if ("sw".equals(type)) {
                intent.setClass(adapter.context, ExchangeObjectActivity.class);
            } else if ("xj".equals(type)) {
                intent.setClass(adapter.context, ExchangeCrashActivity.class);
            } else if ("zx".equals(type)) {
                intent.setClass(adapter.context, ExchangeInfoActivity.class);
            } else {
                return;
            }
            // Sent as a String extra, because getView converted the id to text.
            intent.putExtra("giftId", giftId);
            adapter.context.startActivity(intent);
        }

    }
}
