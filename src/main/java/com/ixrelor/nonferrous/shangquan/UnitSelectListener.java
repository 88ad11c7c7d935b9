/*
 * Puts the unit_array entry at the tapped row index into the price unit field, the same field
 * LoadInfoResponseListener fills from a loaded entry.
 */
package com.ixrelor.nonferrous.shangquan;

import android.content.DialogInterface;

import com.ixrelor.nonferrous.R;

class UnitSelectListener implements DialogInterface.OnClickListener {

    final ShangxunPublishActivity activity;

    UnitSelectListener(ShangxunPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.priceUnitEdit
                .setText(activity.getResources().getStringArray(R.array.unit_array)[which]);
    }
}
