/*
 * Fragment that shows a paged news list for one sccid, using a pull-to-refresh frame and a
 * load-more list container. onCreateView wires the list, adapter and handlers and posts a delayed
 * auto refresh. PullRefreshHandler then calls loadNews with a null key for the first page, and
 * LoadMoreHandler calls it with the last item's key for later pages. loadNews either shows the
 * offline error layout or sends a GET request; its response and error listeners update newsList
 * and the screen. newsList is the one list shared by the adapter and the listeners.
 */
package com.ixrelor.nonferrous.statistics.news;

import com.android.volley.Request;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.statistics.StatisticsActivity;
import com.ixrelor.nonferrous.adapter.ArticleListAdapter;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NetworkUtils;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewsListFragment extends Fragment {

    ListView listView = null;
    ArticleListAdapter adapter = null;

  public NewsListFragment() {
        // Required empty public constructor
    }

    /**
     * Changed in place: loadNews clears it and NewsResponseListener appends to it. After each
     * change it is handed to the adapter again with setItems.
     */
    List<NewsItem> newsList = new ArrayList<NewsItem>();

    PtrClassicFrameLayout refreshLayout = null;
    LoadMoreListViewContainer loadMoreContainer = null;

    /**
     * Category id read from the arguments, 0 when none were given. It is sent with every request
     * and passed on to the detail screen.
     */
    int sccid = 0;

    /**
     * Inflated layout. The listeners look up errorContainer through it, so it must be set before
     * any load runs.
     */
    View rootView = null;
    /**
     * Arguments are kept when the system recreates the fragment, so sccid travels in a Bundle that
     * onCreate reads back.
     */
    public static NewsListFragment newInstance(int sccid) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt("sccid", sccid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null){
            sccid = bundle.getInt("sccid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_statistics, container, false);
        listView = (ListView) rootView.findViewById(android.R.id.list);
        // The adapter is built on newsList itself, so changes to the list reach the screen through
        // setItems.
        adapter = new ArticleListAdapter(getActivity(), newsList);
        listView.setOnItemClickListener(new NewsItemClickListener(this));

        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pullRefreshContainer);
        // Keeps the refresh indicator up for at least 1000 ms, even when the response arrives
        // sooner.
        refreshLayout.setLoadingMinTime(1000);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = df.format(new Date());
        refreshLayout.setLastUpdateTimeKey(time);

        // The handler decides when a pull may start and routes it to loadNews with a null key.
        refreshLayout.setPtrHandler(new PullRefreshHandler(this));

        // The first page is loaded through this auto refresh, 150 ms after the view is created,
        // not through a direct loadNews call.
        refreshLayout.postDelayed(new DelayedRefreshTask(this), 150);

        loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.loadMoreListViewContainer);

        // some customization
        ((StatisticsActivity) getActivity()).integralUseDefaultHeader(loadMoreContainer);

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler(this));
        // Load-more fires automatically as the list nears its end and goes through
        // LoadMoreHandler.
        loadMoreContainer.setAutoLoadMore(true);
        listView.setAdapter(adapter);
        return rootView;
    }

    /**
     * 加载数据
     * 首先判断网络
     *   网络不可用则显示错误页面
     *   否则走请求
     *      请求成功则保存至数据库
     *      请求失败则显示网络请求失败页面
     *
     */
    void loadNews(int sccid, String newsKey) {

        // A null key means a fresh first page. The list is emptied before the network check, and
        // the request sends newskey=0.
        if(newsKey == null) newsList.clear();

        // A detached fragment does nothing, because both branches need the activity and its
        // application.
        if(getActivity() != null) {
            if (!NetworkUtils.isNetworkAvailable((Context) getActivity())) {
                rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
                // Stops any running pull-to-refresh so the spinner does not hang while offline.
                // The retry listener repeats the same sccid and key.
                refreshLayout.refreshComplete();
                ((StatisticsActivity) getActivity()).showErrorLayout(rootView.findViewById(R.id.errorContainer), new RetryClickListener(this,sccid,newsKey), 3);
            } else {
                // Hides the error from any earlier failure before the new request is sent.
                rootView.findViewById(R.id.errorContainer).setVisibility(View.GONE);

                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("product_type", "9");
                parameters.put("info_type", "1");
                // Page size of 20. NewsResponseListener compares each page against this number to
                // decide whether more pages may exist.
                parameters.put("page_count", "20");
                parameters.put("sccid", sccid + "");
                parameters.put("newskey", newsKey == null ? "0" : newsKey);

                // The application composes the request URL from the base path and these
                // parameters.
                String url = ((InitApp) getActivity().getApplication())
                        .buildSignedUrl("http://mapi.infoservice.example/nm/2/info/freeinfolist?", parameters, true);

                //Request a string response from the provided URL.
                PriorityRequest request = new PriorityRequest(Request.Method.GET, url, new NewsResponseListener(this, sccid, newsKey), new NewsErrorListener(this, sccid, newsKey));
                ((InitApp) getActivity().getApplication()).addDefaultRequest(request);
            }
        }

    }
}
