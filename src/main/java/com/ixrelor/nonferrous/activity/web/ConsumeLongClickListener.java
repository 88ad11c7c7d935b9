/*
 * Long-click handler that returns true for every long press, marking it as handled so the view's
 * default long-press behaviour does not run.
 */
package com.ixrelor.nonferrous.activity.web;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {

    final MyPrivilegeActivity activity;

    ConsumeLongClickListener(MyPrivilegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
