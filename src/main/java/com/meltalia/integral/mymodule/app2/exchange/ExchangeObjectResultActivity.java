/*
 * Shows the outcome of one exchange and lets the user dial the service contact. onCreate sets up
 * the click targets and the stored contact label, then reads type and exchange_id from the
 * launching intent. When online, it sends a signed GET for the exchange detail to the result
 * listeners. handleResult parses that response into the order, recipient and status views, and
 * switches to the shipment-number row for statuses 1 to 3. The back and finish buttons both just
 * close the screen.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import com.android.volley.Request;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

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

public class ExchangeObjectResultActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG7 = "ExchangeObjectResultActivity";
    private ScoreItemInfo pendingDialog;
    private String exchangeType;
    private String exchangeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarColor(this,R.color.score_title_text);
        setContentView(R.layout.activity_exchange_object_sucess);
        initViews();
        initData();
    }

    private void initViews() {
        findViewById(R.id.backImage).setOnClickListener(this);
        findViewById(R.id.finishBtn).setOnClickListener(this);
        TextView servicePhoneTv = (TextView)findViewById(R.id.servicePhoneTv);
        servicePhoneTv.setOnClickListener(this);
        servicePhoneTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        servicePhoneTv.getPaint().setAntiAlias(true);

        // The label is the stored tel followed by the contact name in brackets, and it is set only
        // when a tel is stored. Otherwise the layout's own text stays, and the dial handler falls
        // back to that text.
        String servicePhone = PreferencesUtils.getString3(this,"USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY","")
                + "("+ PreferencesUtils.getString3(this,"USER_PRIVATE_DATA", "PREF_CONTACT_NAME_KEY","") +")";
        if (!TextUtils.isEmpty(PreferencesUtils.getString3(this,"USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY",""))) {
            servicePhoneTv.setText(servicePhone);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                exchangeType = bundle.getString("type");
                exchangeId = bundle.getString("exchange_id");
                // Offline at start, the finish button is disabled and relabelled with a network
                // message, and nothing retries later. With no extras, no request is made at all.
                if (!NetworkUtils.isNetworkAvailable((Context) this)) {
                    findViewById(R.id.finishBtn).setEnabled(false);
                    ((Button)findViewById(R.id.finishBtn)).setText("网络不给力，请稍后重试");
                } else {
                    loadResult();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backImage) {
            finish();
            overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
        } else if (v.getId() == R.id.finishBtn) {
            finish();
            overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
        } else if (v.getId() == R.id.servicePhoneTv) {
            // The stored contact phone when present, otherwise the view's text.
            String number = PreferencesUtils.getString3(this,"USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY","").trim();
            if (TextUtils.isEmpty(number)) number = ((TextView)findViewById(R.id.servicePhoneTv)).getText().toString().trim();
            // The number gets the tel: scheme before it is passed to dial.
            String dialNumberStr = "tel:" + number;
            dial(dialNumberStr);
        }
    }

    /**
     * Rechecks the network even though initData already did. Unlike the gift detail request, no
     * loading dialog is shown here.
     */
    private void loadResult() {
        if (NetworkUtils.isNetworkAvailable((Context) this)) {
            String url = Constants.EXCHANGE_DETAIL_URL;
            HashMap<String,String> paramMap = new HashMap<String,String>();
            String userId = PreferencesUtils.getString3(this, "USER_PRIVATE_DATA", "USER_ID_KEY","");
            String userName = PreferencesUtils.getString3(this, "USER_PRIVATE_DATA", "USER_NAME_KEY","");
            String token = PreferencesUtils.getString3(this, "USER_PRIVATE_DATA","ACCESS_TOKEN_KEY","");
            paramMap.put("product_type",Constants.APP_ID);
            paramMap.put("user_id",userId);
            paramMap.put("user_name",userName);
            paramMap.put("access_token", token);
            paramMap.put("exchange_id", exchangeId);
            paramMap.put("type", exchangeType);
            // The signature covers the raw values, including exchangeType, before the signature,
            // user name and token are URL-encoded.
            String signCode = SignUtils.sign(paramMap);
            try {
                signCode = URLEncoder.encode(signCode,"utf-8");
                userName = URLEncoder.encode(userName,"utf-8");
                token = URLEncoder.encode(token,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Values fill EXCHANGE_DETAIL_URL by position: userId, encoded userName and token, app
            // id, exchangeId, exchangeType, encoded signature. The ids and the type go in
            // unencoded.
            com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(Request.Method.GET, String.format(url,userId,userName,token, Constants.APP_ID, exchangeId,exchangeType,signCode),
                    new ExchangeObjectResultResponseListener(this)
                    , new ExchangeObjectResultErrorListener(this));
            RequestUtils.addRequest(request,this);
        }
    }

    /**
     * A missing code reads as 0 and counts as success. A null string does nothing, and JSON that
     * fails to parse is only logged.
     */
    final void handleResult(String handleResult) {
        try {
            if (handleResult != null) {
                JSONObject jsonObject = new JSONObject(handleResult);
                if (jsonObject.optInt("code") == 0) {
                    JSONObject childObject =  jsonObject.optJSONObject("info");
                    if (null != childObject) {
                        // 商品id
                        String giftId = "" + childObject.optInt("gift_id");
                        ((TextView) findViewById(R.id.titleTv)).setText(childObject.optString("name"));
                        int score = childObject.optInt("score");
                        ((TextView) findViewById(R.id.typeNameTv)).setText("已减除 " + Math.abs(score)
                                + " 积分");
                        ((TextView) findViewById(R.id.billCodeTv)).setText(childObject.optString("order_no"));
                        try {
                            ((TextView) findViewById(R.id.receiptTv)).setText(URLDecoder.decode(childObject.optString("recipients"), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        ((TextView) findViewById(R.id.phoneTv)).setText(childObject.optString("tel"));
                        try {
                            ((TextView) findViewById(R.id.addressTv)).setText(URLDecoder.decode(childObject.optString("addr"),"UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // A missing status reads as 0. A non-empty status_msg is shown, with "..."
                        // appended for status 0; an empty message leaves the layout's text.
                        int status = childObject.optInt("status");
                        String statusMsg = childObject.optString("status_msg");
                        if (!TextUtils.isEmpty(statusMsg)) {
                            if (status == 0) {
                                statusMsg = statusMsg + "...";
                            }
                            ((TextView) findViewById(R.id.shippingMethodTv)).setText(statusMsg);
                        }

                        // Statuses 1, 2 and 3 hide rows 3 to 5 and show row 6. The post_no text is
                        // written only when it is non-empty.
                        if (status == 1 || status == 2 || status == 3) {
                            //显示快递单号
                            findViewById(R.id.linearLayout3).setVisibility(View.GONE);
                            findViewById(R.id.linearLayout4).setVisibility(View.GONE);
                            findViewById(R.id.linearLayout5).setVisibility(View.GONE);
                            findViewById(R.id.linearLayout6).setVisibility(View.VISIBLE);
                            String kddh = childObject.optString("post_no");
                            if (!TextUtils.isEmpty(kddh)) {
                                ((TextView) findViewById(R.id.kddhTv)).setText(kddh);
                            }
                        }
                    }
                } else {
                    // Only codes 1011 and 1012 get a dialog, with close and re-login listeners; a
                    // missing msg throws into the catch. Any other non-zero code is ignored
                    // without a message.
                    if ("1011".equalsIgnoreCase(jsonObject.optString("code")) || "1012".equalsIgnoreCase(jsonObject.optString("code"))) {
                        DialogUtils.showDialog(this, jsonObject.getString("msg"), null, "取消", "重新登录", new ExchangeObjectResultCloseClickListener(this)
                                , new ExchangeObjectResultLoginClickListener(this), null, false);
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
