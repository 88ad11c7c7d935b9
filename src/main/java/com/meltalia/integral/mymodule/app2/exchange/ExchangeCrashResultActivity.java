/*
 * Shows the details of one finished exchange that carries a redeemable code, and lets the user
 * copy that code. onCreate sets up the views and reads the exchange type and id from the launching
 * intent. onResume then checks connectivity and, when online, sends a signed GET for the exchange
 * detail, so the request runs again each time the screen returns to the foreground.
 * handleExchangeResult parses a response body into the title, deducted score, code and status
 * text, or offers re-login for two error codes.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import com.android.volley.Request;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.meltalia.integral.mymodule.app2.BaseActivity;
import com.meltalia.integral.mymodule.app2.R;
import com.meltalia.integral.mymodule.app2.model.ScoreItemInfo;
import com.meltalia.integral.mymodule.app2.util.Constants;
import com.meltalia.integral.mymodule.app2.util.DialogUtils;
import com.meltalia.integral.mymodule.app2.util.NetworkUtils;
import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;
import com.meltalia.integral.mymodule.app2.util.RequestUtils;
import com.meltalia.integral.mymodule.app2.util.ScreenUtils;
import com.meltalia.integral.mymodule.app2.util.SignUtils;
import com.meltalia.integral.mymodule.app2.view.ConfirmDialog;

public class ExchangeCrashResultActivity extends BaseActivity implements OnClickListener{
	private static final String TAG3 = ExchangeCrashResultActivity.class.getSimpleName();
	private ScoreItemInfo exchangeModel;
	private TextView copyCodeView;
	private String exchangeType,exchangeId;
	/**
	 * Holds the finish button's label from the layout so that onResume can put it back after the
	 * offline pass has replaced it with the retry message.
	 */
	private CharSequence finishBtnText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//改变状态栏的颜色
		ScreenUtils.setStatusBarColor(ExchangeCrashResultActivity.this,R.color.score_title_text);
		// The layout must be set before initViews, because every findViewById call there needs it.
		setContentView(R.layout.activity_exchange_crash_sucess);
		initViews();
		// Runs after initViews but before onResume, so exchangeId and exchangeType are already set
		// when requestExchange builds the URL. Without extras both stay null and are passed on as
		// null.
		loadExtras();
	}
	
	private void initViews(){
		copyCodeView =(TextView) findViewById(R.id.copyCodeTv);
        // setFlags replaces every paint flag with the underline alone, which clears anti-aliasing,
        // so the next line has to turn it back on.
        copyCodeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        copyCodeView.getPaint().setAntiAlias(true);
        copyCodeView.setOnClickListener(this);
		findViewById(R.id.backImage).setOnClickListener(this);
		findViewById(R.id.finishBtn).setOnClickListener(this);
		// The label is captured once at setup, before onResume can overwrite the button text.
		finishBtnText = ((Button)findViewById(R.id.finishBtn)).getText();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		//处理网络状况
		if(!NetworkUtils.isNetworkAvailable(this)){
			findViewById(R.id.finishBtn).setEnabled(false);
			((Button)findViewById(R.id.finishBtn)).setText("网络不给力，请稍后重试");
		}else{
			findViewById(R.id.finishBtn).setEnabled(true);
			((Button)findViewById(R.id.finishBtn)).setText(finishBtnText);
			requestExchange();
		}
	}
	
	private void loadExtras(){
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				exchangeType = bundle.getString("type");
				exchangeId = bundle.getString("exchange_id");
			}
		}
	}

	@TargetApi(11)
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.backImage){
			finish();
			overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
		}else if(v.getId() == R.id.copyCodeTv){//复制兑换码
			// The code is read back from the view that handleExchangeResult fills. Before a
			// successful response, or when the response had no exchange_code, this is whatever
			// text the layout holds. An empty text shows a toast instead of the dialog.
			String copyText = ((TextView) findViewById(R.id.exchangCodeTv)).getText().toString();
			if(TextUtils.isEmpty(copyText)){
				Toast.makeText(this, "兑换码不存在", Toast.LENGTH_SHORT).show();
			}else{
				// The positive action gets a listener holding the copied text; the negative one
				// gets a dismiss listener.
				new ConfirmDialog(this,"复制成功","请前往微信搜索示例公司服务号 (examplecorp) 粘贴兑换码进行兑换",
						"前往微信", "取消", new ExchangeCrashResultCopyWeChatListener(this,copyText),new ExchangeCrashResultDismissListener(this), false).show();
				
			}
		}else if(v.getId() == R.id.finishBtn){
			finish();
			overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
		}
	}
	
	/**请求数据**/
	private void requestExchange(){
		// The connectivity check is repeated here, so a call made while offline sends nothing and
		// gives no feedback.
		if(NetworkUtils.isNetworkAvailable(this)){
			String actionUrl = Constants.EXCHANGE_DETAIL_URL;
			Map<String,String> paramsMap = new HashMap<>();
			String userId = PreferencesUtils.getString3(this,"USER_PRIVATE_DATA","USER_ID_KEY","");
			String userName = PreferencesUtils.getString3(this,"USER_PRIVATE_DATA","USER_NAME_KEY","");
			String accessToken = PreferencesUtils.getString3(this,"USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "");
			paramsMap.put("product_type",Constants.APP_ID);//产品
			paramsMap.put("user_id", userId);//用户ID
			paramsMap.put("user_name",userName);//用户名
			paramsMap.put("access_token", accessToken);
			paramsMap.put("exchange_id", exchangeId);//兑换ID
			paramsMap.put("type", exchangeType);
			//获取签名
			String sign =  SignUtils.sign(paramsMap);
			String encodedUserName = userName;
			try {
				// UTF-8 is always supported on the Java platform, so the catch is not reached in
				// practice. If it were, encodedUserName would keep the raw name.
				encodedUserName = URLEncoder.encode(userName,"utf-8");
				sign = URLEncoder.encode(sign,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Argument order must match the placeholders in Constants.EXCHANGE_DETAIL_URL. Only
			// the signature and the user name are URL-encoded; the other values go in as they are.
			String requestUrl = String.format(actionUrl, userId, encodedUserName, accessToken, Constants.APP_ID,exchangeId,exchangeType,sign);			
			// The response and the error are both delivered to listener objects that hold this
			// activity.
			com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(Request.Method.GET, requestUrl, new ExchangeCrashResultResponseListener(this), new ExchangeCrashResultErrorListener(this));
			RequestUtils.addRequest(request, ExchangeCrashResultActivity.this);
		}
	}

	final void handleExchangeResult(String result){
		if(result!=null){
			try {
				JSONObject jsonObject = new JSONObject(result);
		        // optInt returns 0 when "code" is missing or not numeric, so a body without a
		        // usable code takes the success branch.
		        String code = jsonObject.optInt("code")+"";
		        if(code.equals("0")){//正常返回
		        	JSONObject infoObject = jsonObject.optJSONObject("info");
		        	if(infoObject!=null){
		        		// Math.abs shows the deducted score as a positive number, so a score of
		        		// -200 or 200 both display as 200.
		        		String goodId =infoObject.optInt("gift_id")+"";
		        		((TextView) findViewById(R.id.titleTv)).setText(infoObject.optString("name"));
						((TextView) findViewById(R.id.typeNameTv)).setText("已减除 " + Math.abs(infoObject.optInt("score")) + " 积分");
						// Only a non-empty exchange_code overwrites the code view; otherwise the
						// layout text stays in place.
						if(!TextUtils.isEmpty(infoObject.optString("exchange_code"))){
							((TextView) findViewById(R.id.exchangCodeTv)).setText(infoObject.optString("exchange_code"));
						}
		        		// Any non-zero status hides the copy link. INVISIBLE keeps its space in
		        		// the layout. A status of 0, or a missing one (optInt gives 0), leaves the
		        		// link visible.
		        		final int status = infoObject.optInt("status");
		        		final String statusMsg = infoObject.optString("status_msg");
		        		if(status == 0){//正常
		        		}else{
		        			findViewById(R.id.copyCodeTv).setVisibility(View.INVISIBLE);
		        		}
		        		//有请求数据正常处理
		        		if(!TextUtils.isEmpty(statusMsg)){
		        			((TextView) findViewById(R.id.serviceLabel)).setText(statusMsg);
		        		}
		        	}
		        	
		        }else{
		        	//需重新登录
		        	if("1011".equalsIgnoreCase(jsonObject.optString("code")) || "1012".equalsIgnoreCase(jsonObject.optString("code"))){
		        		// getString("msg") throws JSONException when msg is absent; the catch
		        		// below takes it, and no dialog appears. Non-zero codes other than 1011
		        		// and 1012 get no feedback.
		        		DialogUtils.showDialog(ExchangeCrashResultActivity.this, jsonObject.getString("msg"), null,
                                "取消", "重新登录", new ExchangeCrashResultCloseClickListener(this), new ExchangeCrashResultLoginClickListener(this), null, false);
		        	}
		        }
		        
		        
			} catch (JSONException e) {
				// A parse failure only prints the stack trace, and the views keep what they held.
				e.printStackTrace();
			}
		}
	}
}
