/*
 * The server-error retry button restarts loading through the task's activity loadPage rather than
 * rerunning this task.
 */
package com.ixrelor.nonferrous.activity.web;

import android.view.View;

/**
 * 此类用来设置服务器错误时的重试按钮的点击监听
 */
class ServerErrorRetryListener implements View.OnClickListener {
    private final UrlStatusCheckTask task;

    ServerErrorRetryListener(UrlStatusCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        task.activity.loadPage();
    }
}
