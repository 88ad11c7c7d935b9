/*
 * Shows a pull-to-refresh, load-more list of gift items for the category passed as argument, with
 * an auto-scrolling banner header for the "all" category. Items come from signed GET requests
 * built from stored user credentials: a null id asks for the first page, the last item's id for
 * the next. Helper listeners in this package read and write the package-private fields directly,
 * sharing the views, item list, adapter and banner state. Views are bound in onCreateView, image
 * options and the first automatic refresh are set in onActivityCreated, and auto-scroll is started
 * and stopped in onResume, onPause and onStop.
 */
package com.meltalia.integral.mymodule.app2.giftlist;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.StringRequest;
import com.meltalia.integral.mymodule.app2.ResourceIds;
import com.meltalia.integral.mymodule.app2.activity.IntegralParadActivity;
import com.meltalia.integral.mymodule.app2.adapter.BannerPagerAdapter;
import com.meltalia.integral.mymodule.app2.adapter.GoodsGridAdapter;
import com.meltalia.integral.mymodule.app2.model.ScoreItemInfo;
import com.meltalia.integral.mymodule.app2.util.Constants;
import com.meltalia.integral.mymodule.app2.util.ImageLoadUtils;
import com.meltalia.integral.mymodule.app2.util.NetworkUtils;
import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;
import com.meltalia.integral.mymodule.app2.util.RequestUtils;
import com.meltalia.integral.mymodule.app2.util.ScreenUtils;
import com.meltalia.integral.mymodule.app2.util.SignUtils;
import com.meltalia.integral.mymodule.app2.view.PtrHTFrameLayout;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IntegralListFragment extends BaseFragment{
    /**
     * Bundle key under which newInstance stores the category that onCreate reads back into type.
     */
    private static final String ARG_TYPE="param1";
    /**
     * BannerPageChangeListener uses the literals 2000 and 1 for the same delay and message, so
     * these constants and those literals must stay equal.
     */
    private static final int SCROLL_INTERVAL_MS=2000;
    private static final int MSG_AUTO_SCROLL=1;
    private static final int DEFAULT_PAGE=1;

    ListView listView;
    PtrHTFrameLayout pullRefreshLayout;
    RelativeLayout slideImageContainer;
    RelativeLayout  errorContainer;
    LoadMoreListViewContainer loadMoreContainer;
    GoodsGridAdapter adapter;
    /**
     * Sent as the request's type parameter; "all" enables the banner header and routes loading
     * through loadAllItems.
     */
    String type;
    int[] screenSize=null;
    /**
     * Design size of the banner, giving a height factor of 300 / 640 = 0.46875.
     */
    float bannerDesignHeight =300,bannerDesignWidth=640;
    com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    ViewPager bannerPager;
    /**
     * BannerAdapter keeps a reference to this same list, so views appended by addBannerImage
     * change what getCount reports.
     */
    ArrayList<View> bannerViews=null;
    private BannerPagerAdapter presenter=null;
    /**
     * Kept between 1 and bannerCount by BannerPageChangeListener; AutoScrollCallback scrolls to
     * the page after it.
     */
    int currentBannerIndex=1;

    /**
     * Static, so the auto-scroll switch is shared by every instance of this fragment; onStop of
     * any "all" instance turns it off for all of them.
     */
    static boolean autoScrollEnabled=true;
    /**
     * Created in initBanner, so it exists only for the "all" category; onResume and onPause use it
     * only under that check, and onStop also checks for null.
     */
    Handler autoScrollHandler;
    private View rootView;

    private boolean firstLoad=true;
    BannerAdapter bannerAdapter=null;

    /**
     * items backs the list adapter and is filled by the response handlers; its last element
     * supplies the paging id for load-more.
     */
    List<ScoreItemInfo> items=null,cachedItems=null;
    /**
     * Highest banner index; selected positions above it or below 1 are wrapped by
     * BannerPageChangeListener.
     */
    int bannerCount=3;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment IntegralListFragment.
     */
    public static IntegralListFragment newInstance(String param1) {
        IntegralListFragment fragment = new IntegralListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, param1);
        // Arguments survive fragment re-creation by the system, so the category travels in the
        // Bundle rather than in a constructor.
        fragment.setArguments(args);
        return fragment;
    }

    public IntegralListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type stays null, so neither the banner nor any "all" path is used.
        if (getArguments() != null) {
            type=getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIds.LayoutRes.fragment_inter_good, container, false);
        // Bound before initViews; the offline paths and the error listeners show it while hiding
        // pullRefreshLayout, and a successful response hides it again.
        errorContainer=(RelativeLayout)rootView.findViewById(ResourceIds.IdRes.errorContainer);
        initViews(rootView);//初始化View

        return rootView;
    }

    private void initViews(View rootView){
        initListView(rootView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The image loader must be initialized and displayOptions built before addBannerImage
        // runs, since that method uses both.
        ImageLoadUtils.initImageLoader(getActivity().getApplicationContext());
        displayOptions= new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        // Starts an automatic refresh 150 ms later through DelayedRefreshTask;
        // PullRefreshHandler.onRefreshBegin is what then requests the first page.
        pullRefreshLayout.postDelayed(new DelayedRefreshTask(this), 150);
    }

    private void initBanner(View view) {
        screenSize=ScreenUtils.getScreenSize(getActivity());
        // A zero first dimension is treated as no reading and replaced with 800 by 480.
        if (screenSize[0]==0){
            screenSize[0]=800;
            screenSize[1]=480;
        }
        bannerPager=(ViewPager)view.findViewById(ResourceIds.IdRes.headSlideImagePager);
        // With the fallback size, 300 / 640 * 480 = 225 pixels of height.
        float bannerHeight= (bannerDesignHeight/bannerDesignWidth)*screenSize[1];//banner显示的高度，
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .MATCH_PARENT,(int)bannerHeight);
        bannerPager.setLayoutParams(params);
        bannerViews=new ArrayList<>();
        // The adapter wraps the list object itself, so later additions to bannerViews are what the
        // pager shows.
        bannerAdapter=new BannerAdapter(bannerViews);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
        // Messages go to AutoScrollCallback; the Handler binds to the calling thread's Looper, the
        // main thread here.
        autoScrollHandler=new Handler(new AutoScrollCallback(this));
    }

    private void initListView(View rootView){
        items=new ArrayList<>();
        cachedItems=new ArrayList<>();
        listView=(ListView)rootView.findViewById(ResourceIds.IdRes.newsListView);
        // Only the "all" category gets the banner header and its pager.
        if ("all".equals(type)){
            View view= LayoutInflater.from(getActivity()).inflate(ResourceIds.LayoutRes.headview_integral, null);
            slideImageContainer=(RelativeLayout)view.findViewById(ResourceIds.IdRes.slideImagePagerRL);
            listView.addHeaderView(view);
            initBanner(view);
        }

        pullRefreshLayout=(PtrHTFrameLayout)rootView.findViewById(ResourceIds.IdRes.pullRefreshContainer);
        if ("all".equals(type)) pullRefreshLayout.setViewPager(bannerPager);
        pullRefreshLayout.setLoadingMinTime(1000);//下拉刷新的最短时间
        pullRefreshLayout.setPtrHandler(new PullRefreshHandler(this));
        // The next line casts the host to IntegralParadActivity, so any other host activity makes
        // it throw.
        loadMoreContainer=(LoadMoreListViewContainer)rootView.findViewById(ResourceIds.IdRes.loadMoreListViewContainer);
        ((IntegralParadActivity)getActivity()).initLoadMore(loadMoreContainer);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler(this));

        // The adapter gets the items list itself; response handlers change that list and then call
        // notifyDataSetChanged.
        adapter=new GoodsGridAdapter(getActivity(), items);
        listView.setAdapter(adapter);

    }

    /**
     * Requests a page of the "all" category: a null id asks for the first page, a non-null id
     * continues after that item. Returns at once when detached, because getActivity() is needed
     * for the preferences and the network check.
     */
    void loadAllItems(final String id){
        if (this.getActivity()==null) return;
        if (!NetworkUtils.isNetworkAvailable(getActivity())){
            // Offline: the list is hidden and the error view shown, with a retry that reloads the
            // first "all" page.
            errorContainer.setVisibility(View.VISIBLE);
            pullRefreshLayout.setVisibility(View.GONE);
            showErrorState(errorContainer,new RetryOnClickListener(this), 3);
        }else {
            HashMap<String, String> params = new HashMap<String, String>();
            // Each credential comes from stored preferences and defaults to an empty string when
            // absent.
            params.put("user_id", PreferencesUtils.getString3(getActivity(), "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
            params.put("user_name", PreferencesUtils.getString3(getActivity(), "USER_PRIVATE_DATA", "USER_NAME_KEY", ""));
            params.put("product_type", PreferencesUtils.getString3(getActivity(), "USER_PRIVATE_DATA", "USER_PRODUCT_TYPE_KEY", ""));
            params.put("access_token", PreferencesUtils.getString3(getActivity(), "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
            params.put("type", "all");
            if (id!=null) params.put("id", id);
            String url = SignUtils.buildSignedUrl(Constants.GIFT_LIST_URL, params, true);
            // Method 0 is Volley's GET; this variant uses the "all" response and error listeners,
            // unlike loadItems.
            StringRequest request = new StringRequest(
                    0,
                    url,
                    new GiftListResponseListener(this,id),
                    new GiftListErrorListener(this)
            );
            RequestUtils.addRequest(request, getActivity());
        }
    }

    /**
     * Same request as loadAllItems, but with the given category as type, ListResponseHandler and
     * NetworkErrorListener for the reply, and RefreshClickListener as the offline retry.
     */
    void loadItems(String type,final String id){
        if (this.getActivity()==null) return;
        if (!NetworkUtils.isNetworkAvailable(getActivity())){
            errorContainer.setVisibility(View.VISIBLE);
            pullRefreshLayout.setVisibility(View.GONE);
            showErrorState(errorContainer,new RefreshClickListener(this), 3);
        }else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("user_id", PreferencesUtils.getString3(getActivity(), "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
            params.put("user_name", PreferencesUtils.getString3(getActivity(), "USER_PRIVATE_DATA", "USER_NAME_KEY", ""));
            params.put("product_type", PreferencesUtils.getString3(getActivity(), "USER_PRIVATE_DATA", "USER_PRODUCT_TYPE_KEY", ""));
            params.put("access_token", PreferencesUtils.getString3(getActivity(), "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
            params.put("type", type);
            if (id!=null) params.put("id", id);
            String  url = SignUtils.buildSignedUrl(Constants.GIFT_LIST_URL, params, true);
            // The id goes to the response handler, which clears the list only when it is null.
            StringRequest request = new StringRequest(
                    0,
                    url,
                    new ListResponseHandler(this,id),
                    new NetworkErrorListener(this)
            );
            RequestUtils.addRequest(request, getActivity());
        }
    }

    //添加一张轮播图，点击后进入兑换页面
    void addBannerImage(String type, String giftId, String imageUrl) {
        // Appends one image view to bannerViews; a tap opens the exchange screen for this gift,
        // and the image loads asynchronously with displayOptions.
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new ExchangeClickListener(this, type, giftId));
        bannerViews.add(imageView);
        ImageLoadUtils.getImageLoader().displayImage(imageUrl, imageView, displayOptions, new ImageLoadListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the shared flag and restarts the timer, removing any pending step first so
        // resuming does not leave two steps queued.
        if ("all".equals(type)) {
            autoScrollEnabled = true;
            autoScrollHandler.removeMessages(MSG_AUTO_SCROLL);
            // More than three views are needed before auto-scroll starts, the same rule
            // BannerPageChangeListener applies.
            if (bannerViews.size() > 3) {
                autoScrollHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, SCROLL_INTERVAL_MS);
            }
        }
    }

    @Override
    public void onPause() {
        // Pending steps are dropped on pause while the flag stays on, so onResume can restart the
        // timer.
        if ("all".equals(type)&&autoScrollEnabled) autoScrollHandler.removeMessages(MSG_AUTO_SCROLL);
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if ("all".equals(type)) {
            // Turning the static flag off also stops AutoScrollCallback from moving the pager if a
            // message is still delivered.
            autoScrollEnabled = false;
            if (autoScrollHandler != null) autoScrollHandler.removeMessages(MSG_AUTO_SCROLL);
        }
    }

    /**
     * PagerAdapter over the fragment's bannerViews list: each page is the list's view at that
     * position, added to the pager when instantiated and removed when destroyed.
     */
    public class BannerAdapter extends PagerAdapter{
        private ArrayList<View> bannerViews;
        public BannerAdapter(ArrayList<View> bannerViews){
            this.bannerViews=bannerViews;
        }
        @Override
        public int getCount() {
            return bannerViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged every page is treated
            // as gone and rebuilt from the list.
            return -2;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager)container).removeView((View) object);
        }

        /**
         * A view can have only one parent at a time, so each list entry must be a distinct view.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager)container).addView(bannerViews.get(position));
            return bannerViews.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {}

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, and restoreState ignores its input, so nothing is
            // restored after re-creation.
            return null;
        }
        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }
        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

    }

}
