/*
 * Closes the DeleteResponseListener progress HUD when the response body could not be parsed.
 */
package com.ixrelor.nonferrous.shangquan;

class DismissOnErrorTask implements Runnable {

    final DeleteResponseListener parent;

    DismissOnErrorTask(DeleteResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.dialog.dismiss();
    }
}
