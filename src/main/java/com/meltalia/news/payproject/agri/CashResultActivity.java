/*
 * Shows the outcome of a payment: the amount, the order's item text, the order number and the
 * payment type. All of them come from the "order", "payType" and "flag" extras, which
 * CashPayActivity puts in the intent that starts this screen. The flag tints the top bar the same
 * way the payment screen does, and the confirm button finishes through a FinishClickListener.
 */
package com.meltalia.news.payproject.agri;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.jalvedex.ui.TopBar;
import com.meltalia.news.payproject.agri.PayResources.PayIds;
import com.meltalia.news.payproject.agri.PayResources.PayLayouts;
import com.meltalia.news.payproject.agri.model.OrderItem;

public class CashResultActivity extends BaseActivity {
	private TopBar topBar;
	OrderItem order;
	private String flag = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(PayLayouts.layout_order_result);
		topBar = (TopBar) findViewById(PayIds.topBar);
		topBar.setOnTopBarClickListener(this);
		initViews();
	}

	private void initViews() {
		order = (OrderItem) getIntent().getSerializableExtra("order");
		String payType = getIntent().getStringExtra("payType");
		// getStringExtra returns null when the flag is missing, and a null flag matches no branch,
		// so the initial color is kept.
		flag = getIntent().getStringExtra("flag");
		int color = Color.parseColor("");
		if ("metal".equals(flag)) {
		} else if ("sms".equals(flag)) {
			color = Color.parseColor("");
			topBar.getTitleTextView().setTextColor(
					Color.parseColor(""));
		} else if ("agri".equals(flag)) {
			color = Color.parseColor("");
		} else if ("chem".equals(flag)) {
			color = Color.parseColor("");
		}
		topBar.setBackgroundColor(color);
		TextView sumTextView = (TextView) findViewById(PayIds.moneyTV);
		// 消费金额
		String sumMoney = String.format("", order.getCountMoney());
		sumTextView.setText(sumMoney);
		TextView orderNameTextView = (TextView) findViewById(PayIds.orderName);
		orderNameTextView.setText(order.getOrderItem().replace("", "\n"));
		TextView orderNumTextView = (TextView) findViewById(PayIds.orderNum);
		// The pay id is shown again here so it matches the number seen on the payment screen.
		orderNumTextView.setText(order.getEPayId());
		TextView payTypeTextView = (TextView) findViewById(PayIds.payType);
		payTypeTextView.setText(payType);
		findViewById(PayIds.sureBtn).setOnClickListener(
				new FinishClickListener(this));

	}

}
