/*
 * Builds the signed parameters for fetching a news list page: product type, info type 1 and a page
 * size of 20, plus newskey when one is given.
 */
package com.ixrelor.nonferrous.activity.news;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.PriorityRequest;

import java.util.HashMap;
import java.util.Map;

class NewsListRequest extends PriorityRequest {
    final ChoiceNewsListActivity activity;
    final String newsKey;

    NewsListRequest(ChoiceNewsListActivity activity, int method, String url, Listener<String> listener,
                           ErrorListener errorListener, String newsKey) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.newsKey = newsKey;
    }

    // Request parameters, signed by the application
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("producttype", "9");
        params.put("infotype", "1");
        params.put("pn", "20");
        // A null or empty key leaves newskey out entirely; the retry handlers pass null and so
        // send no key.
        if (newsKey != null && !newsKey.equals("")) {
            params.put("newskey", newsKey);
        }
        // The sign covers only the parameters present at this point, so it differs between
        // requests with and without newskey.
        InitApp app = (InitApp) activity.getApplication();
        params.put("sign", app.signParams(params));
        return params;
    }
}
