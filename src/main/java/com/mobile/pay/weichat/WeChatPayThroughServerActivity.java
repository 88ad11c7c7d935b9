/*
 * An activity that only starts a WeChat payment and then closes. The launching intent must carry
 * extras: "flag" chooses the key used to create and register the API. The extras also carry the
 * signed order fields that go into the PayReq. The request is sent only when the installed client
 * reports an API level at or above a fixed minimum.
 */
package com.mobile.pay.weichat;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatPayThroughServerActivity extends Activity{
	private static final int REQUEST_CODE = 2;
	private static final String LOG_TAG = "MicroMsg.SDKSample.PayActivity";
	private String payFlag = "";
	
	private IWXAPI api;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pay();
		// finish runs right after the request is sent, so this activity never stays on screen.
		finish();
	}
	
	private void pay() {
		// With no extras, getExtras returns null and this line throws. An unknown or missing flag
		// leaves the initial key.
		payFlag = this.getIntent().getExtras().getString("flag");
		String wchat_appKey = "";  
		if("metal".equals(payFlag)){
			wchat_appKey = "";

		}
		else if("sms".equals(payFlag)){
			wchat_appKey = "";
		}
		else if("agri".equals(payFlag)){
			wchat_appKey = "";
		}
		else if("chem".equals(payFlag)){
			wchat_appKey = "";
		}
		
		api = WXAPIFactory.createWXAPI(this, wchat_appKey);
		api.registerApp(wchat_appKey);
	        // the installed WeChat client must support payment
	        boolean payResult = api.getWXAppSupportAPI() >= 570425345;
	       if(payResult){
	    	   try {
	    		   PayReq req = new PayReq();
		    		// Each field is copied unchanged from the extras. A missing key gives null,
		    		// and building the request does not check for it.
		    		Bundle bundle = this.getIntent().getExtras();
		    		req.appId = bundle.getString("appId");
		    		req.partnerId = bundle.getString("partnerId");
		    		req.prepayId =  bundle.getString("prepayId");
		    		req.nonceStr = bundle.getString("nonceStr");
		    		req.timeStamp = bundle.getString("timeStamp");
		    		req.packageValue = bundle.getString("packageValue");
		    		req.sign = bundle.getString("sign");
		    		api.sendReq(req);
					
				} catch (Exception e) {
				}
	       }

		
	}
}
