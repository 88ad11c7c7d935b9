/*
 * Runs a product search screen with a search box, hot and recent keyword grids, a paged result
 * list with pull-to-refresh and load-more, and an end-side drawer that lists chosen products
 * grouped for subscription. Chosen products live in searchHistory as "group--name" strings. They
 * are loaded from preferences in onCreate and written back when Back is pressed, and
 * buildOrderGroups turns them into the groups the drawer's adapter shows. Hot-word and search
 * calls go out as Volley string requests through the application object, and listener classes
 * built with this activity handle the responses. The order layout acts as the search button while
 * the search bar is showing and as the drawer toggle afterwards; the drawer stays locked closed
 * until a search has been submitted.
 */
package com.ixrelor.nonferrous.activity.search;

import com.android.volley.Request;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.adapter.NewsListAdapter;
import com.ixrelor.nonferrous.adapter.PairedExpandableAdapter;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.model.OrderGroup;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.view.ClearEditText;
import com.ixrelor.nonferrous.view.MyGridLayout;
import com.ixrelor.nonferrous.view.OrderCountView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Handles its own view clicks in onClick; focus, key, drawer, scroll, refresh and network events
 * go to separate listener objects, each constructed with this activity.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class SearchAndOrderActivity extends BaseActivity implements
        View.OnClickListener {
    // Each submitted search sets the badge text to the size of searchHistory. refreshOrderView
    // reads the badge's visibility to decide between the order list and the empty layout.
    OrderCountView orderBadge;
    ClearEditText searchEdit;
    private ExpandableListView orderExpandableListView;
    // buildOrderGroups replaces this list instead of editing it, so after each rebuild the adapter
    // must be given the new list through setGroups.
    private ArrayList<OrderGroup> orderGroups = new ArrayList<OrderGroup>();
    private PairedExpandableAdapter orderAdapter;
    DrawerLayout drawerLayout;
    View orderButton;
    // Each entry has the form "group--name", and the code that splits on "--" reads index 1, so
    // every entry must contain the separator. The list is saved comma-joined under
    // PRODUCT_HISTORY_LIST.
    ArrayList<String> searchHistory = new ArrayList<String>();
    RelativeLayout orderListLayout;
    RelativeLayout searchResultLayout;
    RelativeLayout emptyOrderLayout;
    RelativeLayout loginPromptLayout;
    private Button lookButton;
    private Button sureButton;
    private Button loginButton;
    TextView editTextView;
    TextView commitTextView;
    ScrollView hotScrollView;
    ListView newsListView;
    NewsListAdapter newsAdapter;
    // This is the same list object that was handed to newsAdapter, so clearing it and calling
    // notifyDataSetChanged empties the visible results.
    List<NewsItem> newsItems;
    PtrClassicFrameLayout pullRefreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    RelativeLayout headErrorLayout;

    RelativeLayout hotErrorLayout;
    RelativeLayout pullErrorLayout;
    ImageView hotErrorImage;
    ImageView pullErrorImage;
    TextView hotErrorDetail;
    TextView pullErrorDetail;
    TextView hotErrorText;
    TextView pullErrorText;

    // The result page to request. It is reset to 1 before each new keyword search and after a
    // successful login.
    int pageNumber = 1;
    // An empty value makes searchProducts derive the status from whether a user id is stored. Once
    // set, the value is reused for later pages until it is cleared again.
    String searchStatus = "";

    LinearLayout hotLayout;
    LinearLayout searchLayout;
    RelativeLayout contentLayout;
    RelativeLayout recentLayout;
    RelativeLayout orderRelativeLayout;
    private TextView subscribeTipText;
    MyGridLayout hotWordGrid;
    private MyGridLayout recentWordGrid;
    MyGridLayout aboutProductGrid;
    RelativeLayout resultRelativeLayout;
    private RelativeLayout recentWordLayout;
    private Button spareButton;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected String getPageTitle() {
        return "搜索";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serach_order);
        // History is loaded before the views are built and the hot words are requested, so
        // anything filled from searchHistory afterwards sees the stored entries.
        loadSearchHistory();
        initViews();
        initErrorViews();
        // This needs newsListView, which initViews assigns, so it must run after initViews.
        bindListItemClick();
        loadHotWords();
    }

    private void loadSearchHistory() {
        // The history is stored as one comma-separated string. An empty value means there is no
        // history, and the list stays empty.
        String tags = PrefsUtils.getString2(this,
                "PRODUCT_HISTORY_DATA",
                "PRODUCT_HISTORY_LIST",
                "");
        if (!TextUtils.isEmpty(tags)) {
            for (int i = 0; i < tags.split(",").length; i++) {
                searchHistory.add(tags.split(",")[i]);
            }
        }
    }

    private void initViews() {
        findViewById(R.id.backImage).setOnClickListener(
                new SaveHistoryClickListener(this));

        orderRelativeLayout = (RelativeLayout) findViewById(R.id.orderLayout);
        orderRelativeLayout.setOnClickListener(this);
        orderButton = findViewById(R.id.orderB);

        searchLayout = (LinearLayout) findViewById(R.id.searchL);
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        hotLayout = (LinearLayout) findViewById(R.id.hotll2);

        newsItems = new ArrayList<NewsItem>();
        newsAdapter = new NewsListAdapter(this, newsItems);
        newsListView = (ListView) findViewById(R.id.newsListView);

        recentLayout = (RelativeLayout) findViewById(R.id.recentLayout3);
        aboutProductGrid = (MyGridLayout) findViewById(R.id.aboutProductGrid1);

        LayoutInflater inflater = LayoutInflater.from(this);
        // The header is added before setAdapter further down, which older platform versions
        // require. headErrorLayout lives inside this header.
        View headerView = inflater.inflate(R.layout.headview, null);
        headErrorLayout = (RelativeLayout) headerView
                .findViewById(R.id.errorContainer11);
        newsListView.addHeaderView(headerView);

        pullRefreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pullRefreshContainer);
        // The refresh indicator stays up for at least 1000 ms. The last-update key is the current
        // time at minute precision, so it differs between screen creations.
        pullRefreshLayout.setLoadingMinTime(1000);
        pullRefreshLayout.setLastUpdateTimeKey(new SimpleDateFormat(
                "yyyy-MM-dd HH:mm").format(new Date()));
        pullRefreshLayout.setPtrHandler(new PullRefreshHandler(this));

        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadMoreListViewContainer);
        integralUseDefaultHeader(loadMoreContainer);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreListener(this));

        loadMoreContainer.setOnScrollListener(new ListScrollListener(this));
        newsListView.setAdapter(newsAdapter);

        // These four layouts are the drawer's alternative contents. Every branch in this class
        // that changes one of them sets all four, so exactly one is visible.
        orderListLayout = (RelativeLayout) findViewById(R.id.layout1);
        searchResultLayout = (RelativeLayout) findViewById(R.id.layout2);
        emptyOrderLayout = (RelativeLayout) findViewById(R.id.layout3);
        loginPromptLayout = (RelativeLayout) findViewById(R.id.layout4);
        lookButton = (Button) findViewById(R.id.look);
        lookButton.setOnClickListener(this);
        sureButton = (Button) findViewById(R.id.sure);
        sureButton.setOnClickListener(this);
        loginButton = (Button) findViewById(R.id.loginB);
        loginButton.setOnClickListener(this);
        editTextView = (TextView) findViewById(R.id.editT);
        editTextView.setOnClickListener(this);
        commitTextView = (TextView) findViewById(R.id.commitT);
        commitTextView.setOnClickListener(this);

        hotWordGrid = (MyGridLayout) findViewById(R.id.hotGrid);
        recentWordGrid = (MyGridLayout) findViewById(R.id.recentGrid);
        recentWordLayout = (RelativeLayout) findViewById(R.id.recentReLayout);

        // loadRecentWords writes into recentWordGrid and recentWordLayout, so those two must be
        // found first, just above.
        loadRecentWords();

        searchEdit = (ClearEditText) findViewById(R.id.filter_edit);
        searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
        searchEdit.setOnClickListener(new SearchModeClickListener(this));
        searchEdit.setOnKeyListener(new SearchKeyListener(this));

        hotScrollView = (ScrollView) findViewById(R.id.relativeLayout1);
        resultRelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout2);

        // The badge is attached to orderButton, so that view must already be looked up.
        orderBadge = new OrderCountView(this, orderButton);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        drawerLayout.setDrawerListener(new SearchDrawerListener(this));
        // The drawer starts locked closed; submitting a search in onClick unlocks it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        LayoutInflater inflater2 = LayoutInflater.from(this);
        View footView = inflater2.inflate(R.layout.order_footview, null);
        subscribeTipText = (TextView) footView.findViewById(R.id.nsTv);
        subscribeTipText.setOnClickListener(this);
        // When the stored contact name equals the hotline label, the tip points to the hotline.
        // Otherwise it shows the stored contact phone, then the name in brackets. onActivityResult
        // rebuilds the same text after a login.
        String username = PrefsUtils.getString2(this,
                "USER_PRIVATE_DATA",
                "PREF_CONTACT_NAME_KEY",
                "");
        String subScribeText = "";
        if ("服务热线".equals(username)) {
            subScribeText = "提交订阅成功后,会由您的专属客户经理为您开通该产品的试用权限。如有疑问请致电全国统一服务热线:<u>400-000-0000</u>";
        } else {
            String contactTel = PrefsUtils.getString2(this,
                    "USER_PRIVATE_DATA",
                    "PREF_CONTACT_TEL_KEY",
                    "");
            subScribeText = "提交订阅成功后,会由您的专属客户经理为您开通该产品的试用权限。如有疑问请致电您的专属客户经理:<u>"
                    + contactTel + "</u>(" + username + ")";
        }
        // Html.fromHtml turns the <u> tags into an underlined phone number; tapping this footer
        // reaches the nsTv case in onClick.
        subscribeTipText.setText(Html.fromHtml(subScribeText));
        orderExpandableListView = (ExpandableListView) findViewById(R.id.orderExpandableListView);
        orderExpandableListView.addFooterView(footView);
        orderExpandableListView.setGroupIndicator(null); // 取消分组指示图标
        orderAdapter = new PairedExpandableAdapter(this, orderGroups,
                editTextView);
        orderExpandableListView.setAdapter(orderAdapter);
        // orderGroups is still empty here, so this loop only matters for the same pattern repeated
        // after the list is filled.
        for (int i = 0; i < orderGroups.size(); i++) {
            orderExpandableListView.expandGroup(i);
        }
        orderExpandableListView
                .setOnGroupClickListener(new NoGroupClickListener(this));
    }

    private void initErrorViews() {
        // Both error panels reuse a layout with the same child ids, so each lookup is scoped to
        // its own container to get the right views.
        hotErrorLayout = (RelativeLayout) findViewById(R.id.hotGridError);
        hotErrorImage = (ImageView) hotErrorLayout
                .findViewById(R.id.errorImageView);
        hotErrorDetail = (TextView) hotErrorLayout
                .findViewById(R.id.detailTextView);
        hotErrorText = (TextView) hotErrorLayout
                .findViewById(R.id.errorTextView);
        hotErrorText.setOnClickListener(new SearchButtonClickListener(this));

        pullErrorLayout = (RelativeLayout) findViewById(R.id.pullRefreshError);
        pullErrorImage = (ImageView) pullErrorLayout
                .findViewById(R.id.errorImageView);
        pullErrorDetail = (TextView) pullErrorLayout
                .findViewById(R.id.detailTextView);
        pullErrorText = (TextView) pullErrorLayout
                .findViewById(R.id.errorTextView);
        pullErrorText.setOnClickListener(new SearchEmptyClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The chosen products are submitted only when not in selection mode, that is, when the
            // edit label is not "完成". Checked rows are removed first. Then the name part after
            // "--" of each remaining entry is joined with commas, so ["x--a","y--b"] gives "a,b".
            case R.id.commitT:
                if (!editTextView.getText().toString().trim().equals("完成")) {
                    removeCheckedHistory();
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < searchHistory.size(); i++) {
                        buffer.append(searchHistory.get(i).split("--")[1]);
                        buffer.append(",");
                    }
                    // This drops the trailing comma left by the loop. The check guards the empty
                    // case, where there is nothing to delete.
                    if (buffer.length() > 0) {
                        buffer.deleteCharAt(buffer.length() - 1);
                    }

                    // With nothing left to subscribe to, no request is sent and the drawer shows
                    // the empty layout instead.
                    if (searchHistory.size() == 0) {
                        orderListLayout.setVisibility(View.GONE);
                        searchResultLayout.setVisibility(View.GONE);
                        emptyOrderLayout.setVisibility(View.VISIBLE);
                        loginPromptLayout.setVisibility(View.GONE);
                    } else {
                        subscribe(buffer.toString(), "0");
                    }
                }
                break;

            // Toggles between selection mode 1, where the label becomes "完成" and the commit button
            // is greyed, and mode 0, where the label returns to "编辑" and commit is highlighted.
            // Leaving selection mode deletes every checked entry.
            case R.id.editT:
                if (editTextView.getText().toString().trim().equals("编辑")) {
                    // Entering selection mode starts with no rows checked.
                    orderAdapter.setSelectMode(1);
                    orderAdapter
                            .setSelectedTags(new ArrayList<String>());
                    editTextView.setText("完成");
                    commitTextView.setBackgroundColor(Color
                            .parseColor("#E1E1E1"));
                    commitTextView
                            .setTextColor(Color.parseColor("#7C7C7C"));
                    editTextView.setBackgroundColor(Color
                            .parseColor("#F19504"));
                    editTextView.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    orderAdapter.setSelectMode(0);
                    editTextView.setText("编辑");
                    commitTextView.setBackgroundColor(Color
                            .parseColor("#F19504"));
                    commitTextView
                            .setTextColor(Color.parseColor("#ffffff"));
                    editTextView.setBackgroundColor(Color
                            .parseColor("#f3f3f3"));
                    editTextView.setTextColor(Color.parseColor("#F19504"));
                    removeCheckedHistory();
                }
                // The adapter is rebound because removeCheckedHistory may have replaced
                // orderGroups. Every group is then re-expanded so the changed groups all show
                // their children.
                orderAdapter.setGroups(orderGroups);
                for (int i = 0; i < orderGroups.size(); i++) {
                    orderExpandableListView.expandGroup(i);
                }
                orderAdapter.notifyDataSetChanged();
                // When the removal left no groups, the label resets to edit mode and the empty
                // layout replaces the list.
                if (orderGroups.size() == 0) {
                    editTextView.setText("编辑");
                    orderListLayout.setVisibility(View.GONE);
                    searchResultLayout.setVisibility(View.GONE);
                    emptyOrderLayout.setVisibility(View.VISIBLE);
                    loginPromptLayout.setVisibility(View.GONE);
                }
                break;

            // Both drawer buttons only close the drawer, and only if it is open.
            case R.id.look:
                if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                }
                break;

            case R.id.sure:
                if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                }
                break;

            // While the search bar is visible, a tap submits the typed keyword. Once a search has
            // hidden the bar, the same tap opens or closes the drawer.
            case R.id.orderLayout:
                if (searchLayout.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(searchEdit.getText().toString()
                            .trim())) {
                        Toast.makeText(this, "搜索内容不能为空",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Resets the load-more footer before page 1 of a new keyword is requested.
                        loadMoreContainer.loadMoreFinish(false, true);

                        // The badge hides when there is no history and otherwise shows the entry
                        // count, for example "3" for three entries.
                        if (searchHistory.size() == 0) {
                            if (orderBadge.isShown()) {
                                orderBadge.hide();
                            }
                        } else {
                            orderBadge.setText("" + searchHistory.size());
                            orderBadge.show();
                        }
                        hideKeyboard();

                        // Recent keywords are stored comma-joined with the newest last. The
                        // current keyword is removed if present, the oldest are trimmed, and then
                        // it is appended. With "a,b,c,d,e" stored, searching "c" gives
                        // "a,b,d,e,c", and searching "f" gives "b,c,d,e,f".
                        if (TextUtils
                                .isEmpty(PrefsUtils
                                        .getString2(
                                                this,
                                                "RECENT_PRODUCT_DATA",
                                                "RECENT_PRODUCT_LIST",
                                                ""))) {
                            PrefsUtils
                                    .putString2(
                                            this,
                                            "RECENT_PRODUCT_DATA",
                                            "RECENT_PRODUCT_LIST",
                                            searchEdit.getText().toString()
                                                    .trim());
                        } else {
                            String[] values = PrefsUtils
                                    .getString2(
                                            this,
                                            "RECENT_PRODUCT_DATA",
                                            "RECENT_PRODUCT_LIST",
                                            "")
                                    .split(",");
                            ArrayList<String> tempList = new ArrayList<String>();
                            for (int i = 0; i < values.length; i++) {
                                if (!values[i].equals(searchEdit.getText()
                                        .toString().trim())) {
                                    tempList.add(values[i]);
                                }
                            }
                            // Oldest keywords are dropped until at most 4 remain, so each save
                            // adds one keyword to at most 4 kept ones.
                            while (tempList.size() >= 5) {
                                tempList.remove(0);
                            }

                            // Each kept keyword is followed by a comma, so appending the new
                            // keyword right after it needs no separator logic.
                            StringBuffer buffer = new StringBuffer();
                            for (int i = 0; i < tempList.size(); i++) {
                                buffer.append(tempList.get(i));
                                buffer.append(",");
                            }
                            PrefsUtils
                                    .putString2(
                                            this,
                                            "RECENT_PRODUCT_DATA",
                                            "RECENT_PRODUCT_LIST",
                                            buffer.append(
                                                    searchEdit.getText()
                                                            .toString()
                                                            .trim()).toString());
                        }
                        // Redraws the recent grid so the keyword just searched appears first.
                        loadRecentWords();

                        // Clearing searchStatus makes searchProducts pick the status again from
                        // the current login state.
                        searchStatus = "";
                        pageNumber = 1;
                        searchProducts(
                                searchEdit.getText().toString().trim(),
                                pageNumber + "",
                                "0");

                        // The hot-word panel and search bar give way to the results and the order
                        // button, and the drawer becomes openable from now on.
                        hotScrollView.setVisibility(View.GONE);
                        resultRelativeLayout.setVisibility(View.VISIBLE);
                        searchLayout.setVisibility(View.GONE);
                        orderButton.setVisibility(View.VISIBLE);
                        drawerLayout
                                .setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        break;
                    }
                    break;
                } else {
                    // Opening the drawer while logged out swaps its content for the login prompt.
                    // While logged in, whichever layout was last set stays visible.
                    try {
                        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                            drawerLayout.closeDrawer(GravityCompat.END);
                        } else {
                            drawerLayout.openDrawer(GravityCompat.END);
                            if (!((InitApp) getApplication()).isLoggedIn()) {
                                orderListLayout.setVisibility(View.GONE);
                                searchResultLayout.setVisibility(View.GONE);
                                emptyOrderLayout.setVisibility(View.GONE);
                                loginPromptLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                break;

            case R.id.loginB:
                // Request code 1 is the one onActivityResult handles, so a successful login
                // returns there.
                startActivityForResult(new Intent(this, LoginActivity.class),
                        1);
                overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
                break;

            case R.id.nsTv:
                // Opens the dialer prefilled with the stored contact phone, or with the hotline
                // when no phone is stored. No call is placed.
                String contactTel = PrefsUtils.getString2(this,
                        "USER_PRIVATE_DATA",
                        "PREF_CONTACT_TEL_KEY",
                        "");
                if (TextUtils.isEmpty(contactTel)) {
                    Intent intent = new Intent("android.intent.action.DIAL",
                            Uri.parse("tel:400-000-0000"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent("android.intent.action.DIAL",
                            Uri.parse("tel:" + contactTel));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
        }
    }

    // 按“--”前的分组名把已选条目归入分组
    private void buildOrderGroups() {
        // Groups keep the order in which their name first appears, and children keep history
        // order. For example, ["x--a","y--b","x--c"] yields x:[a,c] and y:[b], and an empty
        // history yields an empty list.
        orderGroups = new ArrayList<OrderGroup>();
        for (int i = 0; i < searchHistory.size(); i++) {
            String[] parts = searchHistory.get(i).split("--");
            if (orderGroups.size() != 0) {
                boolean isAdd = true;
                for (int j = 0; j < orderGroups.size(); j++) {
                    OrderGroup group = orderGroups.get(j);
                    List<String> children = group.getChildren();
                    if (parts[0].equals(group.getName())) {
                        children.add(parts[1]);
                        group.setChildren(children);
                        // Removing the group and re-inserting it at the same index leaves the
                        // group order unchanged.
                        orderGroups.remove(j);
                        orderGroups.add(j, group);
                        isAdd = false;
                        break;
                    } else {
                        continue;
                    }
                }
                if (isAdd) {
                    OrderGroup group = new OrderGroup();
                    group.setName(parts[0]);
                    ArrayList<String> children = new ArrayList<String>();
                    children.add(parts[1]);
                    group.setChildren(children);
                    orderGroups.add(group);
                }
            } else {
                OrderGroup group = new OrderGroup();
                group.setName(parts[0]);
                ArrayList<String> children = new ArrayList<String>();
                children.add(parts[1]);
                group.setChildren(children);
                orderGroups.add(group);
            }
        }
    }

    // 删除被选中的历史，并重建分组数据
    private void removeCheckedHistory() {
        // removeAll drops every history entry equal to any selected tag, duplicates included. A
        // tag therefore matches only when it is the full entry string.
        ArrayList<String> selectedTags = orderAdapter
                .getSelectedTags();
        searchHistory.removeAll(selectedTags);
        buildOrderGroups();
    }

    private void loadHotWords() {
        requestHotWords();
    }

    final void requestHotWords() {
        // Without a network, the right-hand container is hidden and the error container is shown
        // with a collapse listener. No request is sent.
        if (!NetworkUtils.isNetworkAvailable((Context) this)) {
            View rightView = findViewById(R.id.rightContainer);
            rightView.setVisibility(View.GONE);

            View errorView = findViewById(R.id.errorContainer);
            errorView.setVisibility(View.VISIBLE);
            showErrorLayout(findViewById(R.id.errorContainer),
                    new CollapseClickListener(this), 3);

        } else {
            View rightView = findViewById(R.id.rightContainer);
            rightView.setVisibility(View.VISIBLE);

            View errorView = findViewById(R.id.errorContainer);
            errorView.setVisibility(View.GONE);

            // product_type is fixed to the same value that searchProducts sends.
            // SearchResultListener and SearchErrorListener handle the reply.
            String url = String
                    .format("http://api.example/nm/2/search/hotword?product_type=%s",
                            "9");
            com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url,
                    new SearchResultListener(this), new SearchErrorListener(
                            this));
            ((InitApp) getApplication()).addDefaultRequest(stringRequest);
        }
    }

    void fillWordGrid(List<String> list, MyGridLayout wordGrid,
                              String type) {
        // The grid is cleared first, so refilling it does not duplicate words.
        wordGrid.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView button = new TextView(this);
            button.setTextSize(18.0f);
            button.setTextColor(Color.parseColor("#E85349"));
            button.setSingleLine(true);
            button.setClickable(false);
            button.setEllipsize(TextUtils.TruncateAt.END);
            MyGridLayout.LayoutParams params = new MyGridLayout.LayoutParams(15, 15);
            button.setLayoutParams(params);
            // View.setBackground exists only from API 16, which is above ICE_CREAM_SANDWICH_MR1,
            // so older devices use the deprecated setBackgroundDrawable instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                button.setBackground(getResources().getDrawable(
                        R.drawable.search_hot_word_bg));
            } else {
                button.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.search_hot_word_bg));
            }
            // Type "0" shows words as given, and type "2" shows them grey on the recent-word
            // background. Any other type expects "group--name" entries: it shows the name, greys
            // out entries already in searchHistory, and keeps the full entry as the tag.
            if (type.equals("0")) {
                button.setText(list.get(i));
            } else if (!type.equals("2")) {
                // The match is exact against the full "group--name" string, and the first match is
                // enough.
                for (int j = 0; j < searchHistory.size(); j++) {
                    if (searchHistory.get(j).equals(list.get(i))) {
                        button.setTextColor(Color.parseColor("#cccccc"));
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            button.setBackground(getResources().getDrawable(
                                    R.drawable.search_hot_word_select_bg));
                        } else {
                            button.setBackgroundDrawable(getResources()
                                    .getDrawable(
                                            R.drawable.search_hot_word_select_bg));
                        }
                        break;
                    }
                }
                button.setText(list.get(i).split("--")[1]);
                button.setTag(list.get(i)); // tag 保存完整条目
            } else {
                button.setText(list.get(i));
                button.setTextColor(Color.parseColor("#808080"));
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    button.setBackground(getResources().getDrawable(
                            R.drawable.search_recent_word_bg));
                } else {
                    button.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.search_recent_word_bg));
                }
            }
            // Each word's listener gets the type, so one handler class can serve every grid.
            button.setOnClickListener(new HotWordClickListener(this, type));
            wordGrid.addView(button);
        }
    }

    // Puts a copy of the tapped word over it and animates the copy toward the order layout. Over
    // 500 ms the copy shrinks to 0.4 scale and fades to 0.6 alpha.
    void flyWordToInput(TextView textView) {
        int[] compatLocation = {0, 0};
        orderRelativeLayout.getLocationInWindow(compatLocation);

        int[] buttonLocation = {0, 0};
        textView.getLocationInWindow(buttonLocation);

        // The copy is placed at the tapped word's window position, raised by one word height. A
        // word at y 800 with a height of 40 gets a topMargin of 760.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = buttonLocation[0];
        params.topMargin = buttonLocation[1] - textView.getHeight();
        TextView button = new TextView(this);
        button.setTextSize(18.0f);
        button.setTextColor(Color.parseColor("#E85349"));
        button.setSingleLine();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            button.setBackground(getResources().getDrawable(
                    R.drawable.search_hot_word_bg));
        } else {
            button.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.search_hot_word_bg));
        }
        button.setClickable(false);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setLayoutParams(params);
        button.setText(textView.getText());
        button.setVisibility(View.VISIBLE);
        contentLayout.addView(button);

        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        // The translations are the window-space distance from the word to orderRelativeLayout. A
        // word at (300, 800) and the order layout at (650, 100) give translationX 350 and
        // translationY -700.
        com.nineoldandroids.animation.ObjectAnimator animator1 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(button, "translationX",
                new float[]{compatLocation[0] - buttonLocation[0]});
        com.nineoldandroids.animation.ObjectAnimator animator2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(button, "translationY",
                new float[]{compatLocation[1] - buttonLocation[1]});
        com.nineoldandroids.animation.ObjectAnimator animator3 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(button, "scaleX",
                new float[]{.4f});
        com.nineoldandroids.animation.ObjectAnimator animator4 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(button, "scaleY",
                new float[]{.4f});
        com.nineoldandroids.animation.ObjectAnimator animator5 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(button, "alpha",
                new float[]{.6f});
        animatorSet.playTogether(animator1, animator2, animator3, animator4, animator5);
        // The listener receives the copy that was added to contentLayout above.
        animatorSet.addListener(new RemoveViewAnimatorListener(this, button));
        animatorSet.setDuration(500L).start();
    }

    void searchProducts(String keyword, String pNumber, String subStatus) {
        // Without a network, the result list is replaced by the error panel with a no-network
        // message, and no request is sent.
        if (!NetworkUtils.isNetworkAvailable((Context) this)) {
            pullErrorLayout.setVisibility(View.VISIBLE);
            pullRefreshLayout.setVisibility(View.GONE);
            pullErrorImage
                    .setImageResource(R.drawable.no_network_error);
            pullErrorDetail.setText("没有连接网络");
            pullErrorText.setText("请连接之后,点击屏幕刷新");
            pullErrorText.setVisibility(View.VISIBLE);

        } else {
            // Page 1 starts a new result set, so earlier items are cleared. Later pages append to
            // the existing list.
            if (pNumber.equals("1")) {
                newsItems.clear();
                newsAdapter.notifyDataSetChanged();
            }

            HashMap<String, String> signStrings = new HashMap<String, String>();
            String user_id = PrefsUtils.getString2(this,
                    "USER_PRIVATE_DATA",
                    "USER_ID_KEY",
                    "");

            // Status "2" is used when no user id is stored and "1" when one is stored; the value
            // only changes when the field was cleared.
            if (TextUtils.isEmpty(searchStatus)) {
                if (TextUtils.isEmpty(user_id)) {
                    searchStatus = "2";
                } else {
                    searchStatus = "1";
                }
            }
            signStrings.put("status", searchStatus);
            signStrings.put("product_type", "9");
            signStrings.put("keyword", keyword);
            signStrings.put("page", pNumber);
            // A missing user id is sent as "0" rather than left out, so the signed key set stays
            // the same.
            if (TextUtils.isEmpty(user_id)) {
                signStrings.put("user_id", "0");
            } else {
                signStrings.put("user_id", user_id);
            }
            // The signature is computed over the raw keyword first. Only afterwards are the sign
            // and the keyword replaced with URL-encoded forms, so the signature covers the
            // unencoded values.
            String sign = ((InitApp) getApplication())
                    .signParams(signStrings);
            try {
                signStrings.put("sign", URLEncoder.encode(sign, "utf-8"));
                signStrings.put("keyword", URLEncoder.encode(keyword, "utf-8"));
            } catch (Exception e) {
            }

            String appendedUrl = InitApp.buildSignedUrl(
                    "http://api.example/nm/2/search/searchnewinfo?", signStrings, Boolean.valueOf(false));
            Log.e("SerachNewsUrl:", appendedUrl);
            // subStatus is passed to the response listener; new keyword searches send "0", and the
            // search after login sends "1".
            com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET,
                    appendedUrl, new SearchResponseListener(this, subStatus),
                    new SearchListErrorListener(this));
            ((InitApp) getApplication()).addDefaultRequest(stringRequest);
        }
    }

    final void loadRecentWords() {
        String value = PrefsUtils.getString2(this,
                "RECENT_PRODUCT_DATA",
                "RECENT_PRODUCT_LIST",
                "");

        // An empty stored list hides the recent-word section entirely.
        if ("".equals(value)) {
            recentWordLayout.setVisibility(View.GONE);
        } else {
            recentWordLayout.setVisibility(View.VISIBLE);
            // The stored order is newest-last, so reversing it puts the newest first: "a,b,c"
            // shows as c, b, a.
            String[] values = value.split(",");
            ArrayList<String> list = new ArrayList<String>();
            for (int i = 0; i < values.length; i++) {
                list.add(values[values.length - 1 - i]);
            }
            fillWordGrid(list, recentWordGrid,
                    "2");
        }
    }

    private void bindListItemClick() {
        newsListView.setOnItemClickListener(new SearchResultItemClickListener(
                this));
    }

    // Uses the search field's window, which is there whether or not a view holds the focus.
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // value is the comma-joined product names built in onClick, and mode is handed to the response
    // listener.
    private void subscribe(String value, final String mode) {
        ProductSearchRequest request = new ProductSearchRequest(this,
                1, "http://api.example/nm/2/user/subscribe",
                new SubmitProductResponseListener(this, mode),
                new EmptyErrorListener(this), value);
        ((InitApp) getApplication()).addDefaultRequest(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1, the login screen started from loginB, is handled.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // After a successful login the same keyword is searched again from page 1 with
                    // a fresh status, and the drawer and subscribe tip are refreshed with the new
                    // user's data.
                    searchStatus = "";
                    pageNumber = 1;
                    loadMoreContainer.loadMoreFinish(false, true);
                    searchProducts(
                            searchEdit.getText().toString().trim(),
                            pageNumber + "", "1");
                    refreshOrderView();
                    String username = PrefsUtils.getString2(this,
                            "USER_PRIVATE_DATA",
                            "PREF_CONTACT_NAME_KEY",
                            "");
                    String subScribeText = "";
                    if ("服务热线".equals(username)) {
                        subScribeText = "提交订阅成功后,会由您的专属客户经理为您开通该产品的试用权限。如有疑问请致电全国统一服务热线:<u>400-000-0000</u>";
                    } else {
                        String contactTel = PrefsUtils.getString2(this,
                                "USER_PRIVATE_DATA",
                                "PREF_CONTACT_TEL_KEY",
                                "");
                        subScribeText = "提交订阅成功后,会由您的专属客户经理为您开通该产品的试用权限。如有疑问请致电您的专属客户经理:<u>"
                                + contactTel
                                + "</u>("
                                + username
                                + ")";
                    }
                    subscribeTipText.setText(Html.fromHtml(subScribeText));
                }
                break;
        }
    }

    final void refreshOrderView() {
        // A visible badge means the last search saw at least one history entry. Selection mode
        // follows the label: "编辑" gives mode 0, anything else gives mode 1. Checked rows are
        // always cleared.
        if (orderBadge.isShown()) {
            buildOrderGroups();
            if (editTextView.getText().toString().trim().equals("编辑")) {
                orderAdapter.setSelectMode(0);
            } else {
                orderAdapter.setSelectMode(1);
            }
            orderAdapter.setSelectedTags(new ArrayList<String>());
            orderAdapter.setGroups(orderGroups);
            for (int i = 0; i < orderGroups.size(); i++) {
                orderExpandableListView.expandGroup(i);
            }
            orderAdapter.notifyDataSetChanged();
            orderListLayout.setVisibility(View.VISIBLE);
            searchResultLayout.setVisibility(View.GONE);
            emptyOrderLayout.setVisibility(View.GONE);
            loginPromptLayout.setVisibility(View.GONE);
        } else {
            orderListLayout.setVisibility(View.GONE);
            searchResultLayout.setVisibility(View.GONE);
            emptyOrderLayout.setVisibility(View.VISIBLE);
            loginPromptLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves searchHistory comma-joined, which is the format loadSearchHistory splits. An
        // empty history is saved as "", which loadSearchHistory treats as no entries. The method
        // returns true so the default back handling is skipped after the custom exit animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (searchHistory.size() == 0) {
                PrefsUtils.putString2(this,
                        "PRODUCT_HISTORY_DATA",
                        "PRODUCT_HISTORY_LIST",
                        "");
            } else {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < searchHistory.size(); i++) {
                    buffer.append(searchHistory.get(i));
                    buffer.append(",");
                }
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }
                PrefsUtils.putString2(this,
                        "PRODUCT_HISTORY_DATA",
                        "PRODUCT_HISTORY_LIST",
                        buffer.toString());
            }
            finish();
            overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
