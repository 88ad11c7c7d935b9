/*
 * Hosts the four-page main screen: a view pager filled by MainPagerAdapter, with tab buttons wired
 * to click listeners. onCreate builds the views and registers local broadcast receivers for the
 * login and privilege actions plus an EventBus subscription. It then starts push, checks for
 * updates, refreshes user power when a user ID is stored, and requests start-screen ad details for
 * ScreenAdResponseListener to cache. Each onResume posts a sign-in unless the stored record shows
 * that today's sign is done. onDestroy undoes the registrations and empties the two static maps.
 */
package com.ixrelor.nonferrous;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.event.BackgroundEvent;
import com.ixrelor.nonferrous.account.fragment.AccountFragment;
import com.ixrelor.nonferrous.collect.CollectFragment2;
import com.ixrelor.nonferrous.found.web.FoundFragment;
import com.ixrelor.nonferrous.home.HomeFragment;
import com.ixrelor.nonferrous.util.DisplayUtil;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.view.CustomViewPager;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity
{
    /**
     * These actions travel only as local broadcasts: onCreate registers loginReceiver and
     * privilegeReceiver for them, and onDestroy unregisters both.
     */
    public static final String LOGIN_ACTION = "com.meltalia.integral.login";
    public static final String PRIVILEGE_ACTION = "com.meltalia.integral.myprivilege";
    /**
     * Static, so both maps are shared by every MainActivity instance and live as long as the
     * process; onDestroy clears them for all instances at once.
     */
    public static Map<String, String> cacheMap = new HashMap<String, String>();
    public static Map<String, String> pendingMap = new HashMap<String, String>();
    CustomViewPager viewPager;
    public MainPagerAdapter pagerAdapter;
    DisplayImageOptions imageOptions;
    /**
     * Two-element size from DisplayUtil, filled in initScreenSize at the end of onCreate and null
     * before then.
     */
    int[] screenSize = null;
    //当前tab 0是首页，1是收藏，2是资讯探索，3是我的账户
    int currentTab = 0;
    public static final int EVENT_BUS_PRIORITY = 20;
    /**
     * Time of the last back press that showed the toast. Starting at 0 puts the first press
     * outside the 2000 ms window, so it shows the toast instead of exiting.
     */
    private long lastBackPressTime = 0;
    private LocalBroadcastManager broadcastManager;
    private FragmentManager fragmentManager;
    private BroadcastReceiver loginReceiver = new LoginReceiver(this);
    private BroadcastReceiver privilegeReceiver = new PrivilegeReceiver(this);
    Handler handler = new Handler(new MainMessageCallback(this));


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Memory and disk caching with EXIF orientation; ScreenAdResponseListener reuses these
        // options to preload the start-screen image.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();

        // Registered with the local manager, so these receivers see only broadcasts sent through
        // LocalBroadcastManager in this process; onDestroy must unregister the same objects.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(LOGIN_ACTION);
        broadcastManager.registerReceiver(loginReceiver, filter);

        IntentFilter privilegeFilter = new IntentFilter();
        privilegeFilter.addAction(PRIVILEGE_ACTION);
        broadcastManager.registerReceiver(privilegeReceiver, privilegeFilter);
        initViews();
        // Each startup step has its own try block, so a failure in push setup, EventBus
        // registration, the update check or the power fetch doesn't skip the steps after it; such
        // errors are dropped.
        try
        {
            PushManager.getInstance().initialize(getApplicationContext());
        } catch (Exception e)
        {
        }
        try
        {
            EventBus.getDefault().register(this, EVENT_BUS_PRIORITY);
        } catch (Exception e)
        {

        }
        try
        {
            checkUpdate(this, false);
        } catch (Exception e)
        {

        }
        try
        {
            // An empty stored user ID means no logged-in user, so the power request is skipped.
            if (!"".equals(PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "USER_ID_KEY", "")))
            {
                fetchUserPower();
            }
        } catch (Exception e)
        {

        }
        initScreenSize();
    }

    private void initScreenSize()
    {
        screenSize = DisplayUtil.getScreenSize(this);
        // A 0 first dimension is treated as unknown, and 800 by 480 is used so the ad request
        // still carries a size.
        if (screenSize[0] == 0)
        {
            screenSize[0] = 800;
            screenSize[1] = 480;
        }
        // The size is sent as "first*second": 1080 and 1920 give "1080*1920".
        fetchStartScreen(screenSize[0] + "*" + screenSize[1]);
    }

    private void fetchStartScreen(String size)
    {
        // When offline, the request is skipped with no retry, and the stored start-screen data
        // stays as it is.
        if (NetworkUtils.isNetworkAvailable(this))
        {
            String url = String.format(ApiUrls.START_SCREEN_URL, "0", "9", size);
            Log.e("ScreenUrl", url);
            // ScreenAdResponseListener stores the ad's hash, URL and end time from the response;
            // errors go only to ErrorLogListener.
            StringRequest request = new StringRequest(Request.Method.GET, url, new ScreenAdResponseListener(this), new ErrorLogListener(this));
            ((InitApp) getApplication()).addDefaultRequest(request);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        try
        {
            String userName = PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "USER_NAME_KEY", "");
            String signDate = PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "PREF_NEW_SIGN_DATE_KEY", "");
            Boolean flag = false;

            // With no stored sign record, a user with a non-empty name is signed at once.
            if (TextUtils.isEmpty(signDate))
            {
                //当签到信息为空的时候
                if (!userName.equals(""))
                {
                    postUserSign(userName);
                }
            }
            else if (!userName.equals(""))
            {
                // The record maps "yyyy-MM-dd" keys to arrays of user names. The loop stops with
                // flag true, which sends a sign request, at the first key other than today's or at
                // a today list without userName. Flag ends false only when every key is today and
                // lists userName. An empty object {} never enters the loop, so no request is sent.
                JSONObject jsonObject = new JSONObject(signDate);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext())
                {
                    String date = (String) iterator.next();
                    if (!(new SimpleDateFormat("yyyy-MM-dd")).format(new Date()).equals(date))
                    {
                        flag = true;
                        break;
                    }
                    else
                    {
                        JSONArray jsonArray = (JSONArray) jsonObject.get(date);
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            // A match sets flag true, and the check below flips it back to false,
                            // so finding the name means "already signed".
                            if (userName.equals((String) jsonArray.get(i)))
                            {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag)
                        {
                            flag = true;
                            break;
                        }
                        else
                        {
                            flag = false;
                        }
                    }
                }
                if (flag)
                {
                    postUserSign(userName);
                }
            }
        } catch (Exception e)
        {
            // Malformed JSON or a non-string entry ends here, and signing is skipped until the
            // next resume.
            e.printStackTrace();
        }
    }

    @Override
    protected Context getContext()
    {
        return this;
    }

    @Override
    protected String getPageTitle()
    {
        return "主页";
    }

    private void postUserSign(String userName)
    {
        // Signing needs both a stored user ID and a network; otherwise the call returns silently,
        // and the unchanged record makes the next onResume try again.
        if (!"".equals(PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "USER_ID_KEY", "")))
        {
            if (NetworkUtils.isNetworkAvailable(this))
            {
                SignedParamsRequest request = new SignedParamsRequest(this, Request.Method.POST, ApiUrls.USER_SIGN_URL, new SignRecordListener(this, userName), new NetworkErrorListener(this));
                ((InitApp) getApplication()).addDefaultRequest(request);
            }
        }
    }

    // 由EventBus按方法名调用
    public void onEvent(BackgroundEvent event)
    {
        // Any posted BackgroundEvent refreshes user power, after the same logged-in check used in
        // onCreate.
        if (!"".equals(PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "USER_ID_KEY", "")))
        {
            fetchUserPower();
        }
    }

    /**
     * Makes no login check of its own, because both callers check the stored user ID first;
     * failures go to IgnoreErrorListener.
     */
    private void fetchUserPower()
    {
        UserParamsRequest request = new UserParamsRequest(this, Request.Method.POST, ApiUrls.USER_POWER_URL, new LoginCodeListener(this), new IgnoreErrorListener(this));
        ((InitApp) getApplication()).addDefaultRequest(request);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean consumed;
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            consumed = true;
            // A press at time t shows the toast and stores t. Another press at t+1500 ms finishes
            // the activity, while one at t+2500 ms shows the toast again and restarts the window.
            // A gap of exactly 2000 ms exits.
            if (System.currentTimeMillis() - lastBackPressTime > 2000)
            {
                Toast.makeText(MainActivity.this, "连续点击返回键将退出客户端", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
            else
            {
                MainActivity.this.finish();
            }
        }
        else
        {
            // Other keys keep their default handling.
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    private void initViews()
    {
        viewPager = (CustomViewPager) findViewById(R.id.masterViewPager);
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new MainPagerAdapter(fragmentManager);
        // With only four pages, a limit of 4 keeps every page attached, so paging never destroys
        // and rebuilds a fragment.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        findViewById(R.id.homeTab).setOnClickListener(new Tab0ClickListener(this));
        findViewById(R.id.collectTab).setOnClickListener(new CollectTabClickListener(this));
        findViewById(R.id.exploreTab).setOnClickListener(new Tab2ClickListener(this));
        findViewById(R.id.accountTab).setOnClickListener(new Tab3ClickListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // 不调用super，不保存Fragment状态
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        cacheMap.clear();
        pendingMap.clear();
        // Pairs with the registrations in onCreate and uses the same receiver objects.
        broadcastManager.unregisterReceiver(loginReceiver);
        broadcastManager.unregisterReceiver(privilegeReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Records the fragment the pager really holds at each position.
     * FragmentPagerAdapter.instantiateItem may reuse an existing fragment found by tag instead of
     * calling getItem, so getItem can't reach a live page, but getCachedFragment can.
     */
    public abstract class BasePagerAdapter extends FragmentPagerAdapter
    {

        private SparseArray<Fragment> fragmentCache = new SparseArray<Fragment>();

        public BasePagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentCache.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // The entry is removed before the superclass detaches the page, so the cache never
            // hands out a destroyed fragment.
            fragmentCache.remove(position);
            super.destroyItem(container, position, object);
        }

        public Fragment getCachedFragment(int position)
        {
            // Returns null for a position that hasn't been instantiated yet or has already been
            // destroyed.
            return fragmentCache.get(position);
        }
    }

    /**
     * Fixed set of four pages in tab order: HomeFragment, CollectFragment2, FoundFragment and
     * AccountFragment.
     */
    public class MainPagerAdapter extends BasePagerAdapter
    {
        public MainPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            return 4;
        }

        @Override
        public int getItemPosition(Object object)
        {
            // POSITION_NONE，刷新时重建页面
            return -2;
        }

        @Override
        public Fragment getItem(int position)
        {
            // Positions outside 0–3 return null; getCount keeps the pager from asking for them.
            Fragment result = null;
            if (position == 0)
            {
                result = HomeFragment.newInstance(null, null);
            }
            else if (position == 1)
            {
                result = CollectFragment2.newInstance(null, null);
            }
            else if (position == 2)
            {
                result = new FoundFragment();
            }
            else if (position == 3)
            {
                result = AccountFragment.newInstance(null, null);
            }
            return result;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Returns currentTab as last assigned by code, as CollectTabClickListener does.
     */
    public int getCurrentTab()
    {
        return currentTab;
    }
}
