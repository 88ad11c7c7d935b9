/*
 * Handles a tap in the first-level category dialog by showing the row's classname and storing its
 * category value as firstLevelId.
 */
package com.ixrelor.nonferrous.shangquan;

import android.content.DialogInterface;
import android.util.Log;

import com.ixrelor.nonferrous.R;

class CategorySelectListener implements DialogInterface.OnClickListener {

    final ShangxunPublishActivity activity;
    /**
     * Classname shown before the dialog opened.
     */
    final String name;

    CategorySelectListener(ShangxunPublishActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.e("whitch", which + "");
        dialog.dismiss();
        activity.firstLevelEdit.setText(activity.firstLevelItems.get(which).get("classname").toString());
        activity.firstLevelId = activity.firstLevelItems.get(which).get("category").toString();
        // Only a different classname resets the second level: its text, id and item list are
        // cleared and loadProducts fetches them again, so picking the same category keeps the
        // current subcategory.
        if (!name.equalsIgnoreCase(activity.firstLevelItems.get(which).get("classname").toString())) {
            activity.secondLevelEdit.setText(R.string.select_str);
            activity.secondLevelId = null;
            activity.secondLevelItems.clear();
            activity.loadProducts();
        }
    }
}
