/*
 * Lists news pushed to the signed-in user, with pull-to-refresh and automatic load-more, built the
 * same way as the public list but asking for info_type 7 with the user id and access token over
 * HTTPS. Setup also posts a TabSelectEvent carrying 0 on the default EventBus. A result for
 * REQUEST_CODE either refreshes the list after 150 ms or, if not RESULT_OK, closes this screen
 * with the slide-out animation.
 */
package com.ixrelor.nonferrous.activity.account;

import com.android.volley.Request;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.adapter.ArticleListAdapter;
import com.ixrelor.nonferrous.event.TabSelectEvent;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.view.CustomTitleBar;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PushNewsListActivity extends BaseActivity {
	/**
	 * Only results carrying this code reach the refresh-or-close branch; other codes are ignored.
	 */
	private static final int REQUEST_CODE = 10000;
	ListView listView = null;
	ArticleListAdapter adapter = null;
	List<NewsItem> newsItems = new ArrayList<>();
	in.srain.cube.views.ptr.PtrFrameLayout refreshLayout=null;
	LoadMoreListViewContainer loadMoreContainer = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_news);
		initViews();
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected String getPageTitle() {
		return "推送中心";
	}

	private void initViews() {
		listView = (ListView) findViewById(android.R.id.list);
		adapter = new ArticleListAdapter(this, newsItems);
		listView.setOnItemClickListener(new PushNewsItemClickListener(this));

		refreshLayout = (in.srain.cube.views.ptr.PtrFrameLayout) findViewById(R.id.pullRefreshContainer);
		refreshLayout.setLoadingMinTime(1000);
		refreshLayout.setPtrHandler(new PushNewsRefreshHandler(this));
		// Runs PushNewsDelayedHideTask 150 ms after setup; unlike the public list, no last-update
		// key is set on this layout.
		refreshLayout.postDelayed(new PushNewsDelayedHideTask(this), 150);

		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadMoreListViewContainer);
		integralUseDefaultHeader(loadMoreContainer);
		loadMoreContainer.setLoadMoreHandler(new PushNewsLoadMoreListener(this));
		loadMoreContainer.setAutoLoadMore(true);

		listView.setAdapter(adapter);

		((CustomTitleBar) findViewById(R.id.titleBar)).setTitleTextView("资讯推送");
		((CustomTitleBar) findViewById(R.id.titleBar))
				.setLeftImageOnClickListener(new PushNewsBackListener(this));

		// Posted on every creation of this screen, before any data loads.
		de.greenrobot.event.EventBus.getDefault().post(new TabSelectEvent(0));
	}

	/**
	 * Null restarts paging and clears the shown list before checking the network, so an offline
	 * refresh leaves it empty; a push time keeps the loaded items and asks for 15 more.
	 */
	final void loadNews(final String pushTime) {
		if (pushTime == null) {
			newsItems.clear();
			adapter.setItems(newsItems);
		}
		if (!NetworkUtils.isNetworkAvailable(this)) {
			findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
			refreshLayout.refreshComplete();
			showErrorLayout(findViewById(R.id.errorContainer), new PushNewsRetryListener(this), 3);
			return;
		} else {
			findViewById(R.id.errorContainer).setVisibility(View.GONE);
		}

		HashMap<String, String> params = new HashMap<>();
		// A missing user id or token is still sent, as the preference default.
		params.put("user_id", PrefsUtils.getString2(this,
				"USER_PRIVATE_DATA", "USER_ID_KEY", ""));
		params.put("product_type", "9");
		params.put("page_count", "15");
		params.put("push_time", pushTime == null ? "0" : pushTime);
		params.put("access_token", PrefsUtils.getString2(this,
				"USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
		params.put("info_type", "7");

		InitApp application = (InitApp) getApplication();
		String url = InitApp.buildSignedUrl("https://mapi.example/nm/2/push/pushnewslist?", params, true);
		PriorityRequest request = new PriorityRequest(Request.Method.GET, url,
				new PushNewsResponseListener(this, pushTime), new PushNewsErrorListener(this));
		((InitApp) getApplication()).addDefaultRequest(request);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				// The refresh is posted 150 ms later instead of run at once.
				refreshLayout.postDelayed(new PushNewsRefreshTask(this), 150);
			} else {
				// Any result other than RESULT_OK for this code, including a cancel, closes the
				// list too.
				finish();
				overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
			}
		}
	}
}
