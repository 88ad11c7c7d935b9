/*
 * Shows one gift's details and lets the user start exchanging points for it. onCreate sizes the
 * banner pager, reads giftId from the launching intent and sends a signed GET whose response and
 * error listeners are built around this activity. showExchangeInfo parses that response to fill
 * the text views, rebuild the banner pages and dots, and disable the button when stored points
 * fall short. Tapping the exchange button runs validateForm over the recipient fields, then opens
 * a dialog chosen by the is_official flag from the response. requestConfig queues the exchange
 * request itself.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import com.android.volley.Request;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.meltalia.integral.mymodule.app2.BaseActivity;
import com.meltalia.integral.mymodule.app2.R;
import com.meltalia.integral.mymodule.app2.adapter.BannerPagerAdapter;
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

public class ExchangeObjectActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG6 = "ExchangeObjectActivity";
    /**
     * Together with designWidth this gives the banner's height-to-width ratio, 280 / 640 = 0.4375,
     * which initViews uses to size the pager.
     */
    float designHeight = 280f;
    float designWidth = 640f;
    private DisplayImageOptions options;
    private Button exchangeButton;
    String giftId;
    /**
     * Set from the type field of the detail response; it stays null until a successful response
     * has been parsed.
     */
    String giftType;
    // 屏幕尺寸
    int [] screenSize = null;

    // 顶部滑动图片
    private ViewPager viewPager;
    private ImageView imageView;

    private BannerPagerAdapter imageAdapter = null;

    private LinkedList<View> imageViews = null;
    // 用来显示引导小圆点图片
    RadioGroup dotGroup;
    // 圆点选中的索引
    int currentPage = 0;

    /**
     * Stays false until a detail response with is_official equal to "1" arrives, so a tap before
     * that, or after a failed load, gets the non-member dialog.
     */
    private boolean isOfficial = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarColor(this,R.color.score_title_text);
        setContentView(R.layout.activity_exchange_object);
        initViews();
        initData();
    }

    /**
     * Must run before initData, because the pager, adapter, image list and dot group created here
     * are filled in when the detail response is parsed.
     */
    private void initViews() {
        findViewById(R.id.backImage).setOnClickListener(this);
        //底部button
        exchangeButton = (Button) findViewById(R.id.exchangeBtn);
        exchangeButton.setOnClickListener(this);
        // 获取屏幕尺寸
        screenSize = ScreenUtils.getScreenSize(this);
        if (0 == screenSize[0]) {
            // 获取失败,默认值 (备用, 避免后续出错)
            screenSize[0] = 800;
            screenSize[1] = 480;
        }
        viewPager = (ViewPager) findViewById(R.id.slideImagePager);
        dotGroup = (RadioGroup) findViewById(R.id.dotImageGroup);
        // 图片比例是640 * 280
        float pictureHeight = screenSize[1] * (designHeight / designWidth);
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)pictureHeight));
        imageViews = new LinkedList<View>();
        imageAdapter = new BannerPagerAdapter(imageViews);
        viewPager.setAdapter(imageAdapter);
        viewPager.setOnPageChangeListener(new ExchangeObjectPageChangeListener(this));

    }

    /**
     * The image options are built before the request is sent because showExchangeInfo passes them
     * to every banner image load. With no intent or no extras, no request is made.
     */
    private void initData() {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                giftId = bundle.getString("giftId");
                loadExchangeInfo();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen with a slide-out animation. When validateForm fails, the exchange
        // button does nothing further, because the validator has already shown its own toast.
        if (v.getId() == R.id.backImage) {
            finish();
            overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
        } else  if (v.getId() == R.id.exchangeBtn) {
            if (validateForm()) {
                // Official members get a cancel/confirm dialog. Everyone else gets a dialog whose
                // first button is wired to the call listener and does not proceed with the
                // exchange.
                if (isOfficial) {
                    new ConfirmDialog(this, "您确认立即兑换吗？", "取消",
                            "确定", new ExchangeObjectCancelClickListener(this),
                            new ExchangeObjectConfirmClickListener(this), false).show();
                } else {
                    new ConfirmDialog(this, "正式会员帐号才享有积分兑换权益，请致电客户经理了解更多...", "致电客户经理",
                            "取消", new ExchangeObjectCallClickListener(this),
                            new ExchangeObjectDismissClickListener(this), false).show();
                }
            }
        }
    }

    /**
     * Offline, it hides the content, shows the error container with a retry listener and sends
     * nothing. Online, it restores the content, shows the loading dialog and queues a signed GET.
     */
    final void loadExchangeInfo() {
        if (!NetworkUtils.isNetworkAvailable((Context) this)) {
            // 显示错误界面
            findViewById(R.id.contentLinear).setVisibility(View.GONE);
            findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            showErrorState(findViewById(R.id.errorContainer), new ExchangeObjectRetryClickListener(this), 3);
        } else {
            // 显示主界面
            findViewById(R.id.contentLinear).setVisibility(View.VISIBLE);
            findViewById(R.id.errorContainer).setVisibility(View.GONE);

            LoadingDialogUtil.showLoading(this);
            String url = Constants.GIFT_DETAIL_URL;
            HashMap<String,String> paramMap = new HashMap<String,String>();
            // A missing preference gives an empty string, and the request is still built and sent
            // with it.
            String userId = PreferencesUtils.getString3(this, "USER_PRIVATE_DATA", "USER_ID_KEY","");
            String userName = PreferencesUtils.getString3(this, "USER_PRIVATE_DATA", "USER_NAME_KEY","");
            String token = PreferencesUtils.getString3(this, "USER_PRIVATE_DATA","ACCESS_TOKEN_KEY","");
            paramMap.put("product_type",Constants.APP_ID);
            paramMap.put("user_id",userId);
            paramMap.put("user_name",userName);
            paramMap.put("access_token", token);
            paramMap.put("gift_id", giftId);
            // The signature covers the raw parameter values. The signature, user name and token
            // are URL-encoded here.
            String signCode = SignUtils.sign(paramMap);
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run. If it did, the unencoded values would go into the URL.
            try {
                signCode = URLEncoder.encode(signCode,"utf-8");
                userName = URLEncoder.encode(userName,"utf-8");
                token = URLEncoder.encode(token,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The values fill the GIFT_DETAIL_URL template by position, in the order userId,
            // userName, token, app id, giftId, signature, so this order must match the template's
            // placeholders.
            com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(Request.Method.GET, String.format(url,userId,userName,token, Constants.APP_ID, giftId,signCode),
                    new ExchangeObjectInfoResponseListener(this)
                    , new ExchangeObjectInfoErrorListener(this));
            RequestUtils.addRequest(request,this);
        }
    }

    /**
     * A missing code reads as 0 through optInt and is treated as success. A null response, or JSON
     * that fails to parse, changes nothing apart from the logged trace.
     */
    final void showExchangeInfo(String info) {
        if (info != null) {
            JSONObject responseJson = null;
            try {
                responseJson = new JSONObject(info);
                if (responseJson.optInt("code") == 0) {
                    JSONObject jsonObject = responseJson.optJSONObject("info");
                    if (null != jsonObject) {
                        String id = "" + jsonObject.optInt("gift_id");
                        ((TextView)findViewById(R.id.titleTv)).setText(jsonObject.optString("name"));
                        ((TextView)findViewById(R.id.typeNameTv)).setText(jsonObject.optString("brand"));
                        ((TextView)findViewById(R.id.scoreTv)).setText(""+jsonObject.optInt("score"));
                        giftType =  jsonObject.optString("type");
                        isOfficial = "1".equals(jsonObject.optString("is_official"));
                        int myScore = PreferencesUtils.getInt3(this,
                                "USER_PRIVATE_DATA", "MY_SCORE",0);
                        // Points come from stored preferences and default to 0, so a gift costing
                        // more is blocked. For example, a score of 500 against 300 stored disables
                        // the button with the 积分不足 text, while 500 against 500 leaves it enabled.
                        // Nothing here re-enables it.
                        if (jsonObject.optInt("score") > myScore) {
                            exchangeButton.setBackgroundResource(R.drawable.exchange_invalid_btn_bg);
                            exchangeButton.setEnabled(false);
                            exchangeButton.setText("积分不足");
                        }
                        JSONArray imgBigArray = jsonObject.optJSONArray("img_big");

                        // The banner is rebuilt only when img_big has entries; an empty or absent
                        // array keeps whatever pages are already showing.
                        if (null != imgBigArray && imgBigArray.length() > 0) {
                            // Clearing first drops pages from an earlier load. Then one FIT_XY
                            // image view is added per URL, and the image loader fills each one
                            // using the cached options.
                            imageViews.clear();
                            for (int i = 0; i < imgBigArray.length();i++) {
                                ImageView imageView = new ImageView(ExchangeObjectActivity.this);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                imageViews.add(imageView);
                                ImageLoadUtils.getImageLoader().displayImage((String)imgBigArray.get(i),imageView,options);
                            }
                            imageAdapter.notifyDataSetChanged();
                            // One dot is inflated per page and attached directly to dotGroup,
                            // because the group is passed as the inflate root. The first dot is
                            // then checked so the dots start on page 0.
                            dotGroup.removeAllViews();
                            LayoutInflater inflater = LayoutInflater.from(this);
                            for (int i = 0; i < imageViews.size();i++) {
                                inflater.inflate(R.layout.dot_item_radio_button,dotGroup);
                            }
                            if (imageViews.size() > 0) {
                                RadioButton radioButton = (RadioButton) dotGroup.getChildAt(0);
                                radioButton.setChecked(true);
                            }
                        }
                    }
                } else {
                    // 请求失败
                    if ("1011".equalsIgnoreCase(responseJson.optString("code")) || "1012".equalsIgnoreCase(responseJson.optString("code"))) {
                        DialogUtils.showDialog(this, responseJson.getString("msg"), null, "取消", "重新登录", new ExchangeObjectInfoLogoutClickListener(this)
                                , new ExchangeObjectInfoReloginClickListener(this), null, false);
                    } else {
                        ToastUtils.showToast("服务器联网异常,请稍候再试", this);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Volley's method value 1 is POST. Offline, this returns with no request, no loading dialog
     * and no message.
     */
    final void requestConfig() {
        if (NetworkUtils.isNetworkAvailable((Context) this)) {
            LoadingDialogUtil.showLoading(this);
            String url = Constants.EXCHANGE_URL;
            RequestUtils.addRequest(new ExchangeObjectRequest(
                    this,
                    1, url,
                    new ExchangeObjectResponseListener(this)
                    , new ExchangeObjectErrorListener(this)) ,this);
        }
    }
    /**
     * 对表单的字段进行校验(非空，各字段是否合规)
     *
     * @return 是否校验通过
     */
    private boolean validateForm() {

        final String recipientStr = ((TextView) findViewById(R.id.recipientTv)).getText()
                .toString();

        final String phoneStr = ((TextView) findViewById(R.id.phoneTv)).getText()
                .toString();
        final String addressStr = ((TextView) findViewById(R.id.addressTv)).getText().toString();
        final String postCodeStr = ((TextView) findViewById(R.id.postcodeTv)).getText().toString();

        // Checks run in order and stop at the first failure, so only one toast appears. Recipient:
        // present, with no special characters or digits. Phone: valid. Address: present, with no
        // special characters. Postcode: six characters. Every field is judged after trimming.
        boolean result = true;
        if (TextUtils.isEmpty(recipientStr.trim())) {
            // 无收件人
            result = false;
            Toast.makeText(this, "请填写收件人姓名", Toast.LENGTH_SHORT).show();
        } else if (containsSpecialChar(recipientStr.trim()) || containsDigit((recipientStr.trim()))) {
            result = false;
            Toast.makeText(this, "请填写正确的收件人姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phoneStr.trim()) || (!isValidPhone(phoneStr.trim()))) {
            // 没有电话或电话不合规
            result = false;
            Toast.makeText(this, "请填写正确的收件人手机号码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(addressStr.trim())) {
            // 无地址
            result = false;
            Toast.makeText(this, "请填写收件人地址", Toast.LENGTH_SHORT).show();
        } else if (containsSpecialChar(addressStr.trim())) {
            result = false;
            Toast.makeText(this, "请填写正确的收件人地址", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(postCodeStr.trim()) || postCodeStr.trim().length() != 6) {
            // 无邮编或邮编不合规
            result = false;
            Toast.makeText(this, "请填写正确的收件人邮编", Toast.LENGTH_SHORT).show();
        }

        return result;
    }

    /**
     * Accepts 11 digits starting with 1 whose next two digits fall in the listed ranges. For
     * example, 13812345678 splits into 1, 38 and eight digits and passes, while 12012345678 fails
     * because 20 is not listed.
     */
    private boolean isValidPhone(String phoneStr) {

        String telRegex = "^1(3[0-9]|4[5,7]|5[0-35-9]|7[6,7,8]|8[0-9])\\d{8}$";
        Pattern r = Pattern.compile(telRegex);
        Matcher m =r.matcher(phoneStr);
        System.out.println(m.matches() + "---");
        return m.matches();
    }

    /**
     * find searches anywhere in the string, so a single listed ASCII or full-width punctuation
     * mark rejects it. Spaces, ASCII hyphens and underscores are not in the set and pass.
     */
    private boolean containsSpecialChar(String str) {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * matches needs the whole string to fit, and the surrounding .* lets a digit anywhere on the
     * line count: "Li3" returns true, "Li" false.
     */
    public boolean containsDigit(String content) {

        boolean flag = false;

        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches())
            flag = true;
        return flag;
    }

}
