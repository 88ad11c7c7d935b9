/*
 * Shows one cash gift and runs its exchange. onCreate reads the "giftId" extra, and loadGiftDetail
 * sends a signed GET for it. parseGiftDetail fills the name, brand, price and first large picture,
 * and records the gift type and member status. It disables the button when the price exceeds the
 * score cached as MY_SCORE. A tap opens a confirmation for official members or a prompt to call
 * the account manager for others. requestExchangeInfo posts to EXCHANGE_URL through
 * ExchangeCrashRequest. Reply codes 1011 and 1012 get a re-login dialog.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import com.android.volley.Request;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.meltalia.integral.mymodule.app2.BaseActivity;
import com.meltalia.integral.mymodule.app2.R;
import com.meltalia.integral.mymodule.app2.util.Constants;
import com.meltalia.integral.mymodule.app2.util.DialogUtils;
import com.meltalia.integral.mymodule.app2.util.ImageLoadUtils;
import com.meltalia.integral.mymodule.app2.util.LoadingDialogUtil;
import com.meltalia.integral.mymodule.app2.util.NetworkUtils;
import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;
import com.meltalia.integral.mymodule.app2.util.RequestUtils;
import com.meltalia.integral.mymodule.app2.util.ScreenUtils;
import com.meltalia.integral.mymodule.app2.util.SignUtils;
import com.meltalia.integral.mymodule.app2.util.ToastUtils;
import com.meltalia.integral.mymodule.app2.view.ConfirmDialog;

/**
 * Cash gift ("xj") screen. It loads the gift named by the "giftId" extra and shows its name,
 * brand, score and first large image. Only official members get the exchange confirmation; the
 * exchange opens the cash result screen with its code.
 */
