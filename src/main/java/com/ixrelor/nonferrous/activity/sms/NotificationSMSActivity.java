/*
 * Shows one notification item, identified by the "oid" intent extra, after checking that a user id
 * is stored. When no user id is stored, it opens the login screen for a result, and
 * onActivityResult reloads the same oid after a successful login. onCreate and onNewIntent both
 * follow that path, and both write the shared oid field. Data is fetched with a signed GET request
 * put on the application's default request queue, handled by listener objects given this activity.
 * The back key finishes the screen and brings SplashActivity forward as the launcher entry.
 */
package com.ixrelor.nonferrous.activity.sms;

import com.android.volley.Request;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.SplashActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.util.ToastUtil2;
import com.ixrelor.nonferrous.view.NsTextView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationSMSActivity extends Activity {
	NsTextView contentView;
	TextView timeView,promptView;
	ScrollView scrollView;
	public static final int REQUEST_LOGIN_CODE = 1010;
	private TextView typeView;
	/**
	 * Latest oid taken from an intent, kept so onActivityResult can reload the same item once
	 * login succeeds.
	 */
	private String oid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.z_notification_sms);
		Bundle bundle=getIntent().getExtras();
		// The launching intent must carry extras; getExtras() returns null when it has none, and
		// the getString call then fails.
		oid=bundle.getString("oid");
		initViews();
	}

	private void initViews() {
		TextView viewTitle = (TextView) this.findViewById(R.id.titleName);
		viewTitle.setText("短讯");
		findViewById(R.id.backImage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				NotificationSMSActivity.this.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
			}
		});
		contentView=(NsTextView) this.findViewById(R.id.tv_content);
		timeView=(TextView) this.findViewById(R.id.tv_time);
		promptView=(TextView) this.findViewById(R.id.sms_prompt);
		scrollView=(ScrollView) this.findViewById(R.id.scroll);
		typeView=(TextView) this.findViewById(R.id.typeT);
		// 判断用户是否登录
		if (TextUtils.isEmpty(PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "USER_ID_KEY", ""))) {
			ToastUtil2.showToast("请先登录", this);
			startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN_CODE);
			this.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
		} else {// 已登录
			loadData(oid);
		}
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle bundle=intent.getExtras();
		oid=bundle.getString("oid");
		// 判断用户是否登录
		if (TextUtils.isEmpty(PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "USER_ID_KEY", ""))) {
			ToastUtil2.showToast("请先登录", this);
			startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN_CODE);
			this.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
		} else {// 已登录
			loadData(oid);
		}
	}

	private void loadData(String oid) {
		
		// Without network no request is made, and the activity finishes right after showing the
		// prompt, so the toast is what the user mainly sees.
		if (NetworkUtils.isNetworkAvailable(NotificationSMSActivity.this)) {
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("product_type", "9");
			requestParams.put("oid", oid);
			requestParams.put("user_id", PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
			requestParams
					.put("access_token", PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
			// product_type "9", the oid and the stored user id and access token are signed into
			// the query string before the request is queued.
			String url = InitApp.buildSignedUrl("https://mapi.vendor.example/nm/2/nms/getsinglenms?", requestParams, true);
			NotificationRequest newDetailRequest = new NotificationRequest(this, Request.Method.GET, url,
					new NotificationDetailListener(this), new NotificationErrorListener(this));
			InitApp app = (InitApp) this.getApplication();
			// 向请求队列中添加请求
			app.addDefaultRequest(newDetailRequest);
		} else {
			promptView.setText("当前无网络连接，请稍后重试");
			scrollView.setVisibility(View.GONE);
			promptView.setVisibility(View.VISIBLE);
			ToastUtil2.showToast("当前无网络连接，请稍后重试", this);
			this.finish();

			this.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed (true); every other key returns false and so is reported
		// as unhandled.
		boolean isToMain = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isToMain = true;
			this.finish();
			Intent intent = new Intent();
			intent.setAction("android.intent.action.MAIN");
			intent.addCategory("android.intent.category.LAUNCHER");
			ComponentName cn = new ComponentName(this, SplashActivity.class);
			intent.setComponent(cn);
			// NEW_TASK is needed to start the launcher intent this way, and REORDER_TO_FRONT
			// brings an existing SplashActivity forward instead of stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			this.startActivity(intent);
		}
		return isToMain;
	}

	/**
	 * Looks the sub id up in the stored permission JSON (info.nms[].sub_info[]); an empty subId or
	 * unparsable JSON leaves typeView unchanged.
	 */
	final void showSubName(String subId) {
		if(!TextUtils.isEmpty(subId)){
		   String permission=PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "USER_PERMISSION_KEY3", ""); 
		   Log.e("permission:", subId+"===="+permission);
		   try {
			JSONObject jInfo=new JSONObject(permission).getJSONObject("info");
			JSONArray jNmss=jInfo.getJSONArray("nms");
			for(int i=0;i<jNmss.length();i++){
				JSONObject jNms=jNmss.getJSONObject(i);
				JSONArray jSubs=jNms.getJSONArray("sub_info");
				for(int j=0;j<jSubs.length();j++){
					JSONObject jSub=jSubs.getJSONObject(j);
					// sub_id is read as an int and turned into a string, so subId "12" matches
					// sub_id 12; break leaves only the inner loop, so a match in a later class
					// overwrites the text.
					if(subId.equals(""+jSub.getInt("sub_id"))){
						typeView.setText(jSub.getString("sub_name"));
						break;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		}		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK login reloads; cancelling login leaves the screen empty.
		if(requestCode == REQUEST_LOGIN_CODE){
			if(resultCode == RESULT_OK){
				loadData(oid);
			}
		}
	}
	
}
