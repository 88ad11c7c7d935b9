package com.ixrelor.nonferrous.activity.found;

import android.view.KeyEvent;
import android.view.View;

/**
 * The title bar's back button leaves the screen the way the back key does, so the basket is saved
 * to the product history first.
 */
class BackClickListener implements View.OnClickListener {
    final FoundAndOrderActivity activity;

    BackClickListener(FoundAndOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
