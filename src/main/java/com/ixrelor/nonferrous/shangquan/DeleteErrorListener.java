package com.ixrelor.nonferrous.shangquan;

class DeleteErrorListener implements com.a.a.t.a_2 {

    final ShangxunPublishActivity activity;
    final com.l.a.b_2 dialog;

    DeleteErrorListener(ShangxunPublishActivity activity, com.l.a.b_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a(com.a.a.y volleyError) {
        // A request error shows the same failure text as a bad response, and the dialog closes
        // after 500 ms.
        dialog.a("删除失败！");
        activity.handler.postDelayed(new DismissDeleteErrorTask(DeleteErrorListener.this), 500);
    }
}
