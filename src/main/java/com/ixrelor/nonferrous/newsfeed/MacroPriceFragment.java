/*
 * Shows three price quotes above a paginated news list for one sccid column. onCreateView wires a
 * ListView and ArticleListAdapter over items, a pull-to-refresh layout using NewsRefreshHandler2,
 * a delayed DelayedRefreshRunnable and an auto load-more container, then fetches the quotes.
 * loadNewsList requests 20 free news entries per page, clearing items when it starts from the
 * first page. loadQuotes fetches appraisal data online or reads a stored JSON string offline, and
 * bindQuotes renders it. The host activity must be a MacroLettersActivity, because the code casts
 * to it.
 */
package com.ixrelor.nonferrous.newsfeed;

import com.android.volley.Request;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.macro.MacroLettersActivity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MacroPriceFragment extends Fragment
{

	/**
	 * Column id read from the arguments in onCreate, and it stays null if the fragment was created
	 * without arguments.
	 */
	String sccid = null;

	View rootView = null;
	ListView listView = null;
	ArticleListAdapter adapter = null;
	/**
	 * Backing rows for the list adapter, and loadNewsList empties it in place when newsKey is
	 * null.
	 */
	List<NewsItem> items = new ArrayList<NewsItem>();
	PtrClassicFrameLayout refreshLayout = null;
	LoadMoreListViewContainer loadMoreContainer = null;

	/**
	 * @param sccid Parameter 1.
	 * @return A new instance of fragment MacroPriceFragment.
	 */
	public static MacroPriceFragment newInstance(String sccid)
	{
		MacroPriceFragment fragment = new MacroPriceFragment();
		Bundle args = new Bundle();

		// Kept in the arguments bundle so the value survives fragment re-creation, and onCreate
		// reads it back.
		args.putString("sccid", sccid);
		fragment.setArguments(args);
		return fragment;
	}

	public MacroPriceFragment()
	{
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments sccid keeps its null default.
		if (args != null)
		{
			sccid = args.getString("sccid");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_macro, container, false);

		listView = (ListView)rootView.findViewById(android.R.id.list);

		adapter = new ArticleListAdapter(getActivity(), items); 
		listView.setOnItemClickListener(new NewsItemClickListener(this));

		refreshLayout = (PtrClassicFrameLayout)rootView.findViewById(R.id.pullRefreshContainer);
		
		// The refresh header stays visible for at least 1000 ms even if loading finishes sooner.
		refreshLayout.setLoadingMinTime(1000);
		refreshLayout.setLastUpdateTimeKey(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		refreshLayout.setPtrHandler(new NewsRefreshHandler2(this)
				);
		
		refreshLayout.postDelayed(new DelayedRefreshRunnable(this), 150);
		
		loadMoreContainer = (LoadMoreListViewContainer)rootView.findViewById(R.id.loadMoreListViewContainer);
		((MacroLettersActivity)getActivity()).integralUseDefaultHeader(loadMoreContainer);
		// With auto load-more on, NewsLoadMoreHandler fires when the list is scrolled to its end.
		loadMoreContainer.setLoadMoreHandler(new NewsLoadMoreHandler(this));
		loadMoreContainer.setAutoLoadMore(true);
		
		listView.setAdapter(adapter);
		
		// Quotes load on every view creation, independently of the news list.
		loadQuotes();
		
		return rootView;
	}

	

	/**
	 * Loads one page of news. A null newsKey means the first page: items is cleared and "0" is
	 * sent as newskey. Offline, it shows the error container as type 3 with a retry bound to the
	 * same sccid and newsKey. Online, it sends a signed GET whose result goes to
	 * NewsListResponseListener and NewsListErrorListener.
	 */
	void loadNewsList(final String sccid, final String newsKey) {
		
		// Clearing happens before the detach check, so a first-page load empties the list even
		// when no request can be sent.
		if (newsKey == null) {
			items.clear();
		}
		
		if (getActivity() == null) {
			return;
		}
		
		if (!NetworkUtils.isNetworkAvailable((Context)getActivity())) {
			
			rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
			
			// No request is sent, so the refresh must be ended here or the header keeps spinning.
			refreshLayout.refreshComplete();
			((MacroLettersActivity)getActivity()).showErrorLayout(rootView.findViewById(R.id.errorContainer), new RetryClickListener2(this, sccid, newsKey), 3);
		}
		else {
			
			// Hides any error view left from an earlier failed load before retrying.
			rootView.findViewById(R.id.errorContainer).setVisibility(View.GONE);
			
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("product_type", "9");
			params.put("info_type", "1");
			// Page size is 20 here, unlike the 15 used by NewsByDateFragment.
			params.put("page_count", "20");
			params.put("sccid", sccid);
			params.put("newskey", newsKey == null ? "0" : newsKey);
			
			InitApp instance = ((InitApp)getActivity().getApplication());
			
			String url = InitApp.buildSignedUrl("http://mapi.metalnews.example/nm/2/info/freeinfolist?", params, true);
			
			PriorityRequest request = new PriorityRequest(Request.Method.GET, url,
					new NewsListResponseListener(this, newsKey), new NewsListErrorListener(this, sccid, newsKey));
			((InitApp)getActivity().getApplication()).addDefaultRequest(request);
		}
	}
	
	/**
	 * Offline, reads the cached quotes string from the USER_PRIVATE_DATA store under
	 * INDEX_DATA_KEY and binds it. Online, it requests the appraisal data through
	 * CacheWriteResponseListener and CacheReadErrorListener.
	 */
	private void loadQuotes()
	{
		if (!NetworkUtils.isNetworkAvailable((Context)getActivity()))
		{
			try
			{
				// Any parse failure, missing field or bad number is swallowed by the catch, and
				// rows that bound before the failure keep their new values.
				bindQuotes(PrefsUtils.getString2((Context)getActivity(), "USER_PRIVATE_DATA", "INDEX_DATA_KEY", ""));
			}
			catch (Exception e)
			{
				// no usable cached quotes offline; the views keep their defaults
			}
		}
		else
		{
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("product_type", "9");
			params.put("cmd", "2");
			// The signature is computed over these two params, and the URL below repeats the same
			// values by hand, so a change to one must be mirrored in the other.
			final String sign = ((InitApp)getActivity().getApplication()).signParams(params);  
			String url = String.format("http://mapi.metalnews.example/nm/2/info/appraisal?product_type=%s&cmd=%s&sign=%s", "9", "2", sign);
			CacheWriteResponseListener listener = new CacheWriteResponseListener(this);
			CacheReadErrorListener errorListener = new CacheReadErrorListener(this);
			// A plain StringRequest, not the PriorityRequest the news list uses.
			StringRequest request = new StringRequest(Request.Method.GET, url, listener, errorListener);
			((InitApp)getActivity().getApplication()).addDefaultRequest(request);
		}
	}

	/**
	 * Expects an object with an "info" array whose first three entries each hold change, price,
	 * name and per strings. The entries fill rows 1 to 3. A missing entry or field throws
	 * JSONException after the earlier rows are filled.
	 */
	void bindQuotes(String str) throws JSONException
	{
		JSONObject json = new JSONObject(str);
		JSONArray list = json.getJSONArray("info");

		JSONObject item = list.getJSONObject(0);
		if (item != null)
		{
			((TextView)rootView.findViewById(R.id.changeTextView1)).setText(item.getString("change"));
			((TextView)rootView.findViewById(R.id.priceTextView1)).setText(item.getString("price"));
			((TextView)rootView.findViewById(R.id.nameTextView1)).setText(item.getString("name"));
			((TextView)rootView.findViewById(R.id.perTextView1)).setText(item.getString("per"));
			String chg = item.getString("change");
			// Colours by the sign of change. For example, "1.5" gives #a93124, "-0.3" gives
			// #54822b and "0" gives #808080, on both the change and per views. A non-numeric
			// change throws NumberFormatException, which is not declared but is caught by
			// loadQuotes's catch.
			if (Float.parseFloat(chg) > 0)
			{
				((TextView)rootView.findViewById(R.id.changeTextView1)).setTextColor(Color.parseColor("#a93124"));
				((TextView)rootView.findViewById(R.id.perTextView1)).setTextColor(Color.parseColor("#a93124"));
			}
			else if (Float.parseFloat(chg) < 0)
			{
				((TextView)rootView.findViewById(R.id.changeTextView1)).setTextColor(Color.parseColor("#54822b"));
				((TextView)rootView.findViewById(R.id.perTextView1)).setTextColor(Color.parseColor("#54822b"));
			}
			else
			{
				((TextView)rootView.findViewById(R.id.changeTextView1)).setTextColor(Color.parseColor("#808080"));
				((TextView)rootView.findViewById(R.id.perTextView1)).setTextColor(Color.parseColor("#808080"));
			}
		}
		// Second quote row, with the same binding and colour rules as the first.
		item = list.getJSONObject(1);
		if (item != null)
		{
			((TextView)rootView.findViewById(R.id.changeTextView2)).setText(item.getString("change"));
			((TextView)rootView.findViewById(R.id.priceTextView2)).setText(item.getString("price"));
			((TextView)rootView.findViewById(R.id.nameTextView2)).setText(item.getString("name"));
			((TextView)rootView.findViewById(R.id.perTextView2)).setText(item.getString("per"));
			String chg = item.getString("change");
			if (Float.parseFloat(chg) > 0)
			{
				((TextView)rootView.findViewById(R.id.changeTextView2)).setTextColor(Color.parseColor("#a93124"));
				((TextView)rootView.findViewById(R.id.perTextView2)).setTextColor(Color.parseColor("#a93124"));
			}
			else if (Float.parseFloat(chg) < 0)
			{
				((TextView)rootView.findViewById(R.id.changeTextView2)).setTextColor(Color.parseColor("#54822b"));
				((TextView)rootView.findViewById(R.id.perTextView2)).setTextColor(Color.parseColor("#54822b"));
			}
			else
			{
				((TextView)rootView.findViewById(R.id.changeTextView2)).setTextColor(Color.parseColor("#808080"));
				((TextView)rootView.findViewById(R.id.perTextView2)).setTextColor(Color.parseColor("#808080"));
			}
		}
		// Third quote row, with the same rules, and a missing third entry throws here.
		item = list.getJSONObject(2);
		if (item != null)
		{
			((TextView)rootView.findViewById(R.id.changeTextView3)).setText(item.getString("change"));
			((TextView)rootView.findViewById(R.id.priceTextView3)).setText(item.getString("price"));
			((TextView)rootView.findViewById(R.id.nameTextView3)).setText(item.getString("name"));
			((TextView)rootView.findViewById(R.id.perTextView3)).setText(item.getString("per"));
			String chg = item.getString("change");
			if (Float.parseFloat(chg) > 0)
			{
				((TextView)rootView.findViewById(R.id.changeTextView3)).setTextColor(Color.parseColor("#a93124"));
				((TextView)rootView.findViewById(R.id.perTextView3)).setTextColor(Color.parseColor("#a93124"));
			}
			else if (Float.parseFloat(chg) < 0)
			{
				((TextView)rootView.findViewById(R.id.changeTextView3)).setTextColor(Color.parseColor("#54822b"));
				((TextView)rootView.findViewById(R.id.perTextView3)).setTextColor(Color.parseColor("#54822b"));
			}
			else
			{
				((TextView)rootView.findViewById(R.id.changeTextView3)).setTextColor(Color.parseColor("#808080"));
				((TextView)rootView.findViewById(R.id.perTextView3)).setTextColor(Color.parseColor("#808080"));
			}
		}
	}

}
