/*
 * Click handler that requests the personal screen's permissions again.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

class PersonalRetryClickListener implements View.OnClickListener {
    final PersonalActivity activity;

    PersonalRetryClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPermissions();
    }

}
