/*
 * Shows one list of the user's favourites, paged from the server, with pull-to-refresh, load-more
 * and a multi-select edit mode for batch cancelling. fragmentType picks the kind of favourite; it
 * is sent as info_type in every request and handed to the adapter. loadData starts requests whose
 * response and error listeners write back into items, refreshLayout and loadMoreContainer, while
 * selectedIds, allSelected and editMode are shared with the click listeners and with the parent
 * CollectFragment2, which is told the selected count. The views used by loadData, refresh and
 * setEditMode are created in onCreateView, so those methods must not run before it; the first load
 * happens in onActivityCreated.
 */
package com.ixrelor.nonferrous.collect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.MainActivity;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.adapter.CollectAdapter;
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

public class CollectFragment extends Fragment {
    private static final String ARG_FRAGMENT_TYPE = "fragmentType";

    private static final String ARG_HIDE_TIME = "isHideTime";
    ListView listView = null;
    CollectAdapter adapter = null;
    /**
     * Keys from getNewsKey of the rows chosen in edit mode; CancelCollectRequest sends them, so
     * adds check contains first to avoid duplicates.
     */
    List<String> selectedIds = new ArrayList<String>();
    /**
     * The same list object is given to the adapter and changed in place: cleared for a first page,
     * appended to by each response.
     */
    List<NewsItem> items = new ArrayList<NewsItem>();
    boolean hideTime = false;
    boolean editMode = false;
    /**
     * Set only by newInstance and not stored in the arguments bundle, so applySelectAll falls back
     * to the parent fragment when it is null.
     */
    CollectFragment2 callback = null;
    PtrClassicFrameLayout refreshLayout = null;
    LoadMoreListViewContainer loadMoreContainer = null;
    /**
     * 0, 2 and any other value select the info_type sent ("6", "4" or "5") and the title returned
     * by getTitle.
     */
    int fragmentType = 0;
    View rootView = null;
    private LinearLayout deleteContainer = null;

    /**
     * True when every loaded row is selected; flipped by SelectAllClickListener and recomputed on
     * each row tap in edit mode.
     */
    boolean allSelected = false;

