/*
 * Shows one gift's details and lets the user start an exchange for it. loadExtras reads giftId and
 * immediately calls loadGiftDetail. Offline, that method swaps in an error panel with a retry
 * listener; online, it shows a loading dialog and sends a signed GET for the gift.
 * handleGiftDetail fills in the name, brand, score and first large image, and records the gift
 * type and whether the account is official. It disables the exchange button when the gift costs
 * more than the score stored in preferences. The exchange button opens a confirm dialog for
 * official accounts or a call-the-manager dialog otherwise, and exchangeGift sends the exchange
 * through ExchangeRequest.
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

public class ExchangeInfoActivity extends BaseActivity implements OnClickListener {
	private static final String TAG4 = ExchangeInfoActivity.class.getSimpleName();
	private ImageView iconImage;
	/**
	 * giftType stays null until a successful detail response sets it from the "type" field.
	 */
	String giftId,giftType;
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
	float maxImageWidth = 300.0f,maxImageHeight= 640.0f;
	int[] imageSize = null;
	private Button exchangeButton;
	/**
	 * Starts false, so until a detail response says otherwise (for example after a failed load),
	 * the exchange button opens the non-member dialog.
	 */
	private boolean isOfficial = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//改变状态栏的颜色
		ScreenUtils.setStatusBarColor(ExchangeInfoActivity.this,R.color.score_title_text);
		setContentView(R.layout.activity_exchange_info);
		initViews();
		loadExtras();
	}
	
	private void initViews(){
		// The decoded image is cached in memory and on disk, and EXIF orientation is honoured.
		// Decoding uses ARGB_8888, which takes 4 bytes per pixel.
		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();
		
		iconImage = (ImageView) findViewById(R.id.iconImage);
		findViewById(R.id.backImage).setOnClickListener(this);
		exchangeButton = (Button)findViewById(R.id.exchangeBtn);
		exchangeButton.setOnClickListener(this);
	}
	
	private void loadExtras(){
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// The detail loads only when the intent has extras. If the "giftId" key is
				// missing, null goes into the params map and the URL.
				giftId = bundle.getString("giftId");
				//请求商品详情数据
				loadGiftDetail();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.backImage){
			finish();
			overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
		}else if(v.getId() == R.id.exchangeBtn){//立即兑换
			// isOfficial reflects the most recent successful detail response.
			if(isOfficial){
				new ConfirmDialog(this,"您确认立即兑换吗？",  
			    		"取消", "确定", new ExchangeInfoDismissListener(this), new ExchangeInfoConfirmClickListener(this), false).show();
			    
			}else{
				new ConfirmDialog(this,"正式会员帐号才享有积分兑换权益，请致电客户经理了解更多...",  
			    		"致电客户经理", "取消", new ExchangeInfoCallClickListener(this), new ExchangeInfoCancelClickListener(this), false).show();
			}
		}
	}
	
	/**请求数据**/
	final void loadGiftDetail(){
		// Offline, the content is hidden and errorContainer is handed to showErrorState with a
		// retry listener that can call loadGiftDetail again.
		if(!NetworkUtils.isNetworkAvailable(this)){//网络中断反馈
			findViewById(R.id.contentLinear).setVisibility(View.GONE);
			findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
			showErrorState(findViewById(R.id.errorContainer), new ExchangeInfoRetryClickListener(this),3);
		}else{
			findViewById(R.id.contentLinear).setVisibility(View.VISIBLE);
			findViewById(R.id.errorContainer).setVisibility(View.GONE);
			// The loading dialog is shown before the request is queued.
			LoadingDialogUtil.showLoadingDialog(this);
			String actionUrl = Constants.GIFT_DETAIL_URL;
			Map<String,String> paramsMap = new HashMap<>();
			String userId = PreferencesUtils.getString3(this,"USER_PRIVATE_DATA","USER_ID_KEY","");
			String userName = PreferencesUtils.getString3(this,"USER_PRIVATE_DATA","USER_NAME_KEY","");
			String accessToken = PreferencesUtils.getString3(this,"USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "");
			paramsMap.put("product_type",Constants.APP_ID);//产品
			paramsMap.put("user_id", userId);//用户ID
			paramsMap.put("user_name",userName);//用户名
			paramsMap.put("access_token", accessToken);
			paramsMap.put("gift_id", giftId);//礼物ID
			//获取签名
			String sign =  SignUtils.sign(paramsMap);
			try {
				sign = URLEncoder.encode(sign,"utf-8");
				userName = URLEncoder.encode(userName,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Argument order must match the placeholders in Constants.GIFT_DETAIL_URL. Only the
			// user name and signature are URL-encoded.
			String requestUrl = String.format(actionUrl, userId, userName, accessToken, Constants.APP_ID,giftId,sign);			
			com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(Request.Method.GET, requestUrl, new InfoResponseListener(this), new InfoErrorListener(this));
			RequestUtils.addRequest(request, ExchangeInfoActivity.this);
		}
	}
	final void handleGiftDetail(String result){
		if(result!=null){
			try {
				JSONObject jsonObject = new JSONObject(result);
		        String code = jsonObject.optInt("code")+"";
		        if(code.equals("0")){//正常返回
		        	JSONObject infoObject = jsonObject.optJSONObject("info");
		        	if(infoObject!=null){
		        		String goodId =infoObject.optInt("gift_id")+"";
		        		((TextView) findViewById(R.id.titleTv)).setText(infoObject.optString("name"));
		        		((TextView) findViewById(R.id.typeNameTv)).setText(infoObject.optString("brand"));
						((TextView) findViewById(R.id.scoreTv)).setText(infoObject.optInt("score")+"");
						giftType = infoObject.optString("type");
						//正式会员帐号才享有权益
						isOfficial = "1".equals(infoObject.optString("is_official"));
						//处理积分是否够
						int myScore = PreferencesUtils.getInt3(this,"USER_PRIVATE_DATA", "MY_SCORE", 0);
						// The comparison is strict. A gift costing 500 against a stored 300
						// disables the button with the insufficient-score label, while 300 against
						// 300 stays enabled.
						if(infoObject.optInt("score") > myScore){//积分不足
							exchangeButton.setBackgroundResource(R.drawable.exchange_invalid_btn_bg);
				        	exchangeButton.setEnabled(false);
				        	exchangeButton.setText("积分不足");
						}
						
						// Only the first image URL is shown. A missing or empty img_big array
						// leaves the image view unchanged.
						JSONArray jsonArray = infoObject.optJSONArray("img_big");
				        if( jsonArray!=null && jsonArray.length()>0){
				        	String imageUrl = (String) jsonArray.get(0);
				        	ImageLoadUtils.getImageLoader().displayImage(imageUrl, iconImage, imageOptions);
				        }
		        	}
		        	
		        }else{
		        	//需重新登录
		        	if("1011".equalsIgnoreCase(jsonObject.optString("code")) || "1012".equalsIgnoreCase(jsonObject.optString("code"))){
		        		// A missing msg makes getString throw, which is caught below, so no dialog
		        		// is shown for that response.
		        		DialogUtils.showDialog(ExchangeInfoActivity.this, jsonObject.getString("msg"), null,
                                "取消", "重新登录", new ExchangeInfoLogoutClickListener(this), new ExchangeInfoReloginClickListener(this), null, false);
		        	}else{
		        		// Unlike the two result screens, any other error code here shows a toast.
		        		ToastUtils.showToast("服务器联网异常,请稍候再试",this);
		        	}
		        }
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**兑换**/
	final void exchangeGift(){
		// Offline, nothing is sent and no feedback is given.
		if(NetworkUtils.isNetworkAvailable(this)){
			LoadingDialogUtil.showLoadingDialog(this);
			String url = Constants.EXCHANGE_URL;
			// The literal 1 matches Volley's Request.Method.POST value.
			ExchangeRequest request = new ExchangeRequest(this,1, url, new ExchangeInfoResponseListener(this),
					new ExchangeInfoErrorListener(this));
			RequestUtils.addRequest(request, ExchangeInfoActivity.this);
		}
	}
}
