/*
 * Shows an order for confirmation before payment. onCreate reads the "orderDetail" and "flag"
 * extras, tints the top bar, fills the order number and amount, binds ProductAdapter to a
 * NoScrollListView and calls loadItems(). loadItems() asks PayApi for the order's products and
 * passes the reply to ConfirmOrderItemsHandler. The adapter reads the items list directly, so
 * whatever fills that list decides what the rows show. A result from a started activity closes
 * this screen, and a RESULT_OK is passed back to the caller.
 */
package com.meltalia.news.payproject.agri;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class OrderConfirmActivity extends BaseActivity implements
		ApiResponseHandler.ResponseCallback {
	OrderItem order;
	private TopBar topBar;
	private NoScrollListView itemsListView;
	ProductAdapter adapter;
	private TextView orderNumText;
	/**
	 * Starts empty, so the list shows no rows until items are added and the adapter is notified.
	 */
	ArrayList<ContactInfo> items = new ArrayList<ContactInfo>();
	String flag = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(PayLayouts.layout_order_cofirm);
		topBar = (TopBar) findViewById(PayIds.topBar);
		topBar.setOnTopBarClickListener(this);
		order = (OrderItem) getIntent().getExtras().getSerializable(
				"orderDetail");
		flag = getIntent().getExtras().getString("flag");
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

		itemsListView = (NoScrollListView) findViewById(PayIds.orderItemsListView);
		orderNumText = (TextView) findViewById(PayIds.orderNum);
		orderNumText.setText(order.getEPayId());
		TextView payMoneyTextView = (TextView) findViewById(PayIds.payMoney);
		String payMoneyText = String.format("", order.getCountMoney());
		payMoneyTextView.setText(payMoneyText);
		// The adapter is bound before loadItems() runs, so at first it reports zero rows.
		adapter = new ProductAdapter();
		itemsListView.setAdapter(adapter);
		loadItems();
		findViewById(PayIds.payBtn).setOnClickListener(new ConfirmOrderClickListener(this));
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK is passed on to this activity's caller; code 101 closes the screen without
		// setting a result, so the caller receives RESULT_CANCELED.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		} else if (resultCode == 101) {
			finish();
		}
	}

	/********************* Load **********************/
	private void loadItems() {
		// Without a network only a toast is shown and the item list stays empty.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_LONG).show();
		} else {
			PayApi.getPreProductListById(order.getPayId(), new ConfirmOrderItemsHandler(this, this));
		}
	}

	private void submitOrder() {
		// Uses the same pay id as loadItems() but asks for the prepay details, which go to
		// ConfirmOrderInfoHandler.
		PayApi.getPrePayById(order.getPayId(), new ConfirmOrderInfoHandler(this, this));
	}

	public class ProductAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so a row's id changes when items before it are added or
			// removed.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled row already carries its ViewHolder in its tag, so the three labels are
			// looked up only when a row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(
						PayLayouts.product_list_item, null);
				holder.nameText = (TextView) convertView
						.findViewById(PayIds.productName);
				holder.typeText = (TextView) convertView
						.findViewById(PayIds.productType);
				holder.countText = (TextView) convertView
						.findViewById(PayIds.payCount);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Each row shows the ContactInfo's name, address and email in the name, type and count
			// labels.
			holder.nameText.setText(items.get(position).getName());
			holder.typeText.setText(items.get(position).getAddress());
			holder.countText.setText(items.get(position).getEmail());
			return convertView;
		}
	}

	@Override
	public void onRequestStart() {
		try {
			// Exceptions while toggling the progress bar are printed and dropped, so this callback
			// never throws back into its caller.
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

	public class ViewHolder {
		public TextView nameText, typeText, extraText, countText;
	}

}
