/*
 * Handles a tap in the city list dialog: it writes the city's Name to the city field and its Lft
 * and Rgt into areaId and cityName, the same pair LoadInfoResponseListener fills when an entry is
 * edited.
 */
package com.ixrelor.nonferrous.shangquan;

import android.content.DialogInterface;

class AreaSelectListener implements DialogInterface.OnClickListener {

    final ShangxunPublishActivity activity;

    AreaSelectListener(ShangxunPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        activity.cityEdit.setText(activity.cities.get(which).get("Name").toString());
        activity.areaId = activity.cities.get(which).get("Lft").toString();
        activity.cityName = activity.cities.get(which).get("Rgt").toString();
    }
}