public class ExchangeCrashActivity extends BaseActivity implements OnClickListener {
	private ImageView iconImage;
	/**
	 * giftType stays null until parseGiftDetail reads it from a successful reply.
	 */
	String giftId, giftType;
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
	private Button exchangeButton;
	/**
	 * False until a reply says is_official is "1", so a tap before any reply gets the
	 * call-the-manager prompt.
	 */
	private boolean isOfficial = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenUtils.setStatusBarColor(this, R.color.score_title_text);
		setContentView(R.layout.activity_exchange_info);
		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();
		iconImage = (ImageView) findViewById(R.id.iconImage);
		findViewById(R.id.backImage).setOnClickListener(this);
		exchangeButton = (Button) findViewById(R.id.exchangeBtn);
		exchangeButton.setOnClickListener(this);
		Intent intent = getIntent();
		// Without extras nothing is loaded, and the screen keeps its layout defaults.
		if (intent != null && intent.getExtras() != null) {
			giftId = intent.getExtras().getString("giftId");
			loadGiftDetail();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backImage) {
			finish();
			overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
		} else if (v.getId() == R.id.exchangeBtn) {
			if (isOfficial) {
				// 取消 on the left and 确定 on the right, each with its own listener. Passing false
				// means the back key and outside touches do not close it.
				new ConfirmDialog(this, "您确认立即兑换吗？",
						"取消", "确定", new ExchangeCrashCancelClickListener(this), new ExchangeCrashDismissListener(this), false).show();
			} else {
				new ConfirmDialog(this, "正式会员帐号才享有积分兑换权益，请致电客户经理了解更多...",
						"致电客户经理", "取消", new ExchangeCrashCallPhoneListener(this), new ExchangeCrashCancelListener(this), false).show();
			}
		}
	}

	/** Loads the gift detail; offline, the error state (3) is shown instead. */
	final void loadGiftDetail() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			findViewById(R.id.contentLinear).setVisibility(View.GONE);
			findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
			showErrorState(findViewById(R.id.errorContainer), new ExchangeCrashRetryClickListener(this), 3);
		} else {
			// Made visible again, since a retry can follow an earlier offline attempt that hid the
			// content.
			findViewById(R.id.contentLinear).setVisibility(View.VISIBLE);
			findViewById(R.id.errorContainer).setVisibility(View.GONE);
			// Replaces any loading dialog already open.
			LoadingDialogUtil.showLoadingDialog(this);
			Map<String, String> paramsMap = new HashMap<>();
			String userId = PreferencesUtils.getString3(this, "USER_PRIVATE_DATA", "USER_ID_KEY", "");
			String userName = PreferencesUtils.getString3(this, "USER_PRIVATE_DATA", "USER_NAME_KEY", "");
			String accessToken = PreferencesUtils.getString3(this, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "");
			paramsMap.put("product_type", Constants.APP_ID);
			paramsMap.put("user_id", userId);
			paramsMap.put("user_name", userName);
			paramsMap.put("access_token", accessToken);
			paramsMap.put("gift_id", giftId);
			// The sign is computed over the raw values; only afterwards are the sign and user name
			// URL-encoded for the query.
			String sign = SignUtils.sign(paramsMap);
			try {
				sign = URLEncoder.encode(sign, "utf-8");
				userName = URLEncoder.encode(userName, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// GIFT_DETAIL_URL is filled with six format arguments in this order: user id, name,
			// token, app id, gift id, sign.
			String requestUrl = String.format(Constants.GIFT_DETAIL_URL, userId, userName, accessToken, Constants.APP_ID, giftId, sign);
			com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(Request.Method.GET, requestUrl,
					new ExchangeCrashResponseListener2(this), new ExchangeCrashNetworkErrorListener(this));
			RequestUtils.addRequest(request, this);
		}
	}

	final void parseGiftDetail(String result) {
		// A null reply is ignored, and the screen keeps what it shows.
		if (result == null) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(result);
			// optInt reads the code whether the server sends it as a number or as the string "0".
			if (jsonObject.optInt("code") == 0) {
				JSONObject infoObject = jsonObject.optJSONObject("info");
				if (infoObject != null) {
					((TextView) findViewById(R.id.titleTv)).setText(infoObject.optString("name"));
					((TextView) findViewById(R.id.typeNameTv)).setText(infoObject.optString("brand"));
					((TextView) findViewById(R.id.scoreTv)).setText(infoObject.optInt("score") + "");
					giftType = infoObject.optString("type");
					// Any value other than "1", a missing one included, counts as not official.
					isOfficial = "1".equals(infoObject.optString("is_official"));
					// The default is 0 when no score was ever cached, so then every gift with a
					// positive price is disabled.
					int myScore = PreferencesUtils.getInt3(this, "USER_PRIVATE_DATA", "MY_SCORE", 0);
					// For example, a 500-point gift with 300 cached: the button greys out, is
					// disabled and reads 积分不足. An equal price leaves it enabled.
					if (infoObject.optInt("score") > myScore) {
						exchangeButton.setBackgroundResource(R.drawable.exchange_invalid_btn_bg);
						exchangeButton.setEnabled(false);
						exchangeButton.setText("积分不足");
					}
					JSONArray jsonArray = infoObject.optJSONArray("img_big");
					// Only the first large image is shown; a missing or empty array leaves the
					// image view as it is.
					if (jsonArray != null && jsonArray.length() > 0) {
						ImageLoadUtils.getImageLoader().displayImage((String) jsonArray.get(0), iconImage, imageOptions);
					}
				}
			} else if ("1011".equalsIgnoreCase(jsonObject.optString("code")) || "1012".equalsIgnoreCase(jsonObject.optString("code"))) {
				DialogUtils.showDialog(this, jsonObject.getString("msg"), null,
						"取消", "重新登录", new ExchangeCrashCloseClickListener(this), new ExchangeCrashLoginClickListener(this), null, false);
			} else {
				// Any other code gets the generic server error toast.
				ToastUtils.showToast("服务器联网异常,请稍候再试", this);
			}
		} catch (JSONException e) {
			// A malformed reply is only logged, and the fields keep their previous text.
			e.printStackTrace();
		}
	}

	/** Sends the exchange (POST); offline nothing happens. */
	final void requestExchangeInfo() {
		// Offline the tap has no visible effect: no dialog and no toast.
		if (NetworkUtils.isNetworkAvailable(this)) {
			LoadingDialogUtil.showLoadingDialog(this);
			RequestUtils.addRequest(new ExchangeCrashRequest(this, Request.Method.POST, Constants.EXCHANGE_URL,
					new ExchangeCrashResponseListener(this), new ExchangeCrashFailureListener(this)), this);
		}
	}
}
