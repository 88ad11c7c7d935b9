/*
 * Shows the outcome of a finished exchange and offers a tap-to-dial contact line. initViews
 * underlines the contact view and fills it from the stored contact phone and name. loadExtras
 * reads the exchange type and id; when online it requests the exchange detail once at creation,
 * and when offline it disables the finish button with a retry message. handleResultDetail fills in
 * the title, deducted score and status text, or shows a re-login dialog for two error codes. The
 * back and finish buttons both close the screen with the same slide-out transition.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import com.android.volley.Request;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.meltalia.integral.mymodule.app2.BaseActivity;
import com.meltalia.integral.mymodule.app2.R;
import com.meltalia.integral.mymodule.app2.util.Constants;
import com.meltalia.integral.mymodule.app2.util.DialogUtils;
import com.meltalia.integral.mymodule.app2.util.NetworkUtils;
import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;
import com.meltalia.integral.mymodule.app2.util.RequestUtils;
import com.meltalia.integral.mymodule.app2.util.ScreenUtils;
import com.meltalia.integral.mymodule.app2.util.SignUtils;

public class ExchangeInfoResultActivity extends BaseActivity  implements OnClickListener{
	private static final String TAG5 = ExchangeInfoResultActivity.class.getSimpleName();
	private String exchangeId,exchangeType;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//改变状态栏的颜色
		ScreenUtils.setStatusBarColor(ExchangeInfoResultActivity.this,R.color.score_title_text);
		setContentView(R.layout.activity_exchange_info_sucess);
		initViews();
		loadExtras();
	}
	
	@SuppressWarnings("deprecation")
	private void initViews(){
		TextView servicePhoneTv = (TextView) findViewById(R.id.servicePhoneTv);
		servicePhoneTv.setOnClickListener(this);
		// setFlags leaves only the underline flag, so anti-aliasing is turned back on in the next
		// line.
		servicePhoneTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		servicePhoneTv.getPaint().setAntiAlias(true);
		
		// The text is built as phone followed by the name in parentheses. A stored phone of 12345
		// with no stored name gives "12345()".
		String contactInfo = PreferencesUtils.getString3(this,"USER_PRIVATE_DATA","PREF_CONTACT_TEL_KEY","")+"("+PreferencesUtils.getString3(this,"USER_PRIVATE_DATA","PREF_CONTACT_NAME_KEY","")+")";
		// Only a non-empty stored phone replaces the layout text, so with no phone the layout's
		// own contact text stays visible.
		if(!TextUtils.isEmpty(PreferencesUtils.getString3(this,"USER_PRIVATE_DATA","PREF_CONTACT_TEL_KEY",""))){
			((TextView) findViewById(R.id.servicePhoneTv)).setText(contactInfo);
		}
		
		findViewById(R.id.backImage).setOnClickListener(this);
		findViewById(R.id.finishBtn).setOnClickListener(this);
		servicePhoneTv.setOnClickListener(this);
	}
	
	private void loadExtras(){
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				exchangeType = bundle.getString("type");
				exchangeId = bundle.getString("exchange_id");
				//处理网络状况
				if(!NetworkUtils.isNetworkAvailable(this)){
					findViewById(R.id.finishBtn).setEnabled(false);
					((Button)findViewById(R.id.finishBtn)).setText("网络不给力，请稍后重试");
				}else{
					//请求兑换结果数据
					requestResultDetail();
				}
			}
		}
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.backImage){
			finish();
			overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
		}else if(v.getId() == R.id.finishBtn){
			finish();
			overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
		}else if(v.getId() == R.id.servicePhoneTv){
			// Uses the stored contact phone when present, otherwise the layout's displayed text.
			String contactTel = PreferencesUtils.getString3(this,"USER_PRIVATE_DATA","PREF_CONTACT_TEL_KEY","");
			// A stored phone of " 12345 " becomes "tel:12345". With no stored phone, the view text
			// is used instead, which is still the layout's text because initViews only overwrote
			// it when a phone was stored.
			String phoneNum = "tel:"+(TextUtils.isEmpty(contactTel) ? ((TextView) findViewById(R.id.servicePhoneTv)).getText().toString().trim() : contactTel.trim());
			dial(phoneNum);
		}
	}
	
	/**请求结果页数据**/
	private void requestResultDetail(){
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
			paramsMap.put("type", exchangeType);//礼物类型
			//获取签名
			String sign =  SignUtils.sign(paramsMap);
			try {
				sign = URLEncoder.encode(sign,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Argument order must match the placeholders in Constants.EXCHANGE_DETAIL_URL, the
			// same URL the crash result screen uses. Parameter values are URL-encoded.
			String requestUrl = String.format(actionUrl, SignUtils.encode(userId), SignUtils.encode(userName), SignUtils.encode(accessToken), Constants.APP_ID,SignUtils.encode(exchangeId),SignUtils.encode(exchangeType),sign);			
			// The response body and any error go to listener objects that hold this activity.
			com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(Request.Method.GET, requestUrl, new ExchangeInfoResultResponseListener(this), new ExchangeInfoResultErrorListener(this));
			RequestUtils.addRequest(request, ExchangeInfoResultActivity.this);
		}

	}
	
	final void handleResultDetail(String result){
		if(result!=null){
			try {
				JSONObject jsonObject = new JSONObject(result);
		        // A missing or non-numeric code makes optInt return 0, so such a body takes the
		        // success branch.
		        String code = jsonObject.optInt("code")+"";
		        if(code.equals("0")){//正常返回
		        	JSONObject infoObject = jsonObject.optJSONObject("info");
		        	if(infoObject!=null){
		        		// Math.abs shows the deducted score as positive, so -150 and 150 both
		        		// display as 150.
		        		String goodId =infoObject.optInt("gift_id")+"";
		        		((TextView) findViewById(R.id.titleTv)).setText(infoObject.optString("name"));
		        		((TextView) findViewById(R.id.typeNameTv)).setText("已减除 " + Math.abs(infoObject.optInt("score")) + " 积分");
		        		final int status = infoObject.optInt("status");
		        		final String statusMsg = infoObject.optString("status_msg");
		        		// Here a non-empty status_msg goes to shippingMethodTv; when it is empty,
		        		// the layout text stays.
		        		if(!TextUtils.isEmpty(statusMsg)){
		        			((TextView) findViewById(R.id.shippingMethodTv)).setText(statusMsg);
		        		}
		        		
		        	}
		        	
		        }else{
		        	//需重新登录
		        	if("1011".equalsIgnoreCase(jsonObject.optString("code")) || "1012".equalsIgnoreCase(jsonObject.optString("code"))){
		        		// getString("msg") throws when msg is absent, so no dialog appears. Other
		        		// non-zero codes give no feedback.
		        		DialogUtils.showDialog(ExchangeInfoResultActivity.this, jsonObject.getString("msg"), null,
                                "取消", "重新登录", new ExchangeInfoResultLogoutClickListener(this), new ExchangeInfoResultReloginClickListener(this), null, false);
		        	}
		        }
		        
			} catch (JSONException e) {
				// A parse failure only prints the stack trace, and the views keep their layout
				// text.
				e.printStackTrace();
			}
		}
	}
}
