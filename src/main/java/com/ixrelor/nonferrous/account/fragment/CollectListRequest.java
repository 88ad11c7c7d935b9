/*
 * Carries the parameters of one favourites-list page request, which Volley reads through
 * getParams(). collectTime is the paging cursor: when it is null, no collect_time is sent. When it
 * is set, it is sent as collect_time; the load-more path fills it from the last loaded item's
 * collect time.
 */
package com.ixrelor.nonferrous.account.fragment;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class CollectListRequest extends PriorityRequest
{
    final CollectFragment owner;
    final String collectTime;
    
    CollectListRequest(CollectFragment fragment, int method, String url,
            com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String time)
    {
        super(method, url, listener, errorListener);
        owner = fragment;
        collectTime = time;
    }

    @Override
    protected Map<String, String> getParams()
    {
        Map<String,String> params = new HashMap<String,String>();
        
        params.put("user_id", PrefsUtils.getString2(owner.getActivity(),
                "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
        params.put("product_type", "9");
        // A page holds up to 20 entries, and CollectListResponseListener treats a page of 20 or
        // more as a sign that more may follow.
        params.put("page_count", "20");

        params.put("access_token", PrefsUtils.getString2(owner.getActivity(),
                "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
        params.put("info_type", owner.fragmentType==0?"6":(owner.fragmentType==2?"4":"5"));
        if (collectTime != null)
        {
            params.put("collect_time", collectTime);
        }
        
        // The sign is computed after all other entries, including the optional collect_time, are
        // in the map.
        params.put("sign", ((InitApp)owner.getActivity().getApplication()).signParams(params));
        return params;
    }
}
