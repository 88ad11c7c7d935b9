/*
 * Closes the progress HUD of LoadInfoResponseListener, either after 500 ms or at once.
 */
package com.ixrelor.nonferrous.shangquan;

class DismissDialogTask implements Runnable {

    final LoadInfoResponseListener parent;

    DismissDialogTask(LoadInfoResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.dialog.dismiss();
    }
}
