/*
 * Builds the form parameters for deleting the fragment's selected favourites. Volley reads them
 * through getParams() when it builds the request body, so the ids come from owner.selectedIds at
 * that moment rather than at construction.
 */
package com.ixrelor.nonferrous.account.fragment;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class CollectDeleteRequest extends PriorityRequest
{
    final CollectFragment owner;
    
    CollectDeleteRequest(CollectFragment fragment, int method, String url,
            com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        owner = fragment;
    }

    @Override
    protected Map<String, String> getParams()
    {
        // Joins the ids with commas and strips the trailing one further down, so ids "a" and "b"
        // give "a,b".
        StringBuffer collectIds = new StringBuffer();
        for (int i = 0; i < owner.selectedIds.size(); i++)
        {
            collectIds.append((String) owner.selectedIds.get(i));
            collectIds.append(",");

        }

        Map<String,String> params = new HashMap<String,String>();
        params.put("user_id", PrefsUtils.getString2(owner.getActivity(),
                "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
        params.put("product_type", "9");
        params.put("access_token", PrefsUtils.getString2(owner.getActivity(),
                "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
        // fragmentType 0 maps to info_type "6", 2 maps to "4", and any other value maps to "5".
        params.put("info_type", owner.fragmentType==0?"6":(owner.fragmentType==2?"4":"5"));
        params.put("collect_id", collectIds.substring(0, collectIds.length() - 1).toString());
        // The signature is computed over the map after every other entry has been put in it.
        params.put("sign", ((InitApp)owner.getActivity().getApplication()).signParams(params));
        return params;
    }
}
