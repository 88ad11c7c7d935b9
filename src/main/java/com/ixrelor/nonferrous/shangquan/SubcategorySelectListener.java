/*
 * Handles a tap in the second-level category dialog by showing the row's classname and storing its
 * subcategory value as secondLevelId.
 */
package com.ixrelor.nonferrous.shangquan;

import android.content.DialogInterface;
import android.util.Log;

class SubcategorySelectListener implements DialogInterface.OnClickListener {

    final ShangxunPublishActivity activity;
    final String name;

    SubcategorySelectListener(ShangxunPublishActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.e("whitch", which + "");
        dialog.dismiss();
        activity.secondLevelEdit.setText(activity.secondLevelItems.get(which).get("classname").toString());
        activity.secondLevelId = activity.secondLevelItems.get(which).get("subcategory")
                .toString();
        // Only a classname other than the one shown before the dialog opened triggers loadPattern,
        // with both ids already updated above.
        if (!name.equalsIgnoreCase(
                activity.secondLevelItems.get(which).get("classname").toString())) {
            activity.loadPattern(activity.firstLevelId, activity.secondLevelId);
        }
    }
}