    /**
     * hideTime and fragmentType go into the arguments so they survive recreation; callback is only
     * a plain field.
     */
    public static CollectFragment newInstance(CollectFragment2 callback,
            boolean isHideTime, int fragmentType) {
        CollectFragment fragment = new CollectFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_HIDE_TIME, isHideTime);
        args.putInt(ARG_FRAGMENT_TYPE, fragmentType);
        fragment.setArguments(args);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets EventBus deliver CollectChangedEvent to onEvent; any exception from it
        // is swallowed here.
        try {
            de.greenrobot.event.EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate so the bus stops delivering events to a
        // destroyed fragment.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        hideTime = getArguments().getBoolean(ARG_HIDE_TIME);
        fragmentType = getArguments().getInt(ARG_FRAGMENT_TYPE);
        rootView = inflater.inflate(R.layout.layout_collect, container, false);
        deleteContainer = (LinearLayout) rootView
                .findViewById(R.id.allDeleteContainer);
        listView = (ListView) rootView.findViewById(android.R.id.list);
        // The adapter wraps the same items list, so later changes to items appear after
        // adapter.update.
        adapter = new CollectAdapter(getActivity(), items, hideTime, false,
                fragmentType);
        listView.setOnItemClickListener(new CollectItemClickListener(this));
        refreshLayout = (PtrClassicFrameLayout) rootView
                .findViewById(R.id.pullRefreshContainer);
        // Keeps the refresh header showing for at least 1000 ms even when the response arrives
        // sooner.
        refreshLayout.setLoadingMinTime(1000);
        final SimpleDateFormat formater = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        refreshLayout
                .setLastUpdateTimeKey(formater.format(new Date()));
        refreshLayout.setPtrHandler(new RefreshHandler(this));
        loadMoreContainer = (LoadMoreListViewContainer) rootView
                .findViewById(R.id.loadMoreListViewContainer);
        ((MainActivity) getActivity())
                .integralUseDefaultHeader(loadMoreContainer);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler(this));
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load passes false so token-expiry codes in the initial response do not open
        // the re-login dialog.
        refresh(false);
    }

    // collectTime is null for the first page, else the collect time of the last loaded item
    void loadData(String collectTime, boolean showRelogin) {
        // A null cursor means a first-page load, so the old rows are dropped before the request;
        // the adapter only hears of it in the response or the signed-out branch.
        if (collectTime == null) {
            items.clear();
        }
        // Offline: show the error layout with a retry that repeats a first-page load, and end any
        // running refresh.
        if (getActivity() != null
                && !NetworkUtils.isNetworkAvailable(getActivity())) {
            rootView.findViewById(R.id.errorContainer).setVisibility(
                    View.VISIBLE);
            refreshLayout.refreshComplete();
            ((MainActivity) getActivity()).showErrorLayout(
                    rootView.findViewById(R.id.errorContainer),
                    new RetryClickListener(this), 3);
        } else {
            rootView.findViewById(R.id.errorContainer).setVisibility(View.GONE);
            // An empty stored user id leads to an empty list and no request at all.
            if ("".equals(PrefsUtils.getString2(getActivity(),
                    "USER_PRIVATE_DATA", "USER_ID_KEY", ""))) {
                items.clear();
                adapter.update(items, hideTime, editMode, selectedIds);
            } else {
                
                // 1 is the value of Volley's Request.Method.POST; showRelogin and collectTime go
                // to the response listener, which uses them for the dialog and the load-more
                // footer.
                final CollectListRequest collectRequest = new CollectListRequest(this,
                        1, "http://api.pricedata.example/nm/2/info/collectlist",
                        new CollectResponseListener(this, showRelogin,
                                collectTime), new CollectErrorListener(this),
                        collectTime);
                ((InitApp) getActivity().getApplication())
                        .addDefaultRequest(collectRequest);

            }
        }
    }

    /**
     * Sends the batch cancel for selectedIds, which must hold at least one id;
     * DeleteResponseListener handles the reply, and offline the retry button calls this method
     * again.
     */
    public void cancelCollect() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            rootView.findViewById(R.id.errorContainer).setVisibility(
                    View.VISIBLE);
            refreshLayout.refreshComplete();
            ((MainActivity) getActivity()).showErrorLayout(
                    rootView.findViewById(R.id.errorContainer),
                    new CancelCollectClickListener(this), 3);
        } else {
            rootView.findViewById(R.id.errorContainer).setVisibility(View.GONE);
            final CancelCollectRequest request = new CancelCollectRequest(this,
                    1, "https://api.pricedata.example/nm/2/info/batchcancelc?",
                    new DeleteResponseListener(this), new CancelErrorListener(
                            this));
            ((InitApp) getActivity().getApplication())
                    .addDefaultRequest(request);

        }
    }

    /**
     * Leaving edit mode drops the selection and resets the select-all icon; entering shows the
     * delete bar and attaches its select-all toggle. The adapter is redrawn in both cases.
     */
    public void setEditMode(boolean isEdit) {
        if (!isEdit) {
            selectedIds.clear();
            deleteContainer.setVisibility(View.GONE);
            allSelected = false;
            updateSelectAllIcon(allSelected);
        } else {
            deleteContainer.setVisibility(View.VISIBLE);
            deleteContainer.setOnClickListener(new SelectAllClickListener(this));
        }
        editMode = isEdit;
        adapter.update(items, hideTime, isEdit, selectedIds);
    }

    /**
     * Resets the load-more footer to allow more pages, judging emptiness before the list is
     * cleared, then reloads the first page.
     */
    public void refresh(boolean showRelogin) {
        loadMoreContainer.loadMoreFinish(items.isEmpty(), true);
        loadData(null, showRelogin);
    }

    /**
     * EventBus callback for a favourites change made elsewhere; this reload allows the re-login
     * dialog.
     */
    public void onEvent(CollectChangedEvent event) {
        refresh(true);
    }

    public boolean hasItems() {
        return items.size() == 0 ? false : true;
    }

    public String getTitle() {
        return fragmentType == 0 ? "资讯"
                : (fragmentType == 2 ? "价格库"
                        : "短讯");
    }

    /**
     * With allSelected set, adds each loaded key not yet selected, so rows from new pages join the
     * selection; otherwise empties it. Then syncs the icon, the parent's count and the adapter,
     * which is forced into edit mode.
     */
    final void applySelectAll() {
        if (allSelected) {
            for (NewsItem newsItem : items) {
                if (!selectedIds.contains(newsItem.getNewsKey())) {
                    selectedIds.add(newsItem.getNewsKey());
                }
            }
        } else {
            selectedIds.clear();
        }
        updateSelectAllIcon(allSelected);
        if (callback == null) {
            // This cast assumes the parent fragment is a CollectFragment2.
            callback = (CollectFragment2) getParentFragment();
        }
        callback.setSelectedCount(selectedIds.size());
        adapter.update(items, hideTime, true, selectedIds);
    }

    void updateSelectAllIcon(boolean isAllSelected) {
        if (isAllSelected) {
            ((ImageView) rootView.findViewById(R.id.allDeleteImageView))
                    .setImageDrawable(getResources().getDrawable(
                            R.drawable.ic_collect_delete_check));
        } else {
            ((ImageView) rootView.findViewById(R.id.allDeleteImageView))
                    .setImageDrawable(getResources().getDrawable(
                            R.drawable.ic_collect_delete_normal));
        }
    }
}
