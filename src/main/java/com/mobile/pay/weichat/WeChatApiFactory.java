/*
 * Creates the WeChat API object with no app ID, then registers the given ID. The registration
 * result is logged as text, and the API is returned whether or not registration succeeded.
 */
package com.mobile.pay.weichat;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatApiFactory {
	
	public static IWXAPI createApi(String appId, Context mContext) {        
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null); 
        String regResult = api.registerApp(appId)+"";
        Log.e("registResult",regResult);
		return api;
	}
	
}
