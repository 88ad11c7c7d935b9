/*
 * Builds and runs the home screen: a vertically cycling strip of index quotes, a horizontal ad
 * banner with dot indicators, a row of entry tiles, a news list grouped by day, and three bottom
 * ad images. Each section sends a Volley request through InitApp's queue, handled by small
 * listener classes that receive this fragment. The parse methods rebuild the shared view lists and
 * notify the adapters. Two handlers advance the banner and the index strip every two seconds; the
 * lifecycle methods cancel and restart those messages. EventBus events reload the news, toggle the
 * message icon, prompt a re-login or scroll back to the top.
 */
package com.ixrelor.nonferrous.home;

import com.android.volley.Request;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.account.PushNewsListActivity;
import com.ixrelor.nonferrous.activity.found.FoundAndOrderActivity;
import com.ixrelor.nonferrous.activity.futures.FuturesActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.activity.macro.MacroLettersActivity;
import com.ixrelor.nonferrous.activity.news.GoodNewsActivity;
import com.ixrelor.nonferrous.activity.news.News2Activity;
import com.ixrelor.nonferrous.activity.search.SearchAndOrderActivity;
import com.ixrelor.nonferrous.activity.sms.SmsMainActivity;
import com.ixrelor.nonferrous.activity.statistics.StatisticsActivity;
import com.ixrelor.nonferrous.activity.web.MetalExploreActivity;
import com.ixrelor.nonferrous.adapter.DateGroupedNewsAdapter;
import com.ixrelor.nonferrous.adapter.LoopPagerAdapter;
import com.ixrelor.nonferrous.adapter.ViewListPagerAdapter;
import com.ixrelor.nonferrous.event.AuthInvalidEvent;
import com.ixrelor.nonferrous.event.LoginStateEvent;
import com.ixrelor.nonferrous.event.LogoutEvent;
import com.ixrelor.nonferrous.event.RefreshEvent;
import com.ixrelor.nonferrous.event.TabSelectEvent;
import com.ixrelor.nonferrous.fragment.BaseFragment;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.shangquan.ShangQuanActivity;
import com.ixrelor.nonferrous.util.DisplayUtil;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.NewsDbHelper;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.view.NoScrollExpandableListView;
import com.ixrelor.nonferrous.view.PinnedHeaderExpandableListView;
import com.ixrelor.nonferrous.view.VerticalViewPager;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the pinned-header adapter for the news list, supplying the header view through
 * createGroupHeaderView and filling it through updateGroupHeader.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener,
        PinnedHeaderExpandableListView.PinnedHeaderAdapter {

    /**
     * Banner autoplay interval. MSG_SLIDE has the same value, 1, as HomeHandler.MSG_SLIDE, so
     * parseIndexData can send it to indexHandler and start the index strip.
     */
    private static final int SLIDE_DELAY_MS = 2000;
    private static final int MSG_SLIDE = 1;
    // Whether the fragment is between onResume and onStop.
    static boolean resumed = true;
    public static final String PRODUCT_TYPE = "15";
    private View headerView;
    private View msgIconView;

    /**
     * Shared by the banner and bottom-ad image loads; built in onCreate, so it is non-null before
     * any response is parsed.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    ScrollView scrollView;

    // 头部广告
    ViewPager slidePager;
    RadioGroup dotGroup;
    /**
     * Only the ratio 300:640 is used: it scales the banner height to the screen size.
     */
    float slideRefHeight = 300f;
    float slideRefWidth = 640f;
    /**
     * Filled in initSlideBanner and read again in initBottomImages, so the banner must be set up
     * first.
     */
    int[] screenSize = null;
    private ViewListPagerAdapter slideAdapter = null;
    /**
     * The same list object is handed to slideAdapter; parseSlideImage clears and refills it in
     * place instead of replacing it.
     */
    LinkedList<View> slideViews = null;
    boolean autoPlay = true;
    int slideIndex = 0;

    /**
     * Drives the banner autoplay through SlideHandlerCallback, separate from indexHandler, which
     * drives the index strip.
     */
    Handler slideHandler;

    // 首页指数带
    private VerticalViewPager indexPager = null;
    /**
     * Looping adapter over indexViews; parseIndexData refills that list and then notifies this
     * adapter.
     */
    private LoopPagerAdapter indexAdapter = null;
    private LinkedList<View> indexViews = null;
    private AlertDialog dialog;

    // 资讯信息
    NoScrollExpandableListView expandableList = null;
    DateGroupedNewsAdapter expandableAdapter;

    // 底部的广告 图片
    ImageView meetingImage, reportImage, tailImage;
    /**
     * Aspect ratio 112:292 for the two side-by-side bottom images.
     */
    float bottomRefHeight = 112f;
    float bottomRefWidth = 292f;

    /**
     * Field initializers are replaced by fresh instances in initExpandableList before the adapter
     * receives them.
     */
    LinkedList<String> groupKeys = new LinkedList<String>();
    LinkedHashMap<String, ArrayList<NewsItem>> groupedItems = new LinkedHashMap<String, ArrayList<NewsItem>>();

    /**
     * Group key format, for example "yyyy年MM月dd日". updateGroupHeader depends on the year taking
     * the first five characters.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * Creates the fragment with an empty argument Bundle attached.
     */
    public static HomeFragment newInstance(String from, String title) {
        final HomeFragment f = new HomeFragment();

        final Bundle args = new Bundle();
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers the onEvent methods below. Unregistered in onDestroy, so events reach this
        // fragment for its whole created lifetime.
        de.greenrobot.event.EventBus.getDefault().register(this);
        // Caches images in memory and on disk, applies EXIF orientation and decodes at full
        // ARGB_8888 quality.
        imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();

        // Reads the stored contact phone; the default is the empty string when nothing is saved.
        contactTel = PrefsUtils.getString(InitApp.instance,
                "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY",
                "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Order matters: initSlideBanner sets screenSize, and initBottomImages reads it
        // afterwards.
        initIndexPager(view);
        initNewsEntries(view);
        initSlideBanner(view);
        initExpandableList(view);
        initBottomImages(view);

        initTopViews(view);

        return view;
    }

    /**
     * Wires the search box, the message icon area and the "more" link to onClick. It keeps the
     * icon view so TabSelectEvent can show or hide it.
     */
    private void initTopViews(View view) {
        view.findViewById(R.id.homeSearchTextView).setOnClickListener(this);
        msgIconView = view.findViewById(R.id.msgIconIv);

        view.findViewById(R.id.msgIconLayout).setOnClickListener(this);

        view.findViewById(R.id.moreLinear).setOnClickListener(this);
    }

    private void initNewsEntries(View view) {
        view.findViewById(R.id.newsLayout).setOnClickListener(this);
        view.findViewById(R.id.pricesLayout).setOnClickListener(this);
        view.findViewById(R.id.smsLayout).setOnClickListener(this);
        view.findViewById(R.id.qihuoLayout).setOnClickListener(this);
        view.findViewById(R.id.xinwenLayout).setOnClickListener(this);
        view.findViewById(R.id.sjtjLayout).setOnClickListener(this);
        view.findViewById(R.id.shangquanLayout).setOnClickListener(this);
        view.findViewById(R.id.dingyueLayout).setOnClickListener(this);
    }

    /**
     * Sizes the banner from the screen and attaches an empty adapter and autoplay handler; slides
     * arrive later through parseSlideImage.
     */
    private void initSlideBanner(View view) {
        screenSize = DisplayUtil.getScreenSize(getActivity());
        // A zero width from DisplayUtil means no usable size, so fixed fallback values are used
        // instead.
        if (screenSize[0] == 0) {
            screenSize[0] = 800;

            screenSize[1] = 480;
        }

        slidePager = (ViewPager) view.findViewById(R.id.slideImagePager);
        dotGroup = (RadioGroup) view.findViewById(R.id.dotImageGroup);
        // Height keeps the 300:640 ratio against screenSize[1]. With the fallback 480 this gives
        // 480 × 0.46875 = 225 pixels.
        float height = screenSize[1] * (slideRefHeight / slideRefWidth);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) height);
        slidePager.setLayoutParams(params);

        slideViews = new LinkedList<View>();
        slideAdapter = new ViewListPagerAdapter(slideViews);
        slidePager.setAdapter(slideAdapter);

        slidePager.setOnPageChangeListener(new AdPageChangeListener(this));

        // The callback holds this fragment; messages are queued on the thread creating the view.
        slideHandler = new Handler(new SlideHandlerCallback(this));
    }

    // 指数pager
    private void initIndexPager(View view) {
        scrollView = (ScrollView) view.findViewById(R.id.scrollViewId);
        view.findViewById(R.id.bgjgTV).setOnClickListener(
                new ExploreClickListener(this));
        indexPager = (VerticalViewPager) view.findViewById(R.id.indexViewPager);
        // Turns off the over-scroll glow at the strip's ends.
        indexPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        indexViews = new LinkedList<View>();
        indexAdapter = new LoopPagerAdapter(indexViews);
        indexPager.setAdapter(indexAdapter);
        indexPager.setOnPageChangeListener(new BannerPageChangeListener(this));
        // Starts at position Integer.MAX_VALUE / 3 (715827882), far from zero. HomeHandler's own
        // counter still starts at 0 unless MSG_SET_POSITION updates it.
        indexPager.setCurrentItem(Integer.MAX_VALUE / 3);
    }

    /**
     * Advances the index strip on a timer. It holds only a weak reference, so queued messages do
     * not keep a finished fragment reachable.
     */
    static class HomeHandler extends Handler {

        protected static final int MSG_SLIDE = 1;
        protected static final int MSG_START = 2;
        protected static final int MSG_RESUME = 3;
        protected static final int MSG_SET_POSITION = 4;

        /**
         * Interval between automatic index steps, the same two seconds as the banner.
         */
        protected static final long DELAY_MS = 2000;

        /**
         * Page position the handler moves to next. It is kept apart from the fragment's slideIndex
         * and changed only by MSG_SLIDE and MSG_SET_POSITION.
         */
        private int slideIndex = 0;

        private WeakReference<HomeFragment> fragmentRef;

        protected HomeHandler(WeakReference<HomeFragment> fragmentRef) {
            this.fragmentRef = fragmentRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeFragment homeFragment = fragmentRef.get();
            // Once the fragment has been collected the message is dropped, which also ends the
            // repeating chain.
            if (null != homeFragment) {
                // Each message first clears any pending slide, so MSG_SLIDE and MSG_RESUME leave
                // exactly one queued. MSG_SET_POSITION leaves none, which pauses autoplay until a
                // MSG_RESUME arrives.
                if (homeFragment.indexHandler.hasMessages(MSG_SLIDE)) {
                    homeFragment.indexHandler.removeMessages(MSG_SLIDE);
                }
                switch (msg.what) {
                    case MSG_SLIDE:
                        // Steps one page forward and schedules the next step, so the strip keeps
                        // advancing every DELAY_MS while messages flow.
                        slideIndex++;
                        homeFragment.indexPager.setCurrentItem(slideIndex);
                        homeFragment.indexHandler.sendEmptyMessageDelayed(
                                MSG_SLIDE, DELAY_MS);
                        break;
                    // Restarts autoplay after a delay without moving the strip right away.
                    case MSG_RESUME:
                        homeFragment.indexHandler.sendEmptyMessageDelayed(
                                MSG_SLIDE, DELAY_MS);
                        break;
                    // Syncs the counter with the page given in arg1, so the next automatic step
                    // continues from there.
                    case MSG_SET_POSITION:
                        slideIndex = msg.arg1;
                        break;
                }
            }
        }
    };

    /**
     * The plain Handler constructor binds this to the Looper of the thread constructing the
     * fragment.
     */
    HomeHandler indexHandler = new HomeHandler(new WeakReference<HomeFragment>(this));

    /**
     * Registered in onActivityCreated and unregistered in onDestroy.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    private String contactTel = "";

    /**
     * Groups cannot be collapsed by tapping, because of GroupClickBlocker; child taps go to
     * NewsChildClickListener.
     */
    private void initExpandableList(View view) {
        // 资讯主体
        expandableList = (NoScrollExpandableListView) view
                .findViewById(R.id.expandablelist);
        expandableList.setOnChildClickListener(new NewsChildClickListener(this));
        expandableList.setOnGroupClickListener(new GroupClickBlocker(this), false);

        // These instances go to the adapter. parseNewsList later clears and refills them rather
        // than reassigning the fields.
        groupKeys = new LinkedList<String>();
        groupedItems = new LinkedHashMap<String, ArrayList<NewsItem>>();

        expandableAdapter = new DateGroupedNewsAdapter(getActivity(), groupKeys,
                groupedItems);
        expandableList.setAdapter(expandableAdapter);
    }

    /**
     * Sizes the two side-by-side images to share the screen width minus a 24dp margin, keeping the
     * 112:292 ratio.
     */
    private void initBottomImages(View view) {
        LinearLayout imageContainer = (LinearLayout) view
                .findViewById(R.id.bottomImageContainer);
        meetingImage = (ImageView) imageContainer
                .findViewById(R.id.meetingImage);
        reportImage = (ImageView) imageContainer.findViewById(R.id.reportImage);

        tailImage = (ImageView) imageContainer.findViewById(R.id.meetingImage2);

        float margin = DisplayUtil.dpToPx(24f, getActivity());
        // Example: screenSize[1] 480 and a margin of 48 pixels give a width of 216 and a height of
        // 216 × 112 / 292 ≈ 82.8, cast to 82.
        float width = (screenSize[1] - margin) / 2;
        float height = (bottomRefHeight / bottomRefWidth) * width;

        LinearLayout.LayoutParams mparams = new LinearLayout.LayoutParams((int) width,
                (int) height);
        // The outer margin is 8 and the inner one is 4, so the two images are mirrored around an
        // 8-pixel gap.
        mparams.setMargins(8, 0, 4, 0);

        LinearLayout.LayoutParams rparams = new LinearLayout.LayoutParams((int) width,
                (int) height);
        rparams.setMargins(4, 0, 8, 0);

        meetingImage.setLayoutParams(mparams);
        reportImage.setLayoutParams(rparams);
    }

    /**
     * Runs once per activity creation, so the ad requests below are not repeated on each resume
     * the way the news and index loads are.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any registration failure is ignored; the screen then simply gets no connectivity
        // callbacks.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getActivity().registerReceiver(connectivityReceiver, filter);
        } catch (Exception e) {
            // pass
        }

        requestHeadAdv(getActivity());
        requestTailAdv(getActivity());
    }

    /**
     * Unregisters from EventBus first. Unregistering the receiver can throw, for example when
     * registration had failed, and that exception is swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        if (null != connectivityReceiver) {
            try {
                getActivity().unregisterReceiver(connectivityReceiver);
            } catch (Exception e) {
                // pass
            }
        }
    }

    // 头部广告抓取
    void requestHeadAdv(final Activity activity) {
        // PriorityRequest carries the success and error listeners; the response is parsed later
        // into banner slides.
        PriorityRequest headAdvRequest = new PriorityRequest(Request.Method.GET,
                String.format("http://api.metals.example/nm/2/adv/head?product_type=%s",
                        "9"), new SlideDataCallback(this, activity),
                new SlideDataLoader(this, activity));
        ((InitApp) activity.getApplication())
                .addDefaultRequest(headAdvRequest);
    }

    // 头部广告解析
    void parseSlideImage(JSONObject data, final Activity activity)
            throws JSONException {
        // getJSONArray and getString throw JSONException when "info" or an item's link, picurl or
        // title is missing, and the exception propagates to the caller.
        JSONArray advItemArray = data.getJSONArray("info");
        int sum = advItemArray.length();
        // Clears old slides before adding new ones, so a repeated response replaces the banner
        // instead of appending to it.
        slideViews.clear();

        for (int i = 0; i < sum; i++) {
            JSONObject advItem = advItemArray.getJSONObject(i);
            final String link = advItem.getString("link");
            final String picUrl = advItem.getString("picurl");

            final String title = advItem.getString("title");

            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            slideViews.add(imageView);
            // Only a non-blank link makes the slide clickable. state comes from optString, which
            // yields an empty string when it is absent.
            if (null != link && !link.trim().equalsIgnoreCase("")) {
                final String state = advItem.optString("state");
                imageView.setOnClickListener(new AdClickListener(this, picUrl,
                        title, state, link));
            }
            ((InitApp) activity.getApplication()).getImageLoader().displayImage(picUrl,
                    imageView, imageOptions, new ImageLoadListener(this));
        }
        // 更新ad
        slideAdapter.notifyDataSetChanged();
        // Rebuilds one radio dot per slide by inflating into dotGroup itself, then checks the
        // first dot.
        dotGroup.removeAllViews();

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < slideViews.size(); i++) {
            layoutInflater.inflate(R.layout.dot_item_radio_button, dotGroup);
        }
        if (slideViews.size() > 0) {
            ((RadioButton) dotGroup.getChildAt(0)).setChecked(true);
        }
        // A single slide is shown without autoplay, and zero slides leave an empty banner.
        if (slideViews.size() > 1) {
            slideHandler.sendEmptyMessageDelayed(MSG_SLIDE, SLIDE_DELAY_MS);
        }
    }

    /**
     * Restarts banner autoplay and reloads the latest push, the news list and the index strip on
     * every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        // Removing before sending keeps at most one banner message from this path, even after
        // repeated resumes.
        slideHandler.removeMessages(MSG_SLIDE);
        if (slideViews.size() > 1) {
            slideHandler.sendEmptyMessageDelayed(MSG_SLIDE, SLIDE_DELAY_MS);
        }
        // Skipped while the fragment is not attached, because every load needs an Activity for its
        // context and request queue.
        if (null != getActivity()) {
            requestLatestPush(getActivity());
            loadNewsList(getActivity(), null);
            loadAppraisal(getActivity());
        }
    }

    @Override
    public void onPause() {
        // The static flag is shared by all instances, so stopping any one instance affects this
        // check in the others.
        if (resumed) {
            slideHandler.removeMessages(MSG_SLIDE);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the flag so a later onPause, before the next onResume, skips the removal.
        resumed = false;
        if (slideHandler != null) {
            slideHandler.removeMessages(MSG_SLIDE);
        }
    }

    /**
     * Fills the index strip from a cached preference string when offline, or from a signed network
     * request otherwise.
     */
    void loadAppraisal(final Activity activity) {
        if (null != activity) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                try {
                    String data = PrefsUtils.getString(activity,
                            "USER_PRIVATE_DATA",
                            "INDEX_DATA_KEY", "");
                    // An empty cache makes new JSONObject throw; the catch below swallows it, the
                    // strip stays as it was, and MSG_RESUME is not sent.
                    parseIndexData(data, activity);

                    // Resumes autoplay after the cached rows are shown; parseIndexData may already
                    // have queued MSG_SLIDE, and HomeHandler keeps only one.
                    indexHandler.sendEmptyMessageDelayed(HomeHandler.MSG_RESUME,
                            HomeHandler.DELAY_MS);
                } catch (Exception e) {
                    // pass
                }
            } else {
                // Parameters are signed by InitApp; the same values must be placed in the URL
                // below for the signature to match.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("product_type", "9");
                params.put("cmd", "1");

                String sign = ((InitApp) activity.getApplication())
                        .signParams(params);
                try {
                    // URL-encodes the signature so reserved characters survive as a query value.
                    // UTF-8 is always supported, so the catch only logs.
                    sign = URLEncoder.encode(sign, "utf-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                final String url = String
                        .format("http://api.metals.example/nm/2/info/appraisal?product_type=%s&cmd=%s&sign=%s",
                                "9", "1", sign);

                IndexDataCallback callback = new IndexDataCallback(this, activity);
                IndexDataLoader errorListener = new IndexDataLoader(this, activity);
                // Method 0 is Volley's GET.
                com.android.volley.toolbox.StringRequest indexRequest = new com.android.volley.toolbox.StringRequest(
                        0, url, callback, errorListener);

                ((InitApp) activity.getApplication())
                        .addDefaultRequest(indexRequest);
            }
        }
    }

    // 首页指数带
    void parseIndexData(String response, Activity activity)
            throws JSONException {
        // Rebuilds one inflated row per item in "info" and refreshes the looping adapter.
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        JSONObject data = new JSONObject(response);
        JSONArray dataArray = data.optJSONArray("info");

        indexViews.clear();
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject jsonObject = dataArray.getJSONObject(i);
            View view = layoutInflater.inflate(R.layout.index_data_item, null);
            view.setOnClickListener(new AppraisalClickListener(this));
            View indexDataFirstLayout = view
                    .findViewById(R.id.indexDataFirstLayout);

            String percent = jsonObject.optString("per");
            // 去掉百分比绝对值中的负号
            if (percent.contains("-")) {
                percent = percent.replace("-", "");
            }

            TextView probDownRisingTextView = (TextView) indexDataFirstLayout
                    .findViewById(R.id.changeValueTextView);
            probDownRisingTextView.setText(percent);

            TextView currentPriceTextView = (TextView) indexDataFirstLayout
                    .findViewById(R.id.currentValueTextView);
            currentPriceTextView.setText(jsonObject.optString("price"));

            TextView indexNameTextView = (TextView) indexDataFirstLayout
                    .findViewById(R.id.indexNameTextView);
            indexNameTextView.setText(jsonObject.optString("name"));

            // 涨跌状态
            String per = jsonObject.optString("per");
            // A missing or "--" value gets a neutral background and a hidden arrow.
            if (TextUtils.isEmpty(per) || "--".equals(per)) {
                indexDataFirstLayout.setBackgroundColor(Color
                        .parseColor("#808080"));
                TextView changeStatusTextView = (TextView) indexDataFirstLayout
                        .findViewById(R.id.changeStatusTextView);
                changeStatusTextView.setVisibility(View.INVISIBLE);
            } else {
                // Strips the percent sign so the number can be parsed. A value that still isn't
                // numeric makes Float.parseFloat throw NumberFormatException out of this method.
                per = per.replace("%", "");
                // A positive value gets the rise background and ▲. A value of -1.25 takes the next
                // branch and gets the fall background and ▼.
                if (Float.parseFloat(per) > 0) {
                    indexDataFirstLayout.setBackgroundColor(Color
                            .parseColor("#a93124"));
                    TextView changeStatusTextView = (TextView) indexDataFirstLayout
                            .findViewById(R.id.changeStatusTextView);
                    changeStatusTextView.setText("▲");
                } else if (Float.parseFloat(per) < 0) {
                    indexDataFirstLayout.setBackgroundColor(Color
                            .parseColor("#54822b"));
                    TextView changeStatusTextView = (TextView) indexDataFirstLayout
                            .findViewById(R.id.changeStatusTextView);
                    changeStatusTextView.setText("▼");
                } else {
                    indexDataFirstLayout.setBackgroundColor(Color
                            .parseColor("#808080"));
                    TextView changeStatusTextView = (TextView) indexDataFirstLayout
                            .findViewById(R.id.changeStatusTextView);
                    changeStatusTextView.setVisibility(View.INVISIBLE);
                }
            }

            indexViews.add(view);
        }

        indexAdapter.notifyDataSetChanged();
        // A single row stays fixed; two or more start the timed steps through HomeHandler.
        if (indexViews.size() > 1) {
            indexHandler.sendEmptyMessageDelayed(MSG_SLIDE, HomeHandler.DELAY_MS);
        }
    }

    // 抓取今日资讯列表
    void loadNewsList(final Activity activity, NewsItem lastNews) {
        // Shows locally stored news at once, then refreshes from the network when a connection is
        // available.
        if (null != activity) {
            // query local database
            NewsDbHelper dbHelper = new NewsDbHelper(getActivity());
            // Reads saved rows from the local database synchronously on this thread.
            List<NewsItem> localItems = dbHelper.queryNewsByScc(
                    1, null, null, "6");
            parseNewsList(localItems);
            expandableAdapter.notifyDataSetChanged();
            // Expands every group after each reload, because groups are rebuilt and cannot be
            // opened by tapping.
            for (int i = 0, length = groupKeys.size(); i < length; i++) {
                expandableList.expandGroup(i);
            }

            // next ,check the network condition
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                // Offline, only the local rows remain on screen.
                return;
            }

            // Requests six items; the same signed values must appear in the URL below.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("product_type", "9");
            params.put("info_type", "1");
            params.put("page_count", "6");
            String sign = ((InitApp) activity.getApplication())
                    .signParams(params);
            try {
                sign = URLEncoder.encode(sign, "utf-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            final String url = String
                    .format("http://api.metals.example/nm/2/info/freeinfolist?product_type=%s&info_type=%s&page_count=%s&sign=%s",
                            "9", "1", "6", sign);

            NewsListCallback listCallback = new NewsListCallback(this);
            NewsListLoader errorCallback = new NewsListLoader(this, activity);
            com.android.volley.toolbox.StringRequest newsRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url,
                    listCallback, errorCallback);

            // Waits 10 seconds with no retries; the 1f backoff multiplier has no effect when
            // retries are 0.
            newsRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10 * 1000, 0, 1f));
            ((InitApp) activity.getApplication()).addDefaultRequest(newsRequest);
        }
    }

    /**
     * Rebuilds the day groups in place: keys keep first-seen order, and items keep input order
     * within each day.
     */
    void parseNewsList(List<NewsItem> localItems) {
        groupedItems.clear();
        groupKeys.clear();

        for (NewsItem item : localItems) {
            // publishTime is in seconds; the 1000L literal makes the milliseconds product long.
            // The day is formatted in the device's default time zone.
            String dateKey = dateFormat.format(new Date(item.getPublishTime() * 1000L));
            // The first item for a day creates its list and appends the key, so groupKeys and
            // groupedItems stay in the same order without duplicates.
            if (null == groupedItems.get(dateKey)) {
                groupedItems.put(dateKey, new ArrayList<NewsItem>());
                groupKeys.add(dateKey);
            }
            groupedItems.get(dateKey).add(item);
        }
    }

    /**
     * Login changes which news is shown, so the list is reloaded; when detached, loadNewsList does
     * nothing.
     */
    public void onEvent(LoginStateEvent event) {
        loadNewsList(getActivity(), null);
    }

    public void onEvent(TabSelectEvent event) {
        if (msgIconView != null) {
            // Value 1 shows the icon. Any other value uses INVISIBLE, which keeps the icon's
            // layout space.
            if (event.getValue() == 1) {
                msgIconView.setVisibility(View.VISIBLE);
            } else {
                msgIconView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Reloads the list after logout, the same as after login.
     */
    public void onEvent(LogoutEvent event) {
        loadNewsList(getActivity(), null);
    }

    @Override
    public View createGroupHeaderView() {
        ViewGroup header = null;
        // Returns null while detached, because inflation needs the activity's inflater.
        if (null != getActivity()) {
            header = (ViewGroup) getActivity().getLayoutInflater().inflate(
                    R.layout.home_news_group, null);
            header.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return header;
    }

    @Override
    public void updateGroupHeader(View headerView, int groupNumber) {
        try {
            if (expandableAdapter.getGroupCount() != 0) {
                // substring(5) drops the four year digits and 年 from the key, leaving the "MM月dd日"
                // part. Errors such as a bad group index are swallowed.
                String date = expandableAdapter.getGroup(groupNumber)
                        .toString().substring(5);
                TextView headerTextView = (TextView) headerView
                        .findViewById(R.id.newsGroupTextView);
                headerTextView.setText(date);
            }
        } catch (Exception e) {
            // pass any exception, maybe NullPointException
        }
    }

    // 底部广告抓取
    void requestTailAdv(Activity activity) {
        // Skipped when no activity is given; the response fills the meeting, report and tail
        // images.
        if (activity != null) {
            PriorityRequest advRequest = new PriorityRequest(Request.Method.GET,
                    String.format(
                            "http://api.metals.example/nm/2/adv/tail?product_type=%s",
                            "9"), new BottomAdCallback(this, activity),
                    new BottomAdLoader(this, activity));
            ((InitApp) activity.getApplication()).addDefaultRequest(advRequest);
        }
    }

    // 解析广告数据
    final void parseBottomAdv(String response, final Activity activity) {
        // Starts null so a parse failure in the first block leaves it null; the later blocks then
        // throw NullPointerException into their own catch.
        JSONObject data = null;
        // Each of the three images is parsed in its own try block, so one missing section does not
        // stop the others.
        try {
            data = new JSONObject(response);

            JSONObject meeting = data.getJSONObject("info").getJSONObject(
                    "meeting");
            final String imageUrl = meeting.getString("clientimgurl");
            final String page = meeting.getString("id");
            final String title = meeting.getString("title");

            meetingImage.setOnClickListener(new LeftAdClickListener(this,
                    imageUrl, title, page));
            ((InitApp) activity.getApplication()).getImageLoader().displayImage(
                    imageUrl, meetingImage, imageOptions);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the "zhuanti" object for the right-hand report image, with the same fields as the
        // meeting entry.
        try {
            JSONObject zhuanti = data.getJSONObject("info").getJSONObject(
                    "zhuanti");
            final String imageUrl = zhuanti.getString("clientimgurl");
            final String page = zhuanti.getString("id");
            final String title = zhuanti.getString("title");

            reportImage.setOnClickListener(new RightAdClickListener(this,
                    imageUrl, title, page));
            ((InitApp) activity.getApplication()).getImageLoader().displayImage(
                    imageUrl, reportImage, imageOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fills the third image under the pair from "tail_adv". Its size comes from the layout,
        // because initBottomImages does not resize it.
        try {
            JSONObject tailAdv = data.getJSONObject("info").getJSONObject(
                    "tail_adv");
            final String imageUrl = tailAdv.getString("clientimgurl");
            final String page = tailAdv.getString("id");
            final String title = tailAdv.getString("title");

            tailImage.setOnClickListener(new BottomAdClickListener(this,
                    imageUrl, title, page));
            ((InitApp) activity.getApplication()).getImageLoader().displayImage(
                    imageUrl, tailImage, imageOptions);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Entry tiles gated by hasPermission open only for a non-empty result; futures, industry,
     * statistics, business circle, subscription, more and search always open.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.newsLayout:
                // hasPermission has already sent the user to login or shown the contact dialog
                // when it returns empty.
                if (!TextUtils.isEmpty(hasPermission("mobile"))) {
                    intent = new Intent(getActivity(), News2Activity.class);
                    intent.putExtra("title", "资讯");
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right,
                            R.anim.stay_screen);
                }
                break;
            case R.id.pricesLayout:
                if (!TextUtils.isEmpty(hasPermission("price"))) {
                    Intent i = new Intent(getActivity(), MetalExploreActivity.class);
                    i.putExtra("title", "价格库");
                    i.putExtra("flag", "homeprice");
                    // Passes the stored user id and access token into the query string; both are
                    // empty strings when not saved.
                    String url = String
                            .format("https://api.metals.example/nm/2/appentrance?userid=%s&Access_Token=%s&producttype=%s&devicetype=%s",
                                    PrefsUtils.getString(getActivity(),
                                            "USER_PRIVATE_DATA",
                                            "USER_ID_KEY", ""),
                                    PrefsUtils.getString(getActivity(),
                                            "USER_PRIVATE_DATA",
                                            "ACCESS_TOKEN_KEY", ""),
                                    "9", "0");
                    i.putExtra("url", url);
                    startActivity(i);
                    getActivity().overridePendingTransition(R.anim.in_from_right,
                            R.anim.stay_screen);
                }
                break;
            case R.id.smsLayout:
                if (!TextUtils.isEmpty(hasPermission("nms"))) {
                    startActivity(new Intent(getActivity(), SmsMainActivity.class));
                }
                break;
            case R.id.qihuoLayout:
                startActivity(new Intent(getActivity(), FuturesActivity.class));
                getActivity().overridePendingTransition(R.anim.in_from_right,
                        R.anim.stay_screen);
                break;
            case R.id.xinwenLayout:
                Intent i = new Intent(getActivity(), MacroLettersActivity.class);
                i.putExtra("title", "行业速览");
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.in_from_right,
                        R.anim.stay_screen);
                break;
            case R.id.sjtjLayout:
                Intent dij = new Intent(getActivity(), StatisticsActivity.class);
                dij.putExtra("title", "数据统计");
                startActivity(dij);
                getActivity().overridePendingTransition(R.anim.in_from_right,
                        R.anim.stay_screen);
                break;
            case R.id.shangquanLayout:
                Intent lmtd = new Intent(getActivity(), ShangQuanActivity.class);
                lmtd.putExtra("title", "商圈");
                startActivity(lmtd);
                getActivity().overridePendingTransition(R.anim.in_from_right,
                        R.anim.stay_screen);
                break;
            case R.id.dingyueLayout:
                Intent freeSub = new Intent(getActivity(),
                        FoundAndOrderActivity.class);
                startActivity(freeSub);
                getActivity().overridePendingTransition(R.anim.in_from_right,
                        R.anim.stay_screen);
                break;

            case R.id.moreLinear:
                Intent goodNews = new Intent(getActivity(),
                        GoodNewsActivity.class);
                goodNews.putExtra("title", "精选资讯");
                startActivity(goodNews);
                getActivity().overridePendingTransition(R.anim.in_from_right,
                        R.anim.stay_screen);
                break;
            // 主页面搜索
            case R.id.homeSearchTextView:
                startActivity(new Intent(getActivity(),
                        SearchAndOrderActivity.class));
                getActivity().overridePendingTransition(R.anim.in_from_right,
                        R.anim.stay_screen);
                break;

            case R.id.msgIconLayout:
                // Logged-in users see the push list; others are sent to login instead.
                if (InitApp.instance.isLoggedIn()) {
                    Intent msgIntent = new Intent(getActivity(),
                            PushNewsListActivity.class);
                    startActivity(msgIntent);
                } else {
                    Intent loginIntent = new Intent(getActivity(),
                            LoginActivity.class);
                    startActivity(loginIntent);
                    getActivity().overridePendingTransition(R.anim.in_from_right,
                            R.anim.stay_screen);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns an empty string when detached, when logged out (after starting login) or when the
     * type's array is empty (after showing the contact dialog). Otherwise it returns the stored
     * permission JSON string.
     */
    private String hasPermission(String type) {
        if (getActivity() != null) {
            if (!InitApp.instance.isLoggedIn()) {
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(loginIntent);
                getActivity().overridePendingTransition(R.anim.in_from_right,
                        R.anim.stay_screen);
                return "";
            }
        } else {
            return "";
        }
        // An empty stored string fails to parse; the exception is logged, and the empty string
        // itself is returned.
        String permission = PrefsUtils.getString(getActivity(),
                "USER_PRIVATE_DATA", "USER_PERMISSION_KEY3",
                "");
        try {
            JSONObject jsonObject = new JSONObject(permission);
            JSONArray jsonArray = jsonObject.getJSONObject("info").getJSONArray(
                    type);
            // An array that exists but is empty means no access to this feature, so the contact
            // dialog is shown.
            if (null == jsonArray || jsonArray.length() == 0) {
                showContactDialog();
                return "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return permission;
    }

    private void showContactDialog() {
        if (getActivity() != null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            // The stored contact name picks the text: the hotline name gives the fixed hotline
            // sentence; anything else gives the manager's phone number and name.
            dialog.setMessage(Html.fromHtml("服务热线"
                    .equals(PrefsUtils.getString(getActivity(),
                            "USER_PRIVATE_DATA",
                            "PREF_CONTACT_NAME_KEY", "")) ? "您尚未开通权限,开通请致电"
                    + "全国统一"
                    + "服务热线:"
                    + "<u>400-000-0000</u>"
                    : "您尚未开通权限,开通请致电您的客户经理:<u>"
                    + PrefsUtils.getString(getActivity(),
                    "USER_PRIVATE_DATA",
                    "PREF_CONTACT_TEL_KEY", "")
                    + "</u>("
                    + PrefsUtils.getString(getActivity(),
                    "USER_PRIVATE_DATA",
                    "PREF_CONTACT_NAME_KEY", "") + ")"));
            dialog.setPositiveButton("拨打电话", new DialPhoneListener(this));
            // Not cancelable, so the user must choose one of the two buttons to close it.
            dialog.setNegativeButton("不,谢谢", new DismissListener(this))
                    .setCancelable(false);
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        }
    }

    /**
     * Asks for the newest push message, only when online and a user id is stored.
     */
    private void requestLatestPush(Activity activity) {
        if (null != activity
                && NetworkUtils.isNetworkAvailable(activity)) {
            String userId = PrefsUtils.getString(activity,
                    "USER_PRIVATE_DATA", "USER_ID_KEY", "");
            if (!TextUtils.isEmpty(userId)) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("user_id", userId);
                String sign = ((InitApp) activity.getApplication())
                        .signParams(params);

                try {
                    sign = URLEncoder.encode(sign, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String url = String.format(
                        "http://api.metals.example/nm/2/info/latestpush?user_id=%s&sign=%s",
                        userId, sign);
                // The callback receives the user id used for this request.
                com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET,
                        url, new LoginCheckCallback(this, activity,
                        userId), new EmptyErrorListener(this, activity));
                ((InitApp) activity.getApplication())
                        .addDefaultRequest(stringRequest);
            }
        }
    }

    /**
     * Offers a re-login or a cancel, which goes to ClearCacheListener; nothing is shown while
     * detached.
     */
    public void onEvent(AuthInvalidEvent event) {
        if (null != getActivity()) {
            InitApp
                    .showConfirmDialogWithCancel(
                            getActivity(),
                            "您的账号可能已在其他设备登陆,为了您的账号安全请重新登录",
                            "重新登录",
                            "取消",
                            new LoginDialogListener(this),
                            new ClearCacheListener(this));
        }
    }

    /**
     * Scrolling is posted 100 ms later, on a Handler bound to the thread that delivered the event;
     * that thread needs a Looper for new Handler() to work.
     */
    public void onEvent(RefreshEvent event) {
        new Handler().postDelayed(new ScrollToTopRunnable(this), 100);
    }
}
