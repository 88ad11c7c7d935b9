/*
 * The not-found retry button restarts loading through the task's activity loadPage rather than
 * rerunning this task.
 */
package com.ixrelor.nonferrous.activity.web;

import android.view.View;

/**
 * 此类用来设置用户访问的地址不存在时的重试按钮点击监听
 */
class NotFoundRetryListener implements View.OnClickListener {
    private final UrlStatusCheckTask task;

    NotFoundRetryListener(UrlStatusCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        task.activity.loadPage();
    }
}
