/*
 * Volley string request whose queue priority starts at HIGH instead of Request's default NORMAL
 * and can be changed through setPriority.
 */
package com.ixrelor.nonferrous;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class PriorityRequest extends StringRequest
{
    private Request.Priority priority = Request.Priority.HIGH;

    public PriorityRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
    }

    @Override
    public Request.Priority getPriority()
    {
        return priority;
    }

    /**
     * Volley reads getPriority when it orders queued requests, so set this before adding the
     * request to a queue.
     */
    public void setPriority(Request.Priority priority)
    {
        this.priority = priority;
    }
}
