/*
 * Reads the delete response body as JSON, shows a success or failure message in the progress HUD,
 * and schedules one of three tasks 500 ms later on the activity's handler.
 */
package com.ixrelor.nonferrous.shangquan;

import org.json.JSONObject;

class DeleteResponseListener implements com.android.volley.Response.Listener<String> {

    final ShangxunPublishActivity activity;
    final com.lanvitra.ProgressHud dialog;

    DeleteResponseListener(ShangxunPublishActivity activity, com.lanvitra.ProgressHud dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String s) {
        try {
            JSONObject deleteResult = new JSONObject(s);
            // Code "0" leads to FinishWithResultTask and any other code leads to
            // DismissOnFailTask; a body that is not JSON or lacks "code" throws into the catch,
            // which uses DismissOnErrorTask.
            if ("0".equalsIgnoreCase(deleteResult.getString("code"))) {
                dialog.setMessage("删除成功！");
                activity.handler.postDelayed(new FinishWithResultTask(DeleteResponseListener.this),500);
            } else {
                dialog.setMessage("删除失败！");
                activity.handler.postDelayed(new DismissOnFailTask(DeleteResponseListener.this), 500);
            }
        } catch (Exception e) {
            dialog.setMessage("删除失败！");
            activity.handler.postDelayed(new DismissOnErrorTask(DeleteResponseListener.this), 500);
            e.printStackTrace();
        }
    }
}
