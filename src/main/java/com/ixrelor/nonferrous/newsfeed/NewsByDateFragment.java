/*
 * Lists free news grouped under per-day headers in an ExpandableListView. The state lives in
 * dates, the day labels in first-seen order, and newsByDate, which maps each label to its items.
 * Both are handed to LetterGroupedNewsAdapter and read or changed by the helper classes.
 * Pull-to-refresh through NewsRefreshHandler and the 150 ms AutoRefreshTask reload the first page
 * through loadNews(null). LetterLoadMoreHandler pages on with the last item's oid.
 * NewsResponseListener feeds groupByDate, and NewsErrorListener plus the retry listeners call
 * loadNews again. The host must be a MacroLettersActivity.
 */
package com.ixrelor.nonferrous.newsfeed;

import com.android.volley.Request;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.macro.MacroLettersActivity;
import com.ixrelor.nonferrous.adapter.LetterGroupedNewsAdapter;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class NewsByDateFragment extends Fragment {
	
	View rootView = null;
	ExpandableListView expandableListView = null;
	LetterGroupedNewsAdapter adapter = null;
	/**
	 * Every key in newsByDate appears exactly once here, in the order groups were created, and
	 * groupByDate keeps the two in step.
	 */
	LinkedList<String> dates = new LinkedList<String>();
	LinkedHashMap<String, ArrayList<NewsItem>> newsByDate = new LinkedHashMap<String, ArrayList<NewsItem>>();
	PtrClassicFrameLayout refreshLayout = null;
	LoadMoreListViewContainer loadMoreContainer = null;
	/**
	 * Day key pattern, formatted in the device's default time zone, so items are bucketed by local
	 * calendar day.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
	
	public static NewsByDateFragment newInstance(String str) {
		NewsByDateFragment fragment = new NewsByDateFragment();
		Bundle args = new Bundle();
		
		fragment.setArguments(args);
		return fragment;
	}
	
	public NewsByDateFragment() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_letters, container, false);
		expandableListView = (ExpandableListView)rootView.findViewById(R.id.expandableListView);
		// Fresh collections on each view creation, so the new adapter and the helpers, which read
		// these fields at call time, share the same instances.
		dates = new LinkedList<String>();
		newsByDate = new LinkedHashMap<String, ArrayList<NewsItem>>();
		adapter = new LetterGroupedNewsAdapter(getActivity(), dates, newsByDate); 
		expandableListView.setAdapter(adapter);
		
		refreshLayout = (PtrClassicFrameLayout)rootView.findViewById(R.id.pullRefreshContainer);
		
		refreshLayout.setLoadingMinTime(1000);
		refreshLayout.setLastUpdateTimeKey(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		refreshLayout.setPtrHandler(new NewsRefreshHandler(this));
		
		refreshLayout.postDelayed(new AutoRefreshTask(this), 150);
		
		
		loadMoreContainer = (LoadMoreListViewContainer)rootView.findViewById(R.id.loadMoreListViewContainer);
		((MacroLettersActivity)getActivity()).integralUseDefaultHeader(loadMoreContainer);
		loadMoreContainer.setLoadMoreHandler(new LetterLoadMoreHandler(this));
		// Auto load-more calls LetterLoadMoreHandler when the list reaches its end.
		loadMoreContainer.setAutoLoadMore(true);
		
		return rootView;
	}
	
	/**
	 * Loads one page. A null oid means the first page: both collections are cleared and "0" is
	 * sent. Offline, it shows error type 3 with a RetryClickListener for the same oid. Online, it
	 * sends a signed GET handled by NewsResponseListener and NewsErrorListener.
	 */
	void loadNews(final String oid) {
		
		// Clearing precedes the detach check, so a first-page load always discards the old groups.
		if (oid == null) {
			dates.clear();
			newsByDate.clear();
		}
		
		if (getActivity() == null) {
			return;
		}
		
		if (!NetworkUtils.isNetworkAvailable((Context)getActivity())) {
			
			rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
			
			// Ends the refresh because no request will complete it.
			refreshLayout.refreshComplete();
			((MacroLettersActivity)getActivity()).showErrorLayout(rootView.findViewById(R.id.errorContainer), new RetryClickListener(this, oid), 3);
		}
		else {
			
			rootView.findViewById(R.id.errorContainer).setVisibility(View.GONE);
			
			HashMap<String, String> params = new HashMap<String, String>();
			// Reads the stored user id with default "0", and an empty stored value is also sent as
			// "0".
			params.put("user_id", "".equals(PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "USER_ID_KEY", "0")) ? "0" : PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "USER_ID_KEY", "0"));  
			params.put("product_type", "9");
			params.put("oid", oid == null ? "0": oid);
			// NewsResponseListener treats exactly 15 returned entries as a sign that more pages
			// exist, so the two numbers must match.
			params.put("page_count", "15");
			params.put("access_token", "".equals(PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "0")) ? "0" : PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "0"));
			params.put("is_free", "1");
			
			InitApp instance = ((InitApp)getActivity().getApplication());
			
			String url = InitApp.buildSignedUrl("https://mapi.metalnews.example/nm/2/nms/getnmslist?", params, true);
			
			PriorityRequest request = new PriorityRequest(Request.Method.GET, url, 
					new NewsResponseListener(this), 
					new NewsErrorListener(this, oid));
			((InitApp)getActivity().getApplication()).addDefaultRequest(request);
		}
	}
	
	/**
	 * Appends items to day groups, creating a group and its label only for a day not seen yet. Two
	 * items from the same day share one list, and a later page continuing the last day extends
	 * that group instead of adding a duplicate header.
	 */
	void groupByDate(List<NewsItem> items) {
		
		for(NewsItem item : items) {
			// pubTime is in seconds, and the 1000L factor converts it to milliseconds in long
			// arithmetic.
			String date = dateFormat.format(new Date(item.getPubTime() * 1000L));
			if(newsByDate.get(date) == null) {
				newsByDate.put(date, new ArrayList<NewsItem>());
				dates.add(date);
			}
			
			newsByDate.get(date).add(item);
		}
	}
}
