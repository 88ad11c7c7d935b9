/*
 * Shows a news list with pull-to-refresh and automatic load-more, filled from the network one page
 * at a time. initViews wires the list, refresh layout, load-more container and title bar to small
 * listener classes that each get this activity, and posts a delayed runnable for the first
 * refresh. Every path ends in loadNewsList, which clears the shared list on a fresh load and then
 * either shows the error layout or queues a request whose response handler gets the same page
 * marker. The list given to the adapter is the one loadNewsList clears.
 */
package com.ixrelor.nonferrous.activity.news;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixrelor.nonferrous.InitApp;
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
import java.util.List;

public class ChoiceNewsListActivity extends BaseActivity {

	ListView listView = null;
	ArticleListAdapter adapter = null;
	/**
	 * Shared by reference with the adapter built in initViews, so clearing it here also empties
	 * what the adapter holds.
	 */
	List<NewsItem> newsList = new ArrayList<NewsItem>();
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
		return "精选资讯";
	}

	private void initViews() {

		listView = (ListView) findViewById(android.R.id.list);
		adapter = new ArticleListAdapter(this, newsList);

		listView.setOnItemClickListener(new ChoiceNewsItemClickListener(this));

		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pullRefreshContainer);
		// The refresh indicator stays up for at least 1000 ms.
		refreshLayout.setLoadingMinTime(1000);
		// The last-update key is the current time to the minute, so it changes with each creation
		// of the activity.
		refreshLayout.setLastUpdateTimeKey(new SimpleDateFormat(
				"yyyy-MM-dd HH:mm").format(new Date()));
		refreshLayout.setPtrHandler(new ChoiceNewsRefreshHandler(this));
		// The first load runs from a runnable posted 150 ms after setup, not inline.
		refreshLayout.postDelayed(new ChoiceNewsRefreshRunnable(this), 150);

		// load more container
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadMoreListViewContainer);
		integralUseDefaultHeader(loadMoreContainer);
		loadMoreContainer.setLoadMoreHandler(new ChoiceNewsLoadMoreListener(
				this));
		loadMoreContainer.setAutoLoadMore(true);

		// The adapter is attached only after the refresh and load-more views are configured.
		listView.setAdapter(adapter);

		((CustomTitleBar) findViewById(R.id.titleBar)).setTitleTextView("最新活动");
		((CustomTitleBar) findViewById(R.id.titleBar))
				.setLeftImageOnClickListener(new ChoiceNewsBackClickListener(
						this));

	}

	/**
	 * Loads one page; a null pageItem starts over, and any other value is passed to both the
	 * request and its response handler.
	 */
	final void loadNewsList(String pageItem) {

		// a null page item means a fresh load
		if (pageItem == null) {
			newsList.clear();
		}

		// Without a connection the refresh is ended here so the pull indicator does not keep
		// spinning, and the error layout gets a reload listener.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
			refreshLayout.refreshComplete();
			showErrorLayout(findViewById(R.id.errorContainer),
					new ChoiceNewsReloadClickListener(this),
					3);
		} else {
			findViewById(R.id.errorContainer).setVisibility(View.GONE);
			// Queued on the application's default request queue rather than run directly.
			NewsListRequest request1 = new NewsListRequest(
					this,
					1,
					"http://api.example/nm/2/info/infolist",
					new NewsListResponse(this, pageItem),
					new NewsListErrorListener(this), pageItem);
			((InitApp) getApplication()).addDefaultRequest(request1);
		}
	}

}
