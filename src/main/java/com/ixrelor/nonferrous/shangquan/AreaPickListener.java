/*
 * Handles a tap in the province list dialog by copying the chosen province's Name, Lft and Rgt
 * into the publish activity, and clears the city choice when the province changes.
 */
package com.ixrelor.nonferrous.shangquan;

import android.content.DialogInterface;

import com.ixrelor.nonferrous.R;

class AreaPickListener implements DialogInterface.OnClickListener {

    final ShangxunPublishActivity activity;
    /**
     * Province name shown before the dialog opened. It is compared case-insensitively with the
     * pick, so choosing the same province again keeps the current city.
     */
    final String name;

    AreaPickListener(ShangxunPublishActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        String province = activity.provinces.get(which).get("Name").toString();
        activity.provinceEdit.setText(province);
        activity.provinceId = activity.provinces.get(which).get("Lft").toString();
        activity.cityId = activity.provinces.get(which).get("Rgt").toString();
        if (!name.equalsIgnoreCase(province)) {
            activity.cityEdit.setText(R.string.select_str);
            activity.areaId = null;
            activity.cityName = null;
        }
    }
}
