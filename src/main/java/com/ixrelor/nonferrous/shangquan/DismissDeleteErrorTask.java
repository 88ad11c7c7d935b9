/*
 * Delayed step for DeleteErrorListener that closes its progress HUD after the failure message has
 * shown.
 */
package com.ixrelor.nonferrous.shangquan;

class DismissDeleteErrorTask implements Runnable {

    final DeleteErrorListener parent;

    DismissDeleteErrorTask(DeleteErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.dialog.dismiss();
    }
}
