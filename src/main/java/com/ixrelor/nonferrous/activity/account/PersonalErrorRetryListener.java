/*
 * Retry button shown after a server error code in the permissions reply that asks the server
 * again.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

class PersonalErrorRetryListener implements View.OnClickListener {
    final PersonalLoginListener parent;

    PersonalErrorRetryListener(PersonalLoginListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.loadPermissions();
    }

}
