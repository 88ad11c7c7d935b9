/*
 * Drives the login screen. onCreate prefills the account name saved by the last successful login
 * and wires the text watchers and click handlers. onClick routes each button to login, to the
 * registration or password-recovery web page, or to clearing a field, and attemptLogin validates
 * input before queuing a LoginRequest. The request and listener classes in this package read the
 * package-private fields nameEdit, pwdEdit, progressDialog and broadcastManager directly, so
 * onCreate must set them before any request is sent. A successful login chains into loadUserPower,
 * and that request's success listener is what finishes this activity.
 */
package com.ixrelor.nonferrous.activity.login;

import com.android.volley.Request;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.activity.web.WebviewInnerViewActivity;
import com.ixrelor.nonferrous.event.CloseEvent;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.view.CustomTitleBar;
import com.igexin.sdk.PushManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code for the registration page. onActivityResult takes a returned name only when
	 * this code comes back together with RESULT_OK.
	 */
	public static final int LOGIN_REQUEST_CODE = 1111;

	private CustomTitleBar titleBar;
	EditText nameEdit;
	EditText pwdEdit;

	ProgressDialog progressDialog;

	LocalBroadcastManager broadcastManager;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Any failure while initializing push is swallowed, so the login screen still opens.
		try {
			PushManager.getInstance().initialize(getApplicationContext());
		} catch (Exception e) {
		}

		titleBar = (CustomTitleBar) findViewById(R.id.loginTitleBar);
		
		nameEdit = (EditText) findViewById(R.id.et_name);
		// Prefills the name saved in the history preferences, which LoginSuccessListener writes
		// after each successful login. When nothing is saved the field is empty.
		nameEdit.setText(PrefsUtils.getString2(this, "USER_PRIVATE_DATA_HISTORY", "USER_NAME_KEY_LINSHI", ""));
		pwdEdit = (EditText) findViewById(R.id.et_pwd);
		
	    broadcastManager = LocalBroadcastManager.getInstance(this);
		
		// The clear-name icon is visible only when a saved name was prefilled.
		findViewById(R.id.nameImageView).setVisibility("".equals(PrefsUtils.getString2(this, "USER_PRIVATE_DATA_HISTORY", "USER_NAME_KEY_LINSHI", "")) ? View.INVISIBLE : View.VISIBLE);
		
		nameEdit.addTextChangedListener(new NameTextWatcher(LoginActivity.this));
		pwdEdit.addTextChangedListener(new PasswordTextWatcher(LoginActivity.this));

		// The title bar's back image does the same as the Back key handled in onKeyDown.
		titleBar.setLeftImageOnClickListener(new CancelClickListener(LoginActivity.this));
		findViewById(R.id.forgetPwdBtn).setOnClickListener(this);
		
		findViewById(R.id.nameImageView).setOnClickListener(this);
		findViewById(R.id.pwdImageView).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btn_login) {

			attemptLogin();

		} else if (v.getId() == R.id.btn_regist) {
			
			// These three values also appear in the URL below. The signature is computed over them
			// with signParamsWithKeyB, so both places must change together.
			Map<String, String> params = new HashMap<String, String>();
			params.put("devicetype", "0");
			params.put("producttype", "9");
			params.put("version", InitApp.appVersion);

			String sign = ((InitApp) getApplication()).signParamsWithKeyB(params);
			
			String signEncoded;
			try {
				// Percent-encodes the signature so that any reserved characters cannot break the
				// query string. The single-argument encode is the fallback and uses the platform
				// default charset.
				signEncoded = URLEncoder.encode(sign, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				signEncoded = URLEncoder.encode(sign);
				e.printStackTrace();
			}
			
			Intent intent = new Intent(this, WebviewInnerViewActivity.class);
			intent.putExtra("title", "注册");
			intent.putExtra(
					"url",
					String.format(
							"http://api.metals-news.example/mobile/2/goRegister?devicetype=%s&producttype=%s&version=%s&sign=%s",
							"0", "9", InitApp.appVersion, signEncoded));

			// Started for a result so that a name handed back by the registration page can be
			// copied into the name field.
			startActivityForResult(intent, LOGIN_REQUEST_CODE);
			overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
		} else if (v.getId() == R.id.layout) {
			call("tel:4000000000");
		} else if (v.getId() == R.id.forgetPwdBtn) {

			Intent intent = new Intent(this, WebviewInnerViewActivity.class);
			intent.putExtra("title", "找回密码");
			intent.putExtra("url",
					String.format("http://api.metals-news.example/nm/2/forgotPassword.html"));

			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
		} else if (v.getId() == R.id.pwdImageView) {
			pwdEdit.setText("");
		} else if (v.getId() == R.id.nameImageView) {
			nameEdit.setText("");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == android.app.Activity.RESULT_OK && requestCode == LOGIN_REQUEST_CODE) {
			// Expects the returned intent to carry the account name in the extra "name".
			nameEdit.setText(data.getExtras().getString("name"));
		} 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key mirrors CancelClickListener: result 0, a CloseEvent, finish, then a slide
		// out to the right. Returning true consumes the key event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LoginActivity.this.setResult(0);
			EventBus.getDefault().post(new CloseEvent());
			finish();
			overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected Context getContext() {
		return this;
	}
	
	@Override
	protected String getPageTitle() {
		return "登录";
	}

	private void attemptLogin() {
		// The checks run in order: network first, then a non-blank trimmed name, then a non-blank
		// trimmed password. The first check that fails shows a toast, and nothing is sent.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, "当前无网络连接，请稍后重试", Toast.LENGTH_SHORT).show();
		} else if ("".equalsIgnoreCase(nameEdit.getText().toString().trim())) {
			Toast.makeText(this, "请输入会员账号", Toast.LENGTH_SHORT).show();
		} else if ("".equalsIgnoreCase(pwdEdit.getText().toString().trim())) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
		} else {
			// The dialog cannot be cancelled by the user, so it stays up until
			// LoginSuccessListener or LoginErrorListener dismisses it.
			progressDialog = new android.app.ProgressDialog(this);
			progressDialog.setMessage("正在登录,请稍候...");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);
			progressDialog.setIndeterminate(false);
			// Once the dialog shows, the request is queued. LoginRequest reads the name and
			// password fields when Volley builds the body, not at this moment.
			progressDialog.show();

			// 调用登录接口
			LoginRequest loginRequest = new LoginRequest(this, Request.Method.POST,
					"https://api.metals-news.example/nm/2/login?", new LoginSuccessListener(this), new LoginErrorListener(this));

			((InitApp) getApplication()).addDefaultRequest(loginRequest);
		}
	}

	final void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		try {
			// getCurrentFocus can return null when no view has focus. The catch absorbs that
			// exception, so callers such as UserPowerSuccessListener still go on to finish.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Called by LoginSuccessListener only after the token and user id are stored, because
	 * UserPowerRequest reads both from preferences.
	 */
	final void loadUserPower() {
		// 调用用户权限接口
		UserPowerRequest userPowerRequest = new UserPowerRequest(this, Request.Method.POST,
				"http://api.metals-news.example/nm/2/userpower", new UserPowerSuccessListener(this), new UserPowerErrorListener(this));

		((InitApp) getApplication()).addDefaultRequest(userPowerRequest);
	}

}
