/*
 * Reacts to a failed delete request by showing a failure message in the progress HUD.
 */
package com.ixrelor.nonferrous.shangquan;

class DeleteErrorListener implements com.android.volley.Response.ErrorListener {

    final ShangxunPublishActivity activity;
    final com.lanvitra.ProgressHud dialog;

    DeleteErrorListener(ShangxunPublishActivity activity, com.lanvitra.ProgressHud dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        dialog.setMessage("删除失败！");
        // The 500 ms delay on the activity's handler keeps the message readable before
        // DismissDeleteErrorTask closes the HUD.
        activity.handler.postDelayed(new DismissDeleteErrorTask(DeleteErrorListener.this), 500);
    }
}
