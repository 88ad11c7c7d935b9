/*
 * Screen that lists the user's exchange records with pull-to-refresh and automatic load-more.
 * onCreate sets the status bar color and the layout, then initViews connects the list, a
 * RecordAdapter over records, the refresh header and the load-more container to the ExchangeRecord
 * listeners. loadRecords checks the network first. It then builds a signed GET URL from the stored
 * credentials and an optional exchange id and queues it through RequestUtils. The back image
 * finishes the screen with a custom transition.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import com.android.volley.Request;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import com.meltalia.integral.mymodule.app2.BaseActivity;
import com.meltalia.integral.mymodule.app2.ResourceIds;
import com.meltalia.integral.mymodule.app2.adapter.RecordAdapter;
import com.meltalia.integral.mymodule.app2.model.ScoreItemInfo;
import com.meltalia.integral.mymodule.app2.util.Constants;
import com.meltalia.integral.mymodule.app2.util.NetworkUtils;
import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;
import com.meltalia.integral.mymodule.app2.util.RequestUtils;
import com.meltalia.integral.mymodule.app2.util.ScreenUtils;
import com.meltalia.integral.mymodule.app2.util.SignUtils;
import com.meltalia.integral.mymodule.app2.view.WindmillHeaderView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 兑换记录类
 * 
 */
public class ExchangeRecordActivity extends BaseActivity implements View.OnClickListener {

	ListView recordListView;

	RecordAdapter recordAdapter;

	/**
	 * The same list instance is handed to RecordAdapter in initViews.
	 */
	List<ScoreItemInfo> records;

	protected in.srain.cube.views.ptr.PtrFrameLayout refreshContainer;

	WindmillHeaderView refreshHeader;

	protected LoadMoreListViewContainer loadMoreContainer;
	private final static String TAG1 = "ExchangeRecordActivity";
	
	private String exchangeType;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenUtils.setStatusBarColor(this, ResourceIds.StringRes.status_bar_color);
		setContentView(ResourceIds.LayoutRes.activity_exchange_record);
		initViews();
	}

	private void initViews() {
		findViewById(ResourceIds.IdRes.backImage).setOnClickListener(this);

		records = new ArrayList<ScoreItemInfo>();
		recordListView = (ListView) findViewById(ResourceIds.IdRes.pull_to_refresh_listview);
		refreshHeader = new WindmillHeaderView(this);
		refreshContainer = (in.srain.cube.views.ptr.PtrFrameLayout) findViewById(ResourceIds.IdRes.pullRefreshContainer);
		refreshContainer.setHeaderView(refreshHeader);
		refreshContainer.addPtrUIHandler(refreshHeader);
		refreshContainer.setPinContent(true);
		// Keeps the refresh indicator shown for at least 1000 ms, even when the load finishes
		// sooner.
		refreshContainer.setLoadingMinTime(1000);
		refreshContainer.setPtrHandler(new ExchangeRecordRefreshListener(this));

		// The runnable is posted on the refresh container, so it runs on the UI thread after a 150
		// ms delay.
		refreshContainer.postDelayed(new ExchangeRecordStopLoadRunnable(this), 150);

		loadMoreContainer = (LoadMoreListViewContainer) findViewById(ResourceIds.IdRes.loadMoreListViewContainer);
		initLoadMore(loadMoreContainer);
		loadMoreContainer.setLoadMoreHandler(new ExchangeRecordLoadMoreListener(this));
		loadMoreContainer.setAutoLoadMore(true);
		recordAdapter = new RecordAdapter(this, records);
		recordListView.setAdapter(recordAdapter);
		recordListView.setOnItemClickListener(new ExchangeRecordItemClickListener(this));
	}

	/**
	 * Requests the exchange log. A null exchangeId leaves exchange_id out of both the signed map
	 * and the URL; a non-null id goes into both.
	 */
	final void loadRecords(String exchangeId) {
		if (!NetworkUtils.isNetworkAvailable((Context) this)) {
			findViewById(ResourceIds.IdRes.errorContainer).setVisibility(View.VISIBLE);
			// Without a network, the error view gets a retry handler. refreshComplete stops an
			// active pull-to-refresh, which would otherwise stay spinning.
			showErrorState(findViewById(ResourceIds.IdRes.errorContainer), new ExchangeRecordRetryClickListener(this), 3);
			refreshContainer.refreshComplete();
			return;
		} 
		
		findViewById(ResourceIds.IdRes.errorContainer).setVisibility(View.GONE);
		String url = Constants.EXCHANGE_LOG_URL;
		String userId = PreferencesUtils.getString3(this, "USER_PRIVATE_DATA", "USER_ID_KEY", "");
		String userName = PreferencesUtils.getString3(this, "USER_PRIVATE_DATA", "USER_NAME_KEY", "");
		String accessToken = PreferencesUtils.getString3(this, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY",
				"");
		// 对需要的参数进行签名
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("product_type", Constants.APP_ID);
		map.put("user_id", userId);
		map.put("user_name", userName);
		map.put("access_token", accessToken);
		if (exchangeId != null) {
			map.put("exchange_id", exchangeId);
		}
		// The signature is computed over the raw values and only then URL-encoded, because it is
		// placed in the query string.
		String signValue = SignUtils.sign(map);
		try {
			signValue = URLEncoder.encode(signValue, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// EXCHANGE_LOG_URL is a format template filled in the order user id, user name, app id,
		// access token and sign, so its placeholders must follow that order.
		url = String.format(url, SignUtils.encode(userId), SignUtils.encode(userName), Constants.APP_ID,
				SignUtils.encode(accessToken), signValue); 
		if (exchangeId != null) {
			// exchange_id is appended after formatting and is also in the signed map, so the query
			// and the signature cover the same values.
			url += "&exchange_id=" + SignUtils.encode(exchangeId);
		}
		
		// The response listener receives the same exchangeId that the URL was built with.
		RequestUtils.addRequest(new com.android.volley.toolbox.StringRequest(Request.Method.GET, url, new ExchangeRecordResponseListener(this, exchangeId),
				new ExchangeRecordErrorListener(this)), this);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.IdRes.backImage) {
			finish();
			// overridePendingTransition is called directly after finish, so the stay_screen and
			// out_to_right animations replace the default exit animation.
			overridePendingTransition(ResourceIds.AnimRes.stay_screen, ResourceIds.AnimRes.out_to_right);
		}
	}

}
