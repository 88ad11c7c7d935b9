/*
 * Shows a paged list of free news for the category passed as the title argument. onCreateView
 * inflates the layout, wires the adapter, pull-to-refresh and auto load-more, then requests the
 * first page. Each page is a signed GET handled by NewsListResponse and NewsErrorListener.
 * PullRefreshHandler and RetryClickListener restart from the first page, and LoadMoreHandler
 * passes the last item's key to fetch the next one.
 */
package com.ixrelor.nonferrous.news.list;

import com.android.volley.Request;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.news.GoodNewsActivity;
import com.ixrelor.nonferrous.adapter.NewsListAdapter2;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NetworkUtils;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewsListFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the category name.
     */
    public  static final String TITLE_KEY = "title";

    protected PtrClassicFrameLayout refreshLayout;

    ListView listView;
    NewsListAdapter2 adapter;
    /**
     * Backing list shared with the adapter; LoadMoreHandler reads its last element and
     * PullRefreshHandler checks whether it is empty.
     */
    List<NewsItem> items;
    protected LoadMoreListViewContainer loadMoreContainer;
    /**
     * Stays empty when no arguments are given, which leaves sccid empty in loadPage.
     */
    private String category = "";
    View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            category = getArguments().getString(TITLE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The views must exist before listeners are bound and the first request touches them,
        // hence this order.
        rootView=inflater.inflate(R.layout.fragment_tab, container, false);
        initViews(rootView);
        bindListeners();
        loadFirstPage();
        return rootView;
    }

    public static NewsListFragment newInstance(String text) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, text);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View rootView) {
        items=new ArrayList<NewsItem>();
        listView = (ListView) rootView.findViewById(R.id.pull_to_refresh_listview);
        adapter = new NewsListAdapter2(getActivity(), items);
        listView.setAdapter(adapter);

        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pullRefreshContainer);
        refreshLayout.setLoadingMinTime(-1);
        refreshLayout.setLastUpdateTimeKey(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        refreshLayout.setPtrHandler(new PullRefreshHandler(this));
        refreshLayout.setEnabledNextPtrAtOnce(true);

        loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.loadMoreListViewContainer);
        ((GoodNewsActivity)getActivity()).integralUseDefaultHeader(loadMoreContainer);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler(this));
        // With auto load-more on, LoadMoreHandler fires when the list reaches its end, without a
        // tap.
        loadMoreContainer.setAutoLoadMore(true);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new NewsItemClickListener(this));
    }

    private void loadFirstPage() {
        loadPage(null);
    }

    // newsKey is the key of the last loaded item when paging, null for the first page
    void loadPage(final String newsKey) {
        // With no network, the error container is shown, the spinner is stopped and the host's
        // retry layout is bound to RetryClickListener, which reloads the first page; no request is
        // sent.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            refreshLayout.refreshComplete();
            ((GoodNewsActivity)getActivity()).showErrorLayout(rootView.findViewById(R.id.errorContainer), new RetryClickListener(this), 3);
            return;
        }
        rootView.findViewById(R.id.errorContainer).setVisibility(View.GONE);
        String sccid = "";
        // Only the two known category names map to an sccid; any other category sends an empty
        // sccid.
        if ("钢铁".equals(category)) {
            sccid = "10868";
        } else if ("有色".equals(category)) {
            sccid = "10869";
        }
        // These params only feed the signature. The URL below repeats the same values by hand, so
        // a change to one must be mirrored in the other or the sign will not match.
        HashMap<String, String> params = new HashMap<String, String>();
        InitApp app = InitApp.instance;
        params.put("product_type", "9");
        params.put("info_type", "1");
        params.put("sccid", sccid);
        params.put("page_count", "15");
        if(newsKey != null) {
            params.put("newskey", newsKey);
        }
        // The signature is percent-encoded so its characters survive in the query string; UTF-8 is
        // always supported, so the catch does not run in practice.
        String sign = ((InitApp)getActivity().getApplication()).signParams(params);
        try {
            sign = URLEncoder.encode(sign, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        InitApp app2 = InitApp.instance;
        // For 有色 on the first page the query carries sccid=10869 and no newskey; a later page
        // appends &newskey= with the last item's key.
        String url = String.format(
                "http://api.pricefeed.example/nm/2/info/freeinfolist?product_type=%s&info_type=%s&page_count=%s&sccid=%s&sign=%s",
                "9", "1", "15", sccid, sign);
        if(newsKey != null) {
            url += "&newskey=" + newsKey;
        }
        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url,
                new NewsListResponse(this, newsKey, sccid), new NewsErrorListener(this, newsKey));
        InitApp.instance.addDefaultRequest(request);
    }
}
