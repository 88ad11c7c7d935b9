/*
 * A Volley StringRequest whose constructors that take a FrameLayout remove any view with the id
 * R.id.error_layout from that layout as soon as the request object is built. A panel left by an
 * earlier failed load therefore disappears when the new request is created, before its response
 * arrives.
 */
package com.ixrelor.nonferrous.util;

import android.view.View;
import android.widget.FrameLayout;

import com.ixrelor.nonferrous.R;

public class ErrorLayoutRequest extends com.android.volley.toolbox.StringRequest {

    public ErrorLayoutRequest(int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public ErrorLayoutRequest(String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    public ErrorLayoutRequest(int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, FrameLayout layout) {
        super(method, url, listener, errorListener);
        removeErrorView(layout);
    }

    public ErrorLayoutRequest(String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, FrameLayout layout) {
        super(url, listener, errorListener);
        removeErrorView(layout);
    }

    /**
     * The lookup is by id, so a container without a panel is left unchanged. The layout itself
     * must be non-null.
     */
    protected void removeErrorView(FrameLayout layout) {
        View errorView = layout.findViewById(R.id.error_layout);
        if (errorView != null)
            layout.removeView(errorView);
    }
}
