/*
 * Receives Volley failures for a string request and does nothing, so the activity keeps whatever
 * menu and page it already shows.
 */
package com.ixrelor.nonferrous.activity.web;

/**
 * 请求失败时不做处理
 */
class MetalExploreErrorListener implements com.android.volley.Response.ErrorListener {
    private final MetalExploreActivity activity;

    MetalExploreErrorListener(MetalExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {

    }
}
