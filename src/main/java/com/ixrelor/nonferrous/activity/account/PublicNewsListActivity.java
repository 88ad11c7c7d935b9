/*
 * Lists public news with pull-to-refresh and automatic load-more, asking for 15 items per request.
 * The refresh handler, load-more handler, retry, response and error listener classes all receive
 * this activity; loadNews is the request entry point, taking null for the first page or a push
 * time to continue from.
 */
package com.ixrelor.nonferrous.activity.account;

import com.android.volley.Request;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.adapter.ArticleListAdapter;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.view.CustomTitleBar;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PublicNewsListActivity extends BaseActivity {
	ListView listView = null;
	ArticleListAdapter adapter = null;
	List<NewsItem> newsItems = new ArrayList<>();
	PtrClassicFrameLayout refreshLayout = null;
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
		return "公共信息";
	}

	private void initViews() {
		listView = (ListView) findViewById(android.R.id.list);
		adapter = new ArticleListAdapter(this, newsItems);
		listView.setOnItemClickListener(new NewsItemClickListener(this));

		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pullRefreshContainer);
		// The refresh indicator stays at least 1000 ms even when the reply is faster.
		refreshLayout.setLoadingMinTime(1000);
		// The key is the current time to the minute, so it differs between openings in different
		// minutes.
		refreshLayout.setLastUpdateTimeKey(new SimpleDateFormat(
				"yyyy-MM-dd HH:mm").format(new Date()));
		refreshLayout.setPtrHandler(new NewsListPtrHandler(this));
		// Runs StopRefreshRunnable 150 ms after setup, on the view's message queue.
		refreshLayout.postDelayed(new StopRefreshRunnable(this), 150);

		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadMoreListViewContainer);
		loadMoreContainer.useDefaultHeader();
		loadMoreContainer.setLoadMoreHandler(new PublicNewsLoadMoreListener(this));
		loadMoreContainer.setAutoLoadMore(true);
		
		listView.setAdapter(adapter);

		((CustomTitleBar) findViewById(R.id.titleBar)).setTitleTextView("公共信息");
		((CustomTitleBar) findViewById(R.id.titleBar))
				.setLeftImageOnClickListener(new PublicNewsBackListener(this));
	}

	/**
	 * Null means start over: the list is emptied at once, before the network check, so an offline
	 * refresh leaves an empty list behind the error layout; any other value keeps the loaded
	 * items.
	 */
	final void loadNews(final String pushTime) {
		if (pushTime == null) {
			newsItems.clear();
			adapter.setItems(newsItems);
		}
		if (!NetworkUtils.isNetworkAvailable(this)) {
			findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
			// Ends any running pull animation, since no reply will arrive to end it.
			refreshLayout.refreshComplete();
			showErrorLayout(findViewById(R.id.errorContainer),
					new PublicNewsRetryListener(this), 3);
			return;
		} else {
			findViewById(R.id.errorContainer).setVisibility(View.GONE);
		}

		HashMap<String, String> params = new HashMap<>();
		params.put("product_type", "9");
		params.put("info_type", "8");
		params.put("page_count", "15");
		// The first page sends 0 as push_time and later pages send the time passed in; the
		// response listener also gets pushTime, null included.
		params.put("push_time", pushTime == null ? "0" : pushTime);

		InitApp application = (InitApp) getApplication();
		String url = InitApp.buildSignedUrl("http://mapi.example/nm/2/push/pushnewslist?",
				params, true);
		PriorityRequest request = new PriorityRequest(Request.Method.GET, url,
				new PublicNewsResponseListener(this, pushTime),
				new PublicNewsErrorListener(this));
		((InitApp) getApplication()).addDefaultRequest(request);
	}
}
