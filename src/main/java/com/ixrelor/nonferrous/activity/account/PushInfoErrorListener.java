package com.ixrelor.nonferrous.activity.account;

import android.view.View;

import com.a.a.k;
import com.a.a.t;
import com.a.a.x;
import com.a.a.y;
import com.ixrelor.nonferrous.R;

/**
 * Shared error handler for one info type of push settings.
 */
class PushInfoErrorListener implements t.a_2 {
    final PushSettingActivity activity;
    final int infoType;

    PushInfoErrorListener(PushSettingActivity activity, int infoType) {
        this.activity = activity;
        this.infoType = infoType;
    }

    @Override
    public void a(y error) {
        // Both x and k errors show layout code 2 with a retry for the same info type; other errors
        // show nothing.
        if (error instanceof x) {
            this.activity.findViewById(R.id.errorContainer).setVisibility(
                    View.VISIBLE);
            this.activity.showErrorLayout(
                    this.activity.findViewById(R.id.errorContainer),
                    new PushInfoNetRetryListener(this), 2);
        } else if (error instanceof k) {
            this.activity.findViewById(R.id.errorContainer).setVisibility(
                    View.VISIBLE);
            this.activity.showErrorLayout(
                    this.activity.findViewById(R.id.errorContainer),
                    new PushInfoServerRetryListener(this), 2);
        }
    }
}
