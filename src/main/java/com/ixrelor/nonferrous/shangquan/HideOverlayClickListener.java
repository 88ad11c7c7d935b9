/*
 * Hides the global menu and the dismiss layout in one tap, keeping the pair in the same state that
 * ToggleOverlayClickListener sets.
 */
package com.ixrelor.nonferrous.shangquan;

import android.view.View;

class HideOverlayClickListener implements View.OnClickListener {

    final ShangQuanActivity activity;

    HideOverlayClickListener(ShangQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.globalMenu.setVisibility(View.GONE);
        activity.dismissLayout.setVisibility(View.GONE);
    }
}
