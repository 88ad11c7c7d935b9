/*
 * Final step after a successful delete: it closes the HUD, returns RESULT_OK to the caller with a
 * reloadUrl extra of "goMybinfo", and finishes the publish activity.
 */
package com.ixrelor.nonferrous.shangquan;

import android.app.Activity;
import android.content.Intent;

class FinishWithResultTask implements Runnable {

    final DeleteResponseListener parent;

    FinishWithResultTask(DeleteResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.dialog.dismiss();
        Intent result = new Intent();
        result.putExtra("reloadUrl", "goMybinfo");
        parent.activity.setResult(Activity.RESULT_OK, result);
        parent.activity.finish();
    }
}
