/*
 * Shows a paged news list with pull-to-refresh for one category id passed in through newInstance.
 * loadNews builds a signed request for 15 items and queues it with Volley. It clears the list for
 * a first page, or sends the last item's newskey to fetch the next page.
 * FuturesOtherResponseListener and FuturesOtherErrorListener then fill newsList or show an error
 * view. The helper classes read the package-private views, adapter, newsList and sccId directly,
 * and every retry path calls loadNews(null).
 */
package com.ixrelor.nonferrous.futures.news;

import com.android.volley.Request;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.toolbox.StringRequest;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.adapter.FuturesNewsListAdapter;
import com.ixrelor.nonferrous.activity.futures.FuturesActivity;
import com.ixrelor.nonferrous.fragment.BaseFragment2;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NetworkUtils;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FuturesOtherFragment extends BaseFragment2 {
    /**
     * These are the same values as the literals FuturesOtherResponseListener compares sccId with
     * to choose the stored news type 9, 10 or 11.
     */
    private static final String CATEGORY_ID_FIRST = "10880";
    private static final String CATEGORY_ID_SECOND = "10879";
    private static final String CATEGORY_ID_THIRD = "10881";

    private static final String ARG_PARAM = "param";


    /**
     * 当前新闻类型
     */
    String sccId;

    /**
     * 扩展视图
     */
    View rootView = null;

    ListView listView;
    PtrClassicFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    FuturesNewsListAdapter adapter;

    /**
     * Given to the adapter when it is built; the response listener appends to it and then notifies
     * the adapter, and a first-page load clears it.
     */
    List<NewsItem> newsList = new ArrayList<NewsItem>();


    /**
     *
     * @return A new instance of fragment FuturesOtherFragment.
     */
    public static FuturesOtherFragment newInstance(String param) {
        // The category id travels in the arguments bundle and is read back into sccId in onCreate.
        FuturesOtherFragment fragment = new FuturesOtherFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    public FuturesOtherFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments sccId stays null.
        if (getArguments() != null) {
            sccId = getArguments().getString(ARG_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_futuresother, container, false);
        initViews();
        initListeners();


        return rootView;
    }

    private void initViews() {

        // The list is recreated each time the view is built, so a rebuilt view starts empty.
        newsList = new ArrayList<NewsItem>();
        adapter = new FuturesNewsListAdapter(getActivity(), newsList);

        listView = (ListView) rootView.findViewById(R.id.newsListView);

        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pullRefreshContainer);
        // The refresh header stays up for at least 1000 ms even when the response comes back
        // sooner.
        refreshLayout.setLoadingMinTime(1000);
        refreshLayout.setLastUpdateTimeKey(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));

        refreshLayout.setPtrHandler(new FuturesOtherRefreshHandler(this));
        // onCreateView starts no load itself; this delayed auto refresh begins the first load
        // through FuturesOtherRefreshHandler.
        refreshLayout.postDelayed(new FuturesOtherDelayedRefresh(this), 150);

        // 加载更多
        loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.loadMoreListViewContainer);
        ((FuturesActivity)getActivity()).integralUseDefaultHeader(loadMoreContainer);
        // The cast just before this line requires a FuturesActivity host; the load-more handler
        // then pages by the newskey of the last loaded item.
        loadMoreContainer.setLoadMoreHandler(new FuturesOtherLoadMoreHandler(this));

        listView.setAdapter(adapter);
    }

    private void initListeners() {
        listView.setOnItemClickListener(new FuturesOtherItemClickListener(this));
    }


    private void refreshNews() {
        loadNews(null);
    }


    /**
     * A null or empty newsKey requests the first page; otherwise it is the paging cursor sent as
     * newskey.
     */
    void loadNews(final String newsKey) {

        // When offline, shows error type 3 with a reload listener and sends no request.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            (rootView.findViewById(R.id.errorContainer)).setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            showErrorView(rootView.findViewById(R.id.errorContainer), new FuturesOtherReloadListener(this), 3);
        } else {

            if (TextUtils.isEmpty(newsKey)) {
                // A first-page load empties the list before the request, so the response's rows
                // replace the old ones rather than extend them.
                newsList.clear();
                adapter.notifyDataSetChanged();
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("product_type", "9");
            params.put("info_type", "1");
            params.put("sccid", sccId);
            // The page size 15 matches the full-page check and the query limit in
            // FuturesOtherResponseListener.
            params.put("page_count", "15");
            if (!TextUtils.isEmpty(newsKey)) {
                params.put("newskey", newsKey);
            }
            String url = InitApp.buildSignedUrl("http://api.example/nm/2/info/freeinfolist?", params, true);

            Log.e("FuturesOtherUrl", url);

            // The response listener keeps newsKey so that it reads the stored news back from the
            // same cursor.
            StringRequest request = new StringRequest(Request.Method.GET, url, new FuturesOtherResponseListener(this, newsKey), new FuturesOtherErrorListener(this));
            ((InitApp)getActivity().getApplication()).addDefaultRequest(request);
        }
    }
}
