/*
 * Shows or hides the global menu and the dismiss layout together on each tap.
 */
package com.ixrelor.nonferrous.shangquan;

import android.view.View;

class ToggleOverlayClickListener implements View.OnClickListener {

    final ShangQuanActivity activity;

    ToggleOverlayClickListener(ShangQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as hidden: a menu that is VISIBLE or INVISIBLE is set to GONE, so both
        // views always end in the same state.
        if (activity.globalMenu.getVisibility() == View.GONE) {
            activity.globalMenu.setVisibility(View.VISIBLE);
            activity.dismissLayout.setVisibility(View.VISIBLE);
        } else {
            activity.globalMenu.setVisibility(View.GONE);
            activity.dismissLayout.setVisibility(View.GONE);
        }
    }
}
