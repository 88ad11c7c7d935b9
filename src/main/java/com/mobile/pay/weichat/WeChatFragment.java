/*
 * An activity base that creates and registers a WeChat API with APP_ID in onCreate. Subclasses get
 * it through getApi, which returns null until onCreate has run.
 */
package com.mobile.pay.weichat;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tencent.mm.sdk.openapi.IWXAPI;

public class WeChatFragment extends FragmentActivity{

	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initApi();
	}
	protected IWXAPI getApi(){
		return this.api;
	}
	private void initApi(){
		api = WeChatApiFactory.createApi(WeChatConstants.APP_ID, this);
	}
}
