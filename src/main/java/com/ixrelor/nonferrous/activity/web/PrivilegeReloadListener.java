/*
 * Click handler for a reload control; each click asks the privilege activity to load its page
 * again.
 */
package com.ixrelor.nonferrous.activity.web;

import android.view.View;

class PrivilegeReloadListener implements View.OnClickListener {

    final MyPrivilegeActivity activity;

    PrivilegeReloadListener(MyPrivilegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPrivilegePage();
    }
}
