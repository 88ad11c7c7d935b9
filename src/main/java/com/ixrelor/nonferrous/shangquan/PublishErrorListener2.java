package com.ixrelor.nonferrous.shangquan;

class PublishErrorListener2 implements com.a.a.t.a_2 {

    final ShangxunPublishActivity activity;

    PublishErrorListener2(ShangxunPublishActivity activity) {
        this.activity = activity;
    }

    /**
     * Request errors are dropped here, with no message or dialog.
     */
    @Override
    public void a(com.a.a.y volleyError) {

    }
}
