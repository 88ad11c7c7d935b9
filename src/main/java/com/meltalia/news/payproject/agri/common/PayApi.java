package com.meltalia.news.payproject.agri.common;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * Requests of the pay module to the pay server. Every reply is JSON and goes to the given handler.
 */
public class PayApi {
	private static final String BASE_URL = "http://mapi.example/pay/";

	private static final AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Asks the server to create the payment of order payId. total is in cents for WeChat and in
	 * yuan for Alipay. The reply carries what the chosen pay SDK needs.
	 */
	public static void requestPrepayId(String userName, String payId, String flag, String body,
			String total, boolean isAlipay, ApiResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("username", userName);
		params.put("payid", payId);
		params.put("flag", flag);
		params.put("body", body);
		params.put("total", total);
		params.put("paytype", isAlipay ? "alipay" : "wechat");
		client.post(BASE_URL + "prepayid", params, handler);
	}

	/** Products of an unpaid order. */
	public static void getPreProductListById(String payId, ApiResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("payid", payId);
		client.get(BASE_URL + "preproductlist", params, handler);
	}

	/** Amount, days and items of an unpaid order. */
	public static void getPrePayById(String payId, ApiResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("payid", payId);
		client.get(BASE_URL + "prepay", params, handler);
	}

	/** The user's unpaid orders. */
	public static void getPrePayList(String userName, ApiResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("username", userName);
		client.get(BASE_URL + "prepaylist", params, handler);
	}

	/** The user's paid orders. */
	public static void getPayList(String userName, ApiResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("username", userName);
		client.get(BASE_URL + "paylist", params, handler);
	}
}
