/*
 * Shows one list of the user's collected items, filled from the server with pull-to-refresh and
 * load-more, and offers a select mode for batch deletion. newInstance stores in the arguments
 * whether times are hidden and which collection type to show; onCreateView reads them and wires
 * the list, refresh and load-more helpers to this fragment. The rows live in items and the chosen
 * ids in selectedIds, and each change reaches the adapter through update. A CollectChangedEvent
 * reloads the list and a CloseEvent closes the activity.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.account.AccountCollectActivity;
import com.ixrelor.nonferrous.adapter.CollectAdapter;
import com.ixrelor.nonferrous.event.CloseEvent;
import com.ixrelor.nonferrous.event.CollectChangedEvent;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CollectFragment extends Fragment implements View.OnClickListener {

	private final static String HIDE_TIME_KEY = "isHideTime";
	private final static String FRAGMENT_TYPE_KEY = "fragmentType";
	ListView listView = null;
	CollectAdapter adapter = null;
	/**
	 * Ids chosen for deletion; updateSelection checks contains before adding, so select-all never
	 * adds an id twice.
	 */
	List<String> selectedIds = new ArrayList<String>();
	List<NewsItem> items = new ArrayList<NewsItem>();
	boolean hideTime = false;
	boolean selectMode = false;
	/**
	 * Collection type, handed to the adapter and read by getTitle, where 0 and 2 have their own
	 * titles and any other value gets the third.
	 */
	int fragmentType = 0;
	PtrClassicFrameLayout refreshLayout = null;
	LoadMoreListViewContainer loadMoreContainer = null;
	AccountCollectActivity activity = null;
	View rootView = null;
	private LinearLayout deleteContainer = null;

	boolean allChecked = false;

	/**
	 * The activity is kept here and set again in onCreate, because a fragment that the system
	 * recreates gets back only its arguments.
	 */
	public static CollectFragment newInstance(AccountCollectActivity activity,
			boolean hideTime, int fragmentType) {
		CollectFragment f = new CollectFragment();
		Bundle args = new Bundle();
		args.putBoolean(HIDE_TIME_KEY, hideTime);
		args.putInt(FRAGMENT_TYPE_KEY, fragmentType);
		f.setArguments(args);
		f.activity = activity;
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (AccountCollectActivity) getActivity();
		try {
			de.greenrobot.event.EventBus.getDefault().register(this);
		} catch (Exception e) {

		}
	}

	@Override
	public void onDestroy() {
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loading waits until now because reload uses the views built in onCreateView and the
		// activity for the network and preference checks.
		reload();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		hideTime = getArguments().getBoolean(HIDE_TIME_KEY);
		fragmentType = getArguments().getInt(FRAGMENT_TYPE_KEY);
		rootView = inflater.inflate(R.layout.layout_collect, container, false);
		deleteContainer = (LinearLayout) rootView
				.findViewById(R.id.allDeleteContainer);
		listView = (ListView) rootView.findViewById(android.R.id.list);
		adapter = new CollectAdapter(getActivity(), items, hideTime, false,
				fragmentType);
		listView.setOnItemClickListener(new CollectItemClickListener(this));
		refreshLayout = (PtrClassicFrameLayout) rootView
				.findViewById(R.id.pullRefreshContainer);
		refreshLayout
				.setLoadingMinTime(1000);
		refreshLayout.setLastUpdateTimeKey(
				new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		refreshLayout.setPtrHandler(new CollectPullToRefreshHandler(this));

		loadMoreContainer = (LoadMoreListViewContainer) rootView
				.findViewById(R.id.loadMoreListViewContainer);
		((AccountCollectActivity) getActivity())
				.integralUseDefaultHeader(loadMoreContainer);
		loadMoreContainer.setLoadMoreHandler(new CollectLoadMoreListener(this));
		listView.setAdapter(adapter);
		return rootView;
	}

	/**
	 * Resets the load-more footer, flagged empty when no items are held, then loads from the first
	 * page.
	 */
	public void reload() {
		loadMoreContainer.loadMoreFinish(items.isEmpty(), true);
		loadList(null);
	}

	// cursor 为 null 时从头加载
	void loadList(final String cursor) {
		if (cursor == null)
			items.clear();
		// Offline: the error container is shown with a retry action, and any pull-to-refresh in
		// progress is ended so its header stops.
		if (this.getActivity() != null
				&& !NetworkUtils.isNetworkAvailable(getActivity())) {
			rootView.findViewById(R.id.errorContainer)
					.setVisibility(View.VISIBLE);
			refreshLayout.refreshComplete();
			((AccountCollectActivity) getActivity()).showErrorLayout(
					rootView.findViewById(R.id.errorContainer),
					new RetryClickListener(this), 3);
		} else {
			rootView.findViewById(R.id.errorContainer).setVisibility(View.GONE);
			// An empty stored user id means nobody is logged in, so the list is emptied locally
			// and no request is sent.
			if ("".equals(PrefsUtils.getString2(getActivity(),
					"USER_PRIVATE_DATA", "USER_ID_KEY", ""))) {
				items.clear();
				adapter.update(items, hideTime, selectMode, selectedIds);
			} else {
				// The cursor goes both into the request and to the response listener, which is
				// built with the same value.
				CollectListRequest request = new CollectListRequest(this,
						1, "http://mapi.example/nm/2/info/collectlist",
						new CollectListResponseListener(this, cursor),
						new CollectListErrorListener(this), cursor);
				((InitApp) getActivity().getApplication())
						.addDefaultRequest(request);
			}
		}
	}

	public boolean hasItems() {
		return items.size() != 0;
	}

	public String getTitle() {
		// For example, fragmentType 1 gives the third title, as does any value other than 0 and 2.
		return fragmentType == 0 ? "资讯" : (fragmentType == 2 ? "价格库" : "短讯");
	}

	/**
	 * Leaving select mode drops every chosen id and resets the select-all flag and icon; entering
	 * it shows the delete bar and attaches its click listener. In both cases the adapter is
	 * redrawn in the new mode.
	 */
	public void setSelectMode(boolean enabled) {
		if (!enabled) {
			selectedIds.clear();
			deleteContainer.setVisibility(View.GONE);
			allChecked = false;
			updateCheckIcon(allChecked);
		} else {
			deleteContainer.setVisibility(View.VISIBLE);
			deleteContainer
					.setOnClickListener(new SelectAllClickListener(
							this));
		}
		selectMode = enabled;
		adapter.update(items, hideTime, enabled, selectedIds);
	}

	/**
	 * Applies the select-all flag: when set, every item id not yet chosen is added, so with 3
	 * items and 1 already chosen the count becomes 3. When cleared, the selection is emptied. Then
	 * the icon, the activity's selected count and the adapter are brought in line.
	 */
	final void updateSelection() {
		if (allChecked) {
			for (NewsItem item : items) {
				if (!selectedIds.contains(item.getId()))
					selectedIds.add(item.getId());
			}
		} else {
			selectedIds.clear();
		}
		updateCheckIcon(allChecked);
		activity.setSelectedCount(selectedIds.size());
		adapter.update(items, hideTime, true, selectedIds);
	}

	/**
	 * Swaps the select-all image between its checked and normal drawables.
	 */
	void updateCheckIcon(boolean allChecked) {
		if (allChecked) {
			((ImageView) rootView.findViewById(R.id.allDeleteImageView))
					.setImageDrawable(getResources().getDrawable(
							R.drawable.ic_collect_delete_check));
		} else {
			((ImageView) rootView.findViewById(R.id.allDeleteImageView))
					.setImageDrawable(getResources().getDrawable(
							R.drawable.ic_collect_delete_normal));
		}
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Any change to the collection reloads the list from the first page.
	 */
	public void onEvent(CollectChangedEvent event) {
		reload();
	}

	/**
	 * Closes the hosting activity with a slide transition whenever a CloseEvent is posted, for
	 * example by ClearUserResponseListener after logout.
	 */
	public void onEvent(CloseEvent event) {
		getActivity().finish();
		getActivity().overridePendingTransition(R.anim.in_from_right,
				R.anim.stay_screen);
	}

	/**
	 * Queues a CollectDeleteRequest built from this fragment. When offline it sends nothing and
	 * shows the error layout, with EditClickListener as the retry action.
	 */
	public void deleteSelected() {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			rootView.findViewById(R.id.errorContainer)
					.setVisibility(View.VISIBLE);
			refreshLayout.refreshComplete();
			((AccountCollectActivity) getActivity()).showErrorLayout(
					rootView.findViewById(R.id.errorContainer),
					new EditClickListener(this), 3);
		} else {
			rootView.findViewById(R.id.errorContainer).setVisibility(View.GONE);
			CollectDeleteRequest request = new CollectDeleteRequest(this,
					1, "https://mapi.example/nm/2/info/batchcancelc?",
					new CollectDeleteListener(this),
					new CollectDeleteErrorListener(this));
			((InitApp) getActivity().getApplication())
					.addDefaultRequest(request);
		}
	}

}
