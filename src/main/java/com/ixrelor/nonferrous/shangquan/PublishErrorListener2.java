/*
 * Error callback for a publish-side Volley request. Its body is empty, so a failure leaves the
 * activity untouched.
 */
package com.ixrelor.nonferrous.shangquan;

class PublishErrorListener2 implements com.android.volley.Response.ErrorListener {

    final ShangxunPublishActivity activity;

    PublishErrorListener2(ShangxunPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {

    }
}
