/*
 * Retry button for a network error while loading permissions that requests them again.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

class PersonalNetworkErrorRetryListener implements View.OnClickListener {
    final PersonalErrorListener parent;

    PersonalNetworkErrorRetryListener(PersonalErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.loadPermissions();
    }

}
