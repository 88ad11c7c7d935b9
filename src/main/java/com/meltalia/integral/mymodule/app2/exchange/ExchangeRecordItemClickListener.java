/*
 * List item handler that opens the result screen matching the tapped record's type and passes the
 * type and exchange id to it. It then finishes the record list.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltalia.integral.mymodule.app2.model.ScoreItemInfo;

class ExchangeRecordItemClickListener implements AdapterView.OnItemClickListener {
    private final ExchangeRecordActivity activity;

    ExchangeRecordItemClickListener(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ScoreItemInfo item = (ScoreItemInfo) parent.getItemAtPosition(position);

        Intent intent = new Intent();
        // Only the types sw, xj and zx map to a screen; any other type, including an empty one,
        // makes the tap do nothing.
        if ("sw".equals(item.getType())) {
            intent.setClass(activity, ExchangeObjectResultActivity.class);
        } else if ("xj".equals(item.getType())) {
            intent.setClass(activity, ExchangeCrashResultActivity.class);
        } else if ("zx".equals(item.getType())) {
            intent.setClass(activity, ExchangeInfoResultActivity.class);
        } else {
            return;
        }

        intent.putExtra("type", item.getType());
        // The int id is sent as a string, so a record with id 42 arrives as "42" under
        // exchange_id.
        intent.putExtra("exchange_id", item.getId() + "");
        activity.startActivity(intent);
        // Finishing removes the record list from the back stack, so Back from the result screen
        // does not return to it.
        activity.finish();
    }
}
