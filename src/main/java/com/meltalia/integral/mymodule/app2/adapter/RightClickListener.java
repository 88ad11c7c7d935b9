/*
 * Click handler for the right cell of a gift row. Unlike LeftClickListener, it first reads the
 * right title inside the clicked layout. An empty trimmed title, as on the blank item
 * GoodsGridAdapter adds to an odd-length list, makes the click do nothing. For a real item it
 * either sends the login broadcast or opens the exchange screen for the item type with the giftId
 * extra.
 */
package com.meltalia.integral.mymodule.app2.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltalia.integral.mymodule.app2.R;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeCrashActivity;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeInfoActivity;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeObjectActivity;
import com.meltalia.integral.mymodule.app2.util.IntentUtils;
import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class RightClickListener implements View.OnClickListener {
    final GoodsGridAdapter adapter;
    final String type;
    final String giftId;

    RightClickListener(GoodsGridAdapter adapter, String type, String giftId) {

        this.adapter = adapter;
        this.type = type;
        this.giftId = giftId;
    }

    @Override
    public void onClick(View v) {
        // findViewById searches the clicked layout and its children, so the title view must sit
        // inside that layout or this line throws.
        String rightTitle = ((TextView) v.findViewById(R.id.rightTitleTV)).getText().toString().trim();
        if (!TextUtils.isEmpty(rightTitle)) {
                if (!PreferencesUtils.isLoggedIn(adapter.context)){
                    IntentUtils.sendLocalBroadcast(adapter.context, "com.meltalia.integral.login");
                }else{
                    Intent intent = new Intent();
                    // The types sw, xj and zx pick ExchangeObjectActivity, ExchangeCrashActivity
                    // and ExchangeInfoActivity. Any other type returns without starting anything.
                    if ("sw".equals(type)) {
                        intent.setClass(adapter.context, ExchangeObjectActivity.class);
                    } else if ("xj".equals(type)) {
                        intent.setClass(adapter.context, ExchangeCrashActivity.class);
                    } else if ("zx".equals(type)) {
                        intent.setClass(adapter.context, ExchangeInfoActivity.class);
                    } else {
                        return;
                    }
                    intent.putExtra("giftId", giftId);
                    adapter.context.startActivity(intent);
            }
        }
    }
}
