/*
 * Retry handler for the server-error screen; a click reloads the page through the activity held by
 * the status-check task.
 */
package com.ixrelor.nonferrous.activity.web;

import android.view.View;

class ServerErrorRetryListener2 implements View.OnClickListener {

    final UrlStatusCheckTask2 task;

    ServerErrorRetryListener2(UrlStatusCheckTask2 task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.activity.loadPrivilegePage();
    }
}
