/*
 * Lets the user pay an order by Alipay or another method chosen with radio buttons. onCreate reads
 * the "flag", "order" and "items" extras, tints the top bar by flag, shows the order number and
 * sum, and registers a local receiver for the "com.meltalia.pay.finish" action, which onDestroy
 * removes. pay() checks the network and the saved user name, builds the amount and body for the
 * chosen method, and asks PayApi for a prepay id through a PayRequestHandler. A result with
 * request code 1 and RESULT_OK moves on to CashResultActivity and closes this screen.
 */
package com.meltalia.news.payproject.agri;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvedex.ui.TopBar;
import com.meltalia.integral.mymodule.app2.util.NetworkUtils;
import com.meltalia.news.payproject.agri.PayResources.PayIds;
import com.meltalia.news.payproject.agri.PayResources.PayLayouts;
import com.meltalia.news.payproject.agri.common.ApiResponseHandler;
import com.meltalia.news.payproject.agri.common.PayApi;
import com.meltalia.news.payproject.agri.model.ContactInfo;
import com.meltalia.news.payproject.agri.model.OrderItem;

import java.util.ArrayList;

public class CashPayActivity extends BaseActivity implements
		ApiResponseHandler.ResponseCallback {
	public static final String DEFAULT_VALUE = "";
	private TopBar topBar;
	RadioButton alipayRadio, wechatRadio;
	private LinearLayout alipayContainer, wechatContainer;
	ArrayList<ContactInfo> orderItems;
	OrderItem order;
	String flag = DEFAULT_VALUE;
	private LocalBroadcastManager broadcastManager;// 注册一个广播

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(PayLayouts.layout_order_pay);
		alipayRadio = (RadioButton) findViewById(PayIds.alipayRadioBtn);
		wechatRadio = (RadioButton) findViewById(PayIds.wechatRadioBtn);
		alipayContainer = (LinearLayout) findViewById(PayIds.alipayRadioBtnContainer);
		wechatContainer = (LinearLayout) findViewById(PayIds.wechatRadioContainer);
		alipayContainer.setOnClickListener(new WeChatCheckListener(this));
		wechatContainer.setOnClickListener(new AlipayCheckListener(this));
		topBar = (TopBar) findViewById(PayIds.topBar);
		topBar.setOnTopBarClickListener(this);
		// The starting intent must carry an extras bundle; the flag read here also chooses the
		// body values in pay().
		flag = getIntent().getExtras().getString("flag");
		int color = Color.parseColor(DEFAULT_VALUE);
		// A "metal" flag, or any value not listed, keeps the initial color; only "sms" also
		// recolors the title text.
		if ("metal".equals(flag)) {
		} else if ("sms".equals(flag)) {
			color = Color.parseColor(DEFAULT_VALUE);
			topBar.getTitleTextView().setTextColor(Color.parseColor(DEFAULT_VALUE));
		} else if ("agri".equals(flag)) {
			color = Color.parseColor(DEFAULT_VALUE);
		} else if ("chem".equals(flag)) {
			color = Color.parseColor(DEFAULT_VALUE);
		}
		topBar.setBackgroundColor(color);

		order = (OrderItem) getIntent().getSerializableExtra("order");
		orderItems = (ArrayList<ContactInfo>) getIntent()
				.getSerializableExtra("items");

		TextView orderNumTextView = (TextView) findViewById(PayIds.orderNum);
		// The "order" extra must be present; its pay id and amount fill the two labels.
		orderNumTextView.setText(order.getEPayId());
		TextView sumTextView = (TextView) findViewById(PayIds.sumNum);
		String sumMoney = String.format(DEFAULT_VALUE,
				order.getCountMoney());
		sumTextView.setText(sumMoney);
		findViewById(PayIds.payBtn).setOnClickListener(new PayButtonListener(this));
		// 注册一个广播
		broadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter change = new IntentFilter();
		change.addAction("com.meltalia.pay.finish");
		// finishReceiver is set by a field initializer, which runs before onCreate, so it already
		// exists here; onDestroy unregisters the same instance.
		broadcastManager.registerReceiver(finishReceiver, change);
	}

	@Override
	public void onRequestStart() {
		try {
			// Failures toggling the progress bar are printed and dropped, so this callback never
			// throws back into its caller.
			topBar.getProgressBar().setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		try {
			topBar.getProgressBar().setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void pay() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_LONG).show();
		} else {
			// A checked Alipay button selects the Alipay path; otherwise the other method's values
			// are kept.
			boolean isAlipay = alipayRadio.isChecked();
			String body = DEFAULT_VALUE;
			if ("metal".equals(flag)) {
				body = DEFAULT_VALUE;
			} else if ("sms".equals(flag)) {
				body = DEFAULT_VALUE;
			} else if ("agri".equals(flag)) {
				body = DEFAULT_VALUE;
			} else if ("chem".equals(flag)) {
				body = DEFAULT_VALUE;
			}

			// The default total is the amount in hundredths as a whole number, so "12.34" becomes
			// 1234. Math.round absorbs floating error: 0.29 times 100 is 28.999999999999996, which
			// a plain cast would turn into 28. A non-numeric amount throws NumberFormatException
			// here.
			String total = DEFAULT_VALUE
					+ ((int) Math.round(Double.valueOf(Double
							.parseDouble(order.getCountMoney())) * 100));

			if (isAlipay) {
				// Alipay receives the amount string as stored, such as "12.34", instead of the
				// whole-number form.
				total = order.getCountMoney();
				if ("metal".equals(flag)) {
					body = DEFAULT_VALUE;
				} else if ("sms".equals(flag)) {
					body = DEFAULT_VALUE;
				} else if ("agri".equals(flag)) {
					body = DEFAULT_VALUE;
				} else if ("chem".equals(flag)) {
					body = DEFAULT_VALUE;
				}
			}

			SharedPreferences preferences = this.getSharedPreferences(
					"USER_PRIVATE_DATA",
					MODE_PRIVATE);

		 	// The user name comes from the private USER_PRIVATE_DATA preferences; when it equals
		 	// DEFAULT_VALUE only a toast is shown and no request is sent.
		 	final String userName = preferences.getString(
						"USER_NAME_KEY", DEFAULT_VALUE);
		 	if(userName.equals(DEFAULT_VALUE)){
		 		Toast.makeText(this, DEFAULT_VALUE, Toast.LENGTH_LONG).show();
		 	} else {
		 		// The activity is passed both as context and as the response callback, and
		 		// isAlipay is forwarded with the handler.
		 		PayApi.requestPrepayId(userName, order.getPayId(), flag, body, total,
			 			isAlipay, new PayRequestHandler(this, this, isAlipay));
		 	}
			
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK counts as a paid order; the result screen receives
		// the same order and flag, and this activity reports RESULT_OK to its own caller before
		// finishing.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			Intent intent = new Intent(this, CashResultActivity.class);
			intent.putExtra("order", order);
			intent.putExtra("flag", flag);
			intent.putExtra("payType", DEFAULT_VALUE);
			startActivity(intent);
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Messages sent to this handler are processed by PayResultHandler on the thread that created
	 * the activity.
	 */
	Handler handler = new Handler(new PayResultHandler(this));

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 解绑broadcastmanager
		this.broadcastManager.unregisterReceiver(finishReceiver);
	}

	private BroadcastReceiver finishReceiver = new FinishReceiver(this);

}
