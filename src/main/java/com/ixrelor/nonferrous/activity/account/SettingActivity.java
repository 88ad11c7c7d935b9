/*
 * Settings screen that routes each row tap to its target screen. Rows that need an account first
 * check the stored user name and send users without one to login. The change-password row also
 * goes through checkTokenThenOpen, which sends a token-check request behind a blocking progress
 * dialog and leaves the waiting intent to its listeners. The old-style window toggle is shown only
 * on API 11 and later, and update checks and cache clearing are delegated to shared helpers.
 */
package com.ixrelor.nonferrous.activity.account;

import com.android.volley.Request;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.activity.web.WebviewInnerViewActivity;
import com.ixrelor.nonferrous.util.AppUtils;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.view.CustomTitleBar;
import com.ixrelor.nonferrous.view.LoadingHelper;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity implements
		View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
		// All rows share this activity's onClick, which switches on the view id.
		findViewById(R.id.changePwdContainer).setOnClickListener(this);
		findViewById(R.id.pushSettingContainer).setOnClickListener(this);
		findViewById(R.id.fontSizeContainer).setOnClickListener(this);
		findViewById(R.id.clearCacheContainer).setOnClickListener(this);
		findViewById(R.id.aboutContainer).setOnClickListener(this);
		findViewById(R.id.ideaBackContainer).setOnClickListener(this);
		findViewById(R.id.updateContainer).setOnClickListener(this);
		((TextView)findViewById(R.id.versionNameTextView)).setText(AppUtils.getVersionName(this));
		
		((CustomTitleBar) findViewById(R.id.titleBar)).setLeftImageOnClickListener(new SettingCloseListener(this));
		
		// Below API 11 the window-mode row and toggle are hidden; otherwise the toggle shows the
		// stored preference, which defaults to on.
		if (Build.VERSION.SDK_INT < 11) {
			findViewById(R.id.newWindowModeContainer).setVisibility(View.GONE);
			findViewById(R.id.newWindowModeToggleButton).setVisibility(View.GONE);
		} else {
			ToggleButton button = (ToggleButton) findViewById(R.id.newWindowModeToggleButton);
			button.setChecked(PrefsUtils.getBoolean(this, "APP_STATIC_PREF", "PREF_HAS_SET_OLD_STYLE_KEY", true));
		}
		// The click listener is attached on every API level, including when the toggle is hidden.
		ToggleButton button = (ToggleButton) findViewById(R.id.newWindowModeToggleButton);
		button.setOnClickListener(new OldStyleToggleListener(this, button));
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected String getPageTitle() {
		return "设置";
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.changePwdContainer:
			// An empty stored user name counts as logged out and opens the login screen instead.
			if(PrefsUtils.getString(this, "USER_PRIVATE_DATA", "USER_NAME_KEY", "").equals("")) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				Intent intent = new Intent(this, WebviewInnerViewActivity.class);
				intent.putExtra("title", "修改密码");
				intent.putExtra("url", String.format("http://www.infoportal.example/findpwd/?username=%s", PrefsUtils.getString(this, "USER_PRIVATE_DATA", "USER_NAME_KEY", "")));
				// The intent is not started here; checkTokenThenOpen hands it to the request
				// listeners.
				checkTokenThenOpen(intent);
			}
			
			// The transition is applied in both branches, even when the network check only shows a
			// message and starts nothing.
			overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
			break;
			
		case R.id.pushSettingContainer:
			if(PrefsUtils.getString(this, "USER_PRIVATE_DATA", "USER_NAME_KEY", "").equals("")) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				startActivity(new Intent(this, PushSettingActivity.class));
			}
			overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
			break;
			
		case R.id.fontSizeContainer:
			startActivity(new Intent(this, FontSizeActivity.class));
			overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
			break;
			
		case R.id.clearCacheContainer:
			// This branch only shows the confirm dialog; cache clearing is left to the dialog's
			// listener.
			InitApp.showConfirmDialogFull(this, "缓存清理", 
					"是否立即清理已缓存的数据?", "暂不清理", "清理", 
					new SettingLogoutListener(this), null, true);
			break;	
				
		case R.id.aboutContainer:
			startActivity(new Intent(this, WebviewInnerViewActivity.class)
					.putExtra("title", "关于星海信息")
					.putExtra("url", "http://mo.infoportal.example/static/cabout.html"));
			overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
			break;
			
		case R.id.ideaBackContainer:
			startActivity(new Intent(this, IdeaBackActivity.class));
			overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
			break;
			
		case R.id.updateContainer:
			checkUpdate(this, true);
			break;
		}
	}
	
	/**
	 * Sends a token-check request before the intent is opened. When offline it only shows a
	 * no-network notice and returns, so the dialog never appears.
	 */
	private void checkTokenThenOpen(final Intent intent) {
		if(NetworkUtils.isNetworkAvailable(this)==false){
			LoadingHelper.show(this, "当前无网络连接，请稍后重试", R.drawable.no_network_error);
			return;
		}
		
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("请稍候...");
		progressDialog.setCanceledOnTouchOutside(false);
		// The dialog cannot be dismissed by back or outside touches, so only code can close it;
		// both listeners are given it for that.
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(false);
		progressDialog.show();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("product_type", "9");
		// user_id and access_token fall back to empty strings when nothing is stored.
		params.put("user_id", PrefsUtils.getString(this, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
		params.put("access_token", PrefsUtils.getString(this, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
		
		String urlString = InitApp.instance.buildSignedUrl("http://mapi.infoportal.example/integral/checktoken?" , params, false);
		// A plain GET StringRequest. LogoutResponseListener gets both the intent and the dialog,
		// and SettingErrorDismissListener gets the dialog.
		com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(Request.Method.GET, urlString, 
				new LogoutResponseListener(this, intent, progressDialog), new SettingErrorDismissListener(this, progressDialog));
				
		((InitApp) getApplication()).addDefaultRequest(request);
	}
}
