/*
 * Shows one paged list of news, either for a whole site and class or for a single column, fetched
 * from the news API with pull-to-refresh and automatic load-more. The factory methods store the
 * query settings in the arguments Bundle. onCreateView wires the list, refresh header and
 * load-more container to small helper classes that hold this fragment, and each of those ends by
 * calling loadNews. loadNews sends a signed GET request whose listeners fill newsItems and notify
 * newsAdapter, so those fields and the views are state shared with the helpers.
 */
package com.ixrelor.nonferrous.news.list;

import com.android.volley.Request;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.activity.news.News2Activity;
import com.ixrelor.nonferrous.adapter.NewsListAdapter3;
import com.ixrelor.nonferrous.event.LoginStateEvent;
import com.ixrelor.nonferrous.model.Column;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.model.SiteInfo;
import com.ixrelor.nonferrous.util.ErrorLayoutRequest;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.util.StringUtils;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewsListFragment2 extends Fragment {

	private static final String LOG_TAG = "NewsListFragment";

	/**
	 * fragment参数
	 */
	protected static final String ARG_COLUMN_ID = "COLUMN_ID";
	protected static final String ARG_SITE_ID = "SITE_ID";
	/**
	 * True selects the site-and-class query (info_type 2); false selects the column query
	 * (info_type 3).
	 */
	protected static final String ARG_IS_ALL_CHANNEL = "IS_ALL_CHANNEL";

	/**
	 * 选择的日期
	 */
	public static final String ARG_SELECTED_DATE = "SELECTED_DATE";

	public static final String ARG_SUB_COL_NAME = "SUB_COL_NAME";

	/**
	 * 是否禁止查看详情
	 */
	public static final String ARG_FORBIDDEN_DETAIL = "FORBIDDEN_DETAIL";

	public static final String ARG_CLASS_ID = "CLASS_ID";

	/**
	 * Page size sent as page_count. NewsListResponseListener parses it to decide whether more
	 * pages may follow.
	 */
	public static final String PAGE_COUNT = "15";

	protected ListView listView;

	/**
	 * Rows behind newsAdapter. They are cleared on a first-page response and appended to by later
	 * pages.
	 */
	List<NewsItem> newsItems;
	NewsListAdapter3 newsAdapter;

	protected FrameLayout rootView;
	protected PtrClassicFrameLayout refreshLayout;
	protected LoadMoreListViewContainer loadMoreContainer;

	/**
	 * Keeps the last visibility hint, because the hint may arrive before the view exists.
	 */
	private boolean isVisibleToUser;

	/**
	 * 创建新闻列表，允许查看详情
	 */
	public static NewsListFragment2 newInstance(boolean isAllChannel, Column column, SiteInfo siteInfo) {
		NewsListFragment2 newsListFragment = new NewsListFragment2();
		Bundle args = new Bundle();

		// Both factories store the same query keys. This one fixes detail viewing as allowed and
		// leaves the selected date unset.
		args.putString(ARG_COLUMN_ID, column.getSccid());
		args.putString(ARG_SITE_ID, siteInfo.getSiteId());
		args.putString(ARG_CLASS_ID, siteInfo.getClassId());
		args.putBoolean(ARG_IS_ALL_CHANNEL, isAllChannel);
		args.putBoolean(ARG_FORBIDDEN_DETAIL, false);

		newsListFragment.setArguments(args);

		return newsListFragment;
	}

	/**
	 * 带选择日期创建新闻列表
	 * 
	 * @param forbiddenDetail
	 *            IN 是否禁止查看详情
	 */
	public static NewsListFragment2 newInstanceWithDate(boolean isAllChannel, Column column, SiteInfo siteInfo, String selectedDate,
			String title, boolean forbiddenDetail) {
		NewsListFragment2 newsListFragment = new NewsListFragment2();
		Bundle args = new Bundle();

		args.putString(ARG_COLUMN_ID, column.getSccid());
		args.putString(ARG_SITE_ID, siteInfo.getSiteId());
		args.putString(ARG_CLASS_ID, siteInfo.getClassId());
		args.putBoolean(ARG_IS_ALL_CHANNEL, isAllChannel);
		args.putString(ARG_SELECTED_DATE, selectedDate);
		args.putBoolean(ARG_FORBIDDEN_DETAIL, forbiddenDetail);

		newsListFragment.setArguments(args);

		return newsListFragment;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = (FrameLayout) inflater.inflate(R.layout.fragment_news_list, null);
		initViews(rootView);
		setupListeners();
		return rootView;
	}

	@SuppressLint("LongLogTag")
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Redraws the existing rows each time the page becomes visible.
		if (isVisibleToUser && newsAdapter != null) {
			newsAdapter.notifyDataSetChanged();
		}

		this.isVisibleToUser = isVisibleToUser;

		// Starts a refresh only once the view exists. If the hint came earlier, onActivityCreated
		// starts it instead, using the stored flag.
		if (this.isVisibleToUser && getView() != null) {
			refreshLayout.postDelayed(new VisibleRefreshTask(this), 50);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Covers the case where the page was already visible before its view was created.
		if (isVisibleToUser) {
			refreshLayout.postDelayed(new CreatedRefreshTask(this), 50);
		}
	}

	/**
	 * 加载视图
	 */
	protected void initViews(View v) {
		// The adapter is built on this list; the helper classes later change the list and then
		// call notifyDataSetChanged.
		newsItems = new ArrayList<NewsItem>();
		newsAdapter = new NewsListAdapter3(getActivity(), newsItems);

		listView = (ListView) v.findViewById(R.id.newsListView);

		// 初始化PullToRefresh框架
		refreshLayout = (PtrClassicFrameLayout) v.findViewById(R.id.pullRefreshContainer);
		refreshLayout.setLoadingMinTime(-1);
		refreshLayout.setLastUpdateTimeKey(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		// A pull gesture, or autoRefresh, calls PullRefreshHandler2, which reloads the first page.
		refreshLayout.setPtrHandler(new PullRefreshHandler2(this));
		refreshLayout.setEnabledNextPtrAtOnce(true);

		loadMoreContainer = (LoadMoreListViewContainer) v.findViewById(R.id.loadMoreListViewContainer);
		((BaseActivity) getActivity()).integralUseDefaultHeader(loadMoreContainer);
		// Reaching the end of the list calls LoadMoreHandler2, which requests the page after the
		// last item.
		loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler2(this));
		loadMoreContainer.setAutoLoadMore(true);

		listView.setAdapter(newsAdapter);

	}

	protected void setupListeners() {
		listView.setOnItemClickListener(new NewsItemClickListener2(this));
	}

	/**
	 * Requests one page and returns at once if the fragment is detached. A null or empty newsKey
	 * requests the first page, and its response replaces the list. A non-empty key is sent as
	 * newskey, and its response is appended.
	 */
	protected void loadNews(String newsKey) {

		if (getActivity() == null) {
			return;
		}

		boolean networkAvailable = NetworkUtils.isNetworkAvailable(getActivity());

		// Offline, the spinner must be stopped here because no response will arrive to stop it.
		// The error layout's button retries through ReloadClickListener.
		if (!networkAvailable) {
			rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
			refreshLayout.refreshComplete();
			((BaseActivity) getActivity()).showErrorLayout(rootView.findViewById(R.id.errorContainer), new ReloadClickListener(this),
					3);

		} else {
			rootView.findViewById(R.id.errorContainer).setVisibility(View.GONE);

			// With no stored user id, the cached user is cleared and a LoginStateEvent is posted,
			// but the request below is still sent with an empty user_id.
			if ("".equals(PrefsUtils.getString(getActivity(), "USER_PRIVATE_DATA", "USER_ID_KEY", ""))) {
				((BaseActivity) getActivity()).clearUserCache(getActivity());

				de.greenrobot.event.EventBus.getDefault().post(new LoginStateEvent());

			}

			// This map holds the same keys and values as the URL query built below, and only the
			// map is passed to signParams. A new query parameter therefore belongs in both places.
			HashMap<String, String> params = new HashMap<String, String>();
			Bundle args = getArguments();
			params.put("product_type", "9");
			params.put("user_id",
					PrefsUtils.getString(getActivity(), "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
			params.put("access_token",
					PrefsUtils.getString(getActivity(), "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));

			boolean isAllChannel = args.getBoolean(ARG_IS_ALL_CHANNEL);
			if (isAllChannel) {
				params.put("info_type", "2");
				params.put("site_id", args.getString(ARG_SITE_ID));
				params.put("class_id", args.getString(ARG_CLASS_ID));
			} else {
				params.put("info_type", "3");
				params.put("sccid", args.getString(ARG_COLUMN_ID));
			}

			if (!StringUtils.isEmpty(newsKey)) {
				params.put("newskey", newsKey);
			}

			params.put("page_count", PAGE_COUNT);
			String sign = ((InitApp) getActivity().getApplication()).signParams(params);

			try {
				// The signature is percent-encoded as UTF-8 before it goes into the query, while
				// the other values are inserted as they are.
				sign = URLEncoder.encode(sign, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String url = "";
			// For example, a load-more with key 1234 on an all-channel list gives a query of
			// product_type=9&user_id=U&access_token=T&page_count=15&sign=S&newskey=1234&info_type=2&site_id=…&class_id=….
			if (!StringUtils.isEmpty(newsKey)) {
				url = String.format(
						"https://mapi.example/nm/2/info/infolist?product_type=%s&user_id=%s&access_token=%s&page_count=%s&sign=%s"
								+ "&newskey=%s", "9", PrefsUtils.getString(getActivity(),
								"USER_PRIVATE_DATA", "USER_ID_KEY", ""), PrefsUtils.getString(
								getActivity(), "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""),
								PAGE_COUNT, sign, newsKey);
			} else {
				url = String.format("https://mapi.example/nm/2/info/infolist?product_type=%s&user_id=%s&access_token=%s&page_count=%s&sign=%s",
						"9", PrefsUtils.getString(getActivity(), "USER_PRIVATE_DATA",
								"USER_ID_KEY", ""), PrefsUtils.getString(getActivity(), "USER_PRIVATE_DATA",
								"ACCESS_TOKEN_KEY", ""), PAGE_COUNT, sign);
			}

			if (isAllChannel) {
				url += "&info_type=2&site_id=" + args.getString(ARG_SITE_ID) + "&class_id=" + args.getString(ARG_CLASS_ID);
			} else {
				url += "&info_type=3&sccid=" + args.getString(ARG_COLUMN_ID);
			}

			// The response listener keeps newsKey so it knows whether to replace or append. Both
			// listeners use rootView to show error layouts.
			ErrorLayoutRequest jsonRequest = new ErrorLayoutRequest(Request.Method.GET, url, new NewsListResponseListener(this, getActivity(),
					rootView, 4, newsKey), new NewsListErrorListener(this, getActivity(), rootView),
					rootView);

			((InitApp) getActivity().getApplication()).addDefaultRequest(jsonRequest);
		}
	}

	protected boolean isSpecialMode() {
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Guarded because newsItems is only created in initViews, which may not have run.
		if (newsItems != null) {
			newsItems.clear();
		}

		listView = null;

		listView = null;

	}

}
