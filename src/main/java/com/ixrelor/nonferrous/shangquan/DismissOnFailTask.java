/*
 * Closes the DeleteResponseListener progress HUD when the server returned a code other than "0".
 */
package com.ixrelor.nonferrous.shangquan;

class DismissOnFailTask implements Runnable {

    final DeleteResponseListener parent;

    DismissOnFailTask(DeleteResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.dialog.dismiss();
    }
}
