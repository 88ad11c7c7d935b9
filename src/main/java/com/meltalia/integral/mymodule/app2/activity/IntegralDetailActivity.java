/*
 * Shows the user's score history in an expandable list whose groups come from detailData, a
 * date-keyed map handed to ExpandableRecordAdapter. Every load shown here goes through loadDetail:
 * a pull-to-refresh calls it with no cursor for the first page, and the load-more container has
 * its own handler. The signed GET request's result goes to DetailResponseListener, which also gets
 * the cursor, and failures go to DetailErrorListener. Without a network, the list is swapped for
 * an error view with a reload listener.
 */
package com.meltalia.integral.mymodule.app2.activity;

import com.android.volley.Request;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.android.volley.toolbox.StringRequest;
import com.meltalia.integral.mymodule.app2.BaseActivity;
import com.meltalia.integral.mymodule.app2.R;
import com.meltalia.integral.mymodule.app2.adapter.ExpandableRecordAdapter;
import com.meltalia.integral.mymodule.app2.model.ScoreItemInfo;
import com.meltalia.integral.mymodule.app2.util.Constants;
import com.meltalia.integral.mymodule.app2.util.NetworkUtils;
import com.meltalia.integral.mymodule.app2.util.RequestUtils;
import com.meltalia.integral.mymodule.app2.util.ScreenUtils;
import com.meltalia.integral.mymodule.app2.util.SignUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 积分明细: the score history grouped by date, with pull-to-refresh and load-more (10 a page).
 */
public class IntegralDetailActivity extends BaseActivity implements PtrHandler, View.OnClickListener {
    PtrFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    /** Date -> the items of that date, in the order loaded. */
    LinkedHashMap<String, List<ScoreItemInfo>> detailData = new LinkedHashMap<String, List<ScoreItemInfo>>();
    /** The last date loaded; a next page starting with the same date continues its group. */
    String pageNum = "1";
    ExpandableRecordAdapter adapter;
    ExpandableListView expandableListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarColor(this, R.color.score_title_text);
        setContentView(R.layout.activity_integral_detail);
        findViewById(R.id.backImage).setOnClickListener(this);
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        // Passing null removes the default expand arrow of each group.
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(new DetailGroupClickListener(this));
        refreshLayout = (PtrFrameLayout) findViewById(R.id.pullRefreshContainer);
        refreshLayout.setLoadingMinTime(1000);
        refreshLayout.setPtrHandler(this);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadMoreListViewContainer);
        initLoadMore(loadMoreContainer);
        loadMoreContainer.setLoadMoreHandler(new DetailLoadMoreListener(this));
        adapter = new ExpandableRecordAdapter(this, detailData);
        expandableListView.setAdapter(adapter);
        // The first load is the pull-to-refresh started once the layout is up.
        refreshLayout.postDelayed(new DetailStopRefreshTask(this), 150);
    }

    @Override
    public void onClick(View v) {
        // Finishing before overridePendingTransition lets the pair of animations apply to this
        // screen's close.
        if (v.getId() == R.id.backImage) {
            finish();
            overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Asks the expandable list itself whether it is at its top, so a pull starts a refresh
        // only when the first row shows.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, expandableListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh always asks for the first page.
        loadDetail(null);
    }

    /**
     * Loads the page after the item with id cursor, or the first page when cursor is null.
     */
    final void loadDetail(String cursor) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Ends the refresh first, so the header does not stay open while the error view shows.
            refreshLayout.refreshComplete();
            // The error container is shown and mainLL hidden, so only the error state remains on
            // screen.
            findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.mainLL).setVisibility(View.GONE);
            showErrorState(findViewById(R.id.errorContainer), new DetailReloadClickListener(this), 3);
            return;
        }
        // Builds on the parameters SignUtils.userParams returns; the cursor, when given, goes in
        // as "id".
        HashMap<String, String> params = SignUtils.userParams(this);
        if (cursor != null) {
            params.put("id", cursor);
        }
        String url = SignUtils.buildSignedUrl(Constants.SCORE_DETAIL_URL, params, true);
        // The response listener is given the same cursor this request used.
        RequestUtils.addRequest(new StringRequest(Request.Method.GET, url, new DetailResponseListener(this, cursor), new DetailErrorListener(this)), this);
    }
}
