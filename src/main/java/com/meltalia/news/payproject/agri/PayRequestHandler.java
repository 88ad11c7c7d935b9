/*
 * Handles the server reply to a pay request from CashPayActivity and hands off to a payment
 * screen. onStart disables the pay button and shows a progress dialog that outside touches do not
 * close. Success, each failure form and cancel all re-enable the button and dismiss that dialog,
 * so onStart must run before any of them. Code 0 starts the pay activity that isAlipay selects,
 * code 1002 offers to call the contact, and any other code shows the server's msg.
 */
package com.meltalia.news.payproject.agri;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.mobile.pay.weichat.WeChatPayThroughServerActivity;
import com.meltalia.alipaylib.AlipayCommonLibSignFromServerActivity;
import com.meltalia.news.payproject.agri.common.ApiResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class PayRequestHandler extends ApiResponseHandler {
	final CashPayActivity activity;
	/**
	 * Set by the caller; it decides which pay activity a code 0 reply opens.
	 */
	final boolean isAlipay;
	/**
	 * Created in onStart and dismissed on every end path; it is null until onStart runs.
	 */
	ProgressDialog progressDialog = null;

	PayRequestHandler(CashPayActivity activity, ResponseCallback responseCallback, boolean isAlipay) {
		super(responseCallback);
		this.activity = activity;
		this.isAlipay = isAlipay;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.findViewById(ResourceIds.PayIds.payBtn).setEnabled(false);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("请稍候...");
		progressDialog.show();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {

			if ("0".equals(response.getString("code"))) {
				if (isAlipay) {
					Intent i = new Intent(activity, AlipayCommonLibSignFromServerActivity.class);
					// Builds the pay string from urlstr and sign. For example, urlstr a=1 and sign
					// xyz give a=1&sign="xyz"&sign_type="RSA".
					String sign = response.getJSONObject("info").getString("urlstr") + "&sign=\"" + response.getJSONObject("info").getString("sign") + "\"&sign_type=\"RSA\"";
					i.putExtra("payInfo", sign);
					// Alipay is started for a result with request code 1, while the WeChat branch
					// below uses a plain start and passes flag as well.
					activity.startActivityForResult(i, 1);
				}else {
					Intent i = new Intent(activity, WeChatPayThroughServerActivity.class);

					i.putExtra("appId", response.getJSONObject("info").getString("appid"));
					i.putExtra("partnerId", response.getJSONObject("info").getString("partnerid"));
					i.putExtra("prepayId", response.getJSONObject("info").getString("prepayid"));
					i.putExtra("nonceStr", response.getJSONObject("info").getString("noncestr"));
					i.putExtra("timeStamp", response.getJSONObject("info").getString("timestamp"));
					i.putExtra("packageValue", response.getJSONObject("info").getString("package"));
					i.putExtra("sign", response.getJSONObject("info").getString("sign"));
					i.putExtra("flag", activity.flag);

					activity.startActivity(i);
				}

			} else if ("1002".equals(response.getString("code"))) {
				SharedPreferences prefs = activity.getSharedPreferences("USER_PRIVATE_DATA", Context.MODE_PRIVATE);
				// The contact phone and name come from private preferences and fall back to fixed
				// defaults when absent. Both fill the duplicate-order message, and the phone also
				// goes to the dial button.
				final String contactTel = prefs.getString("PREF_CONTACT_TEL_KEY", "4001234567");
				String contactName = prefs.getString("PREF_CONTACT_NAME_KEY", "");
				new AlertDialog.Builder(activity).setMessage(String.format("订单号重复，请联系您的客服：%s，（%s）修改", contactTel, contactName)).setPositiveButton("拨打电话", new DialPhoneListener(this, contactTel)).setNegativeButton("取消", new DismissDialogListener(this)).create().show();
			}else {
				Toast.makeText(activity, response.getString("msg"), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// finally also runs after an exception, so a missing key still re-enables the button.
			// The dialog is dismissed here even when a pay activity or an alert has just been
			// started.
			activity.findViewById(ResourceIds.PayIds.payBtn).setEnabled(true);
			progressDialog.dismiss();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		activity.findViewById(ResourceIds.PayIds.payBtn).setEnabled(true);
		progressDialog.dismiss();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		activity.findViewById(ResourceIds.PayIds.payBtn).setEnabled(true);
		progressDialog.dismiss();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		activity.findViewById(ResourceIds.PayIds.payBtn).setEnabled(true);
		progressDialog.dismiss();
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onCancel() {
		// A cancel restores the same state as a failure: the button is enabled again and the
		// dialog is dismissed.
		activity.findViewById(ResourceIds.PayIds.payBtn).setEnabled(true);
		progressDialog.dismiss();
	}
}
