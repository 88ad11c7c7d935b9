/*
 * Click handler for a retry control; each click calls the privilege activity's page-loading method
 * once more.
 */
package com.ixrelor.nonferrous.activity.web;

import android.view.View;

class PrivilegeRetryListener implements View.OnClickListener {

    final MyPrivilegeActivity activity;

    PrivilegeRetryListener(MyPrivilegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPrivilegePage();
    }
}
