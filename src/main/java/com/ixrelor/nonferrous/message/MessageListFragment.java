/*
 * Shows a paged list of announcements. onCreateView wires a ListView with ArticleListAdapter, a
 * pull-to-refresh frame and a load-more container, then posts an automatic refresh 150 ms later. A
 * pull calls refresh(), which clears the list and calls loadMessages(null, null). Reaching the end
 * of the list calls loadMessages with the last item's key and time. loadMessages either shows the
 * offline error layout or queues a signed GET through InitApp. Results go to
 * AnnouncementResponseListener and AnnouncementErrorListener, which receive the fragment and
 * pubTime.
 */
package com.ixrelor.nonferrous.message;

import com.android.volley.Request;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.message.MessageActivity;
import com.ixrelor.nonferrous.adapter.ArticleListAdapter;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MessageListFragment extends Fragment {

	ListView listView = null;
	ArticleListAdapter adapter = null;
	/**
	 * One list instance for the fragment's lifetime; it is cleared in place, never replaced.
	 * MessageItemClickListener and MessageLoadMoreHandler read it by index.
	 */
	List<NewsItem> items = new ArrayList<NewsItem>();
	PtrClassicFrameLayout refreshContainer = null;
	LoadMoreListViewContainer loadMoreContainer = null;
	View rootView = null;

	public MessageListFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_message_list, container,
				false);
		listView = (ListView) rootView.findViewById(android.R.id.list);
		adapter = new ArticleListAdapter(getActivity(), items);
		listView.setOnItemClickListener(new MessageItemClickListener(this));

		refreshContainer = (PtrClassicFrameLayout) rootView
				.findViewById(R.id.pullRefreshContainer);
		// Keeps the refresh header showing for at least 1000 ms even when the response arrives
		// sooner.
		refreshContainer.setLoadingMinTime(1000);
		// The key is the creation time to the minute (pattern yyyy-MM-dd HH:mm), so fragments
		// created in different minutes use different keys.
		refreshContainer.setLastUpdateTimeKey(new SimpleDateFormat(
				"yyyy-MM-dd HH:mm").format(new Date()));
		refreshContainer.setPtrHandler(new MessageRefreshHandler(this));
		// Posting delays the auto refresh by 150 ms, so it runs after onCreateView has returned
		// the view rather than during inflation.
		refreshContainer.postDelayed(new DelayedRefreshRunnable(this), 150);

		loadMoreContainer = (LoadMoreListViewContainer) rootView
				.findViewById(R.id.loadMoreListViewContainer);
		((MessageActivity) getActivity())
				.integralUseDefaultHeader(loadMoreContainer);
		// With auto load-more on, reaching the list's end calls MessageLoadMoreHandler without a
		// tap.
		loadMoreContainer.setLoadMoreHandler(new MessageLoadMoreHandler(this));
		loadMoreContainer.setAutoLoadMore(true);
		listView.setAdapter(adapter);
		return rootView;
	}

	/**
	 * A null newsKey requests the first page; otherwise newsKey is the last shown item's key, sent
	 * as last_news_id. pubTime is never put into the request: it is only passed on to the
	 * listeners and to the offline retry button.
	 */
	void loadMessages(final String newsKey, final String pubTime) {
		// A null newsKey means a fresh load, so the current list is cleared
		if (newsKey == null) {
			items.clear();
			adapter.setItems(items);
			// The list stays hidden until a response listener makes it visible again.
			listView.setVisibility(View.GONE);
		}

		// When offline no request is sent, so the refresh indicator is ended here. The error
		// layout gets mode 3 and a retry that restarts from the first page with the same pubTime.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			rootView.findViewById(R.id.errorContainer).setVisibility(
					View.VISIBLE);
			refreshContainer.refreshComplete();
			((MessageActivity) getActivity()).showErrorLayout(
					rootView.findViewById(R.id.errorContainer),
					new MessageRetryClickListener2(this, pubTime),
					3);
		} else {
			rootView.findViewById(R.id.errorContainer).setVisibility(View.GONE);
			HashMap<String, String> map = new HashMap<String, String>();
			// Every request carries product_type "9", whether it is the first page or a later one.
			map.put("product_type", "9");
			if (newsKey != null) {
				map.put("last_news_id", newsKey);
			}

			// Credentials are added only when a user id is stored. The token is then sent even if
			// its own stored value is empty.
			if (!"".equals(PrefsUtils.getString2(getActivity(),
					"USER_PRIVATE_DATA", "USER_ID_KEY", ""))) {
				map.put("user_id", PrefsUtils.getString2(getActivity(),
						"USER_PRIVATE_DATA", "USER_ID_KEY",
						""));
				map.put("access_token", PrefsUtils.getString2(getActivity(),
						"USER_PRIVATE_DATA",
						"ACCESS_TOKEN_KEY", ""));
			}

			// Each last-viewed marker is sent only when a value is stored, so missing markers are
			// left out instead of being sent as empty strings. LAST_VIEWED_PAYMENT_ID is written
			// by MessageListResponseListener.
			if (!"".equals(PrefsUtils.getString2(getActivity(),
					"MESSAGE_CAHCE_DATA",
					"LAST_VIEWED_PAYMENT_ID", ""))) {
				map.put("last_viewed_payment_id", PrefsUtils.getString2(
						getActivity(), "MESSAGE_CAHCE_DATA",
						"LAST_VIEWED_PAYMENT_ID", ""));
			}
			if (!"".equals(PrefsUtils.getString2(getActivity(),
					"MESSAGE_CAHCE_DATA",
					"LAST_VIEWED_DEADLINE_DT", ""))) {
				map.put("last_viewed_deadline_dt", PrefsUtils.getString2(
						getActivity(), "MESSAGE_CAHCE_DATA",
						"LAST_VIEWED_DEADLINE_DT", ""));
			}
			if (!"".equals(PrefsUtils.getString2(getActivity(),
					"MESSAGE_CAHCE_DATA",
					"LAST_VIEWED_ANNOUNCEMENT_DT", ""))) {
				map.put("last_viewed_announcement_dt", PrefsUtils.getString2(
						getActivity(), "MESSAGE_CAHCE_DATA",
						"LAST_VIEWED_ANNOUNCEMENT_DT", ""));
			}
			InitApp app = (InitApp) getActivity().getApplication();
			String key;
            // The full GET URL, with every map entry in it, comes from
            // InitApp.buildSignedUrlWithKeyC; the request has no body.
            key = InitApp.buildSignedUrlWithKeyC(
                    "http://mapi.metalnews.example/nm/2/msgbox/announcements?", map, true);
            PriorityRequest postReq = new PriorityRequest(Request.Method.GET,
					key, new AnnouncementResponseListener(MessageListFragment.this, pubTime),
					new AnnouncementErrorListener(MessageListFragment.this, pubTime));
			((InitApp) getActivity().getApplication())
					.addDefaultRequest(postReq);
		}
	}

	/**
	 * Resets load-more to "has more" before reloading, so paging can resume after an earlier page
	 * ended the list. The empty flag is read before loadMessages clears items.
	 */
	public void refresh() {
		loadMoreContainer.loadMoreFinish(items.isEmpty(), true);
		loadMessages(null, null);
	}

}
