/*
 * Shows channel-based news for the sites that the stored permission data lists. setupTabs reads
 * that JSON, and parseSiteList groups its entries by site into sectionList and siteChildrenMap.
 * buildMenu turns those groups into a popup grid of radio buttons, checks the first entry and
 * calls loadChannelList for it. Picking another entry through onClick updates selectedSite and the
 * title, then loads again; the response listener receives this activity and the class id. The
 * order in onCreate matters, because initViews creates the pager and popup that setupTabs and
 * buildMenu use.
 */
package com.ixrelor.nonferrous.activity.news;

import com.android.volley.Request;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.astuetz.PagerSlidingTabStripWithArrow;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.model.ClassInfo;
import com.ixrelor.nonferrous.model.Column;
import com.ixrelor.nonferrous.model.SiteInfo;
import com.ixrelor.nonferrous.news.list.NewsListFragment2;
import com.ixrelor.nonferrous.news.list.PriceNewsListFragment;
import com.ixrelor.nonferrous.util.DisplayUtil;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.view.CollectViewPager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class News2Activity extends BaseActivity implements View.OnClickListener,
        PagerSlidingTabStripWithArrow.OnTabStripScrollListener {

    RelativeLayout titleLayout;
    private LinearLayout searchButton;
    private RelativeLayout menuView;
    private FrameLayout menuContainer;
    ImageView menuFlagImage;
    private TextView titleText;
    ImageView leftArrow;
    ImageView rightArrow;
    private ImageView returnImage;
    private TextView contactTel;
    PagerSlidingTabStripWithArrow tabStrip;
    CollectViewPager childPager;
    ChildPagerAdapter childAdapter;
    PopupWindow menuPopup;
    private RelativeLayout errorContainer;
    private TextView errorDetailText;
    private ImageView errorImage;
    SiteInfo selectedSite;
    /**
     * Holds one ClassInfo per distinct site_id, in first-seen order; each becomes a section header
     * in the menu.
     */
    private List<ClassInfo> sectionList = new ArrayList<ClassInfo>();
    /**
     * Maps a site_id string to every SiteInfo entry with that site_id, in input order. buildMenu
     * looks up each section's buttons here by the section's id.
     */
    private final Map<String, List<SiteInfo>> siteChildrenMap = new HashMap<String, List<SiteInfo>>();

    /**
     * Holds every menu button across all sections, so that onClick can uncheck all but the one
     * clicked.
     */
    List<RadioButton> radioButtons = new ArrayList<RadioButton>();
    /**
     * Text form of the metal_siteid JSON array, or empty when that array is absent; isMetalSite
     * reads it.
     */
    String siteIds = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity2_news);
        initViews();
        setupTabs();
        buildMenu();
        bindListeners();
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected String getPageTitle() {
        return "资讯";
    }

    private void initViews() {
        errorContainer = (RelativeLayout) findViewById(R.id.errorContainer);
        errorDetailText = (TextView) errorContainer.findViewById(R.id.detailTextView);
        errorImage = (ImageView) errorContainer.findViewById(R.id.errorImageView);
        leftArrow = (ImageView) findViewById(R.id.leftArrowImage);
        rightArrow = (ImageView) findViewById(R.id.rightArrowImage);
        returnImage = (ImageView) findViewById(R.id.returnImageView);
        returnImage
                .setOnClickListener(new News2CloseClickListener(this));
        titleLayout = (RelativeLayout) findViewById(R.id.titleTextLayout);
        menuFlagImage = (ImageView) titleLayout
                .findViewById(R.id.menuFlagImageView);
        titleText = (TextView) findViewById(R.id.titleTextView);
        titleLayout
                .setOnClickListener(new News2ChannelMenuToggleListener(this));
        searchButton = (LinearLayout) findViewById(R.id.titleSearchImageView);
        // 初始化菜单
        menuView = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.news_menu_layout, null);
        menuContainer = (FrameLayout) menuView
                .findViewById(R.id.menuContainer);
        contactTel = (TextView) menuView
                .findViewById(R.id.contact_tel);
        contactTel
                .setOnClickListener(new News2MenuDismissClickListener(this));

        int[] screenSize = DisplayUtil.getScreenSize(this);

        // The popup height is screenSize[0] minus the navigation bar height, the status bar height
        // and 48dp.
        menuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT,
                screenSize[0] - DisplayUtil.getNavigationBarHeight(this) - DisplayUtil.getStatusBarHeight(this) - (int)DisplayUtil.dpToPx(48f, this)
        );
        // A background drawable combined with focusable and outside-touchable lets a touch outside
        // the popup, or the back key, dismiss it.
        menuPopup.setBackgroundDrawable(new ColorDrawable());
        menuPopup.setFocusable(true);
        menuPopup.setOutsideTouchable(true);
        menuPopup
                .setOnDismissListener(new News2MenuDismissListener(this));
        // initialize viewpager
        childPager = (CollectViewPager) findViewById(R.id.childPager);
        childPager.setScrollble(false);
        childPager.setOffscreenPageLimit(0);
    }

    private void bindListeners() {
        searchButton
                .setOnClickListener(new News2SearchClickListener(this));
        returnImage
                .setOnClickListener(new News2BackClickListener(this));
    }

    private void setupTabs() {
        // tab adapter
        childAdapter = new ChildPagerAdapter(getSupportFragmentManager());
        childPager.setAdapter(childAdapter);
        tabStrip = (PagerSlidingTabStripWithArrow) findViewById(R.id.tabs);
        tabStrip
                .setTabTextColorStateList(getResources().getColorStateList(
                        R.color.news_tab_text_selector));
        tabStrip.setTextSize(
                (int) DisplayUtil.spToPx(18.0F, this));
        tabStrip.setScrollListener(this);
        // The permission JSON is parsed here, before buildMenu reads sectionList in onCreate.
        String testLogin = PrefsUtils.getString2(this, "USER_PRIVATE_DATA",
                "USER_PERMISSION_KEY3", "");
        parseSiteList(testLogin);
    }

    /**
     * 初始化菜单
     */
    private void buildMenu() {
        // One vertical container holds, for each section, a header TextView followed by a
        // RadioGroup of buttons laid out three to a row. The container is added to menuContainer
        // at the end.
        LinearLayout myContainer = new LinearLayout(this);
        myContainer.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayoutParams.setMargins(0, 8, 0, 8);

        myContainer.setLayoutParams(frameLayoutParams);
        // Cleared so that radioButtons holds only the buttons from this build.
        radioButtons.clear();
        for (int i = 0; i < sectionList.size(); i++) {
            LinearLayout.LayoutParams layoutParams = null;
            // The key is the section's id, which parseSiteList set to the same site_id string used
            // as the map key.
            List<SiteInfo> siteList = siteChildrenMap.get(sectionList.get(i).getId());

            // header
            TextView headerText = new TextView(this);
            layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerText.setLayoutParams(layoutParams);
            headerText.setTextSize(22f);
            headerText.setPadding(16, 16, 16, 16);
            headerText.setGravity(Gravity.CENTER);
            headerText.setText(sectionList.get(i).getName());
            headerText.setTextColor(Color.parseColor("#202020"));
            headerText.setBackgroundColor(Color.parseColor("#00000000"));
            myContainer.addView(headerText);
            // content
            RadioGroup radioGroup = new RadioGroup(this);

            layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            radioGroup.setLayoutParams(layoutParams);
            radioGroup.setOrientation(LinearLayout.VERTICAL);
            // 每行三个按钮
            LinearLayout linearLayout = null;
            // item
            for (int j = 0; j < siteList.size(); j++) {
                // Starts a new row at every third item. A weightSum of 9 with a weight of 3 per
                // button gives each of the three buttons a third of the width.
                if (j % 3 == 0) {
                    linearLayout = new LinearLayout(this);
                    linearLayout.setWeightSum(9);
                    layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout.setLayoutParams(layoutParams);
                    linearLayout.setMinimumHeight(96);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                }
                RadioButton radioButton = new RadioButton(this);
                radioButton.setPadding(4, 0, 0, 4);
                radioButton.setLayoutParams(new RadioGroup.LayoutParams(
                        0,
                        RadioGroup.LayoutParams.MATCH_PARENT, 3));
                radioButton.setText(siteList.get(j).getClassName());
                radioButton.setButtonDrawable(android.R.color.transparent);
                radioButton.setTextSize(18f);
                radioButton.setTextColor(Color.parseColor("#333333"));
                radioButton.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.permission_grid_item_selector));
                radioButton.setSingleLine(false);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setTag(siteList.get(j));
                radioButton.setOnClickListener(this);
                // Only the first button of the first section starts checked. It sets the title and
                // selectedSite and starts the first channel load, so building the menu also loads
                // the initial page.
                if (j == 0 && i == 0) {
                    radioButton.setChecked(true);
                    radioButton.setTextColor(Color.parseColor("#ffffff"));
                    // set title text
                    ((TextView) findViewById(R.id.titleTextView)).setText(siteList.get(j).getClassName());
                    selectedSite = siteList.get(j);
                    loadChannelList(selectedSite.getClassId(), selectedSite.getSiteId(),
                            this);
                }

                radioButtons.add(radioButton);
                linearLayout.addView(radioButton);
                // A row is added once it holds its third button or the list ends. With 7 sites,
                // rows start at j=0, 3 and 6 and are added at j=2, 5 and 6, giving rows of 3, 3
                // and 1.
                if (j % 3 == 2 || j == siteList.size()
                        - 1) {
                    radioGroup.addView(linearLayout);
                }
            }
            myContainer.addView(radioGroup);
        }
        TextView contactView = (TextView) menuView
                .findViewById(R.id.contact_tel);
        contactView.setOnClickListener(new ContactTelClickListener(this));
        contactView.setTextSize(15f);
        contactView.setPadding(0, 15, 0, 15);
        contactView.setGravity(Gravity.CENTER);
        String phoneNumber = PrefsUtils.getString2(this, "USER_PRIVATE_DATA",
                "PREF_CONTACT_TEL_KEY", "4000000000");
        // When the stored number equals either default value, the text gets the hotline prefix and
        // a News2LinkSpan. The prefix is 10 characters long, so offset 10 starts the span at the
        // number.
        if(phoneNumber.equals("4000000000") || phoneNumber.equals("400-000-0000")){
	        String contactTip = "全国统一服务热线: " + phoneNumber;
	        SpannableString tip = new SpannableString(contactTip);
	        tip.setSpan(new News2LinkSpan(this), 10,
	                tip.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
	        contactView.setText(tip);
        }else{
        	// Otherwise the stored contact name, or a fallback label when none is stored, follows
        	// the number in parentheses.
        	String contactName = PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "PREF_CONTACT_NAME_KEY", "");
        	if(contactName.equals("")){
        		contactName = "服务热线";
        	}
        	String contactTip = "客户经理: " + phoneNumber + " ("+contactName+")";
	        SpannableString tip = new SpannableString(contactTip);
	        // The prefix is 6 characters, and the trailing " (" + name + ")" is 3 characters plus
	        // the name, so the span covers only the number. For example, an 11-digit number with a
	        // 1-character name gives length 21 and end 21 - 3 - 1 = 17, which is 6 + 11.
	        tip.setSpan(new News2PlainLinkSpan(this), 6,
	                tip.length() - 3 - contactName.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
	        contactView.setText(tip);
        }
         

        menuContainer.addView(myContainer);
    }

    /**
     * 解析权限列表
     */
    private void parseSiteList(String siteDatas) {
        // Any JSON error, including a key missing from one entry, jumps to the catch. The catch
        // logs it and leaves in place whatever entries were added before the error.
        try {
            sectionList.clear();
            siteChildrenMap.clear();
            String userId = PrefsUtils.getString2(this, "USER_PRIVATE_DATA",
                    "USER_ID_KEY", "");
            // An empty or malformed string throws here, which leaves both collections empty.
            JSONObject dataObj = new JSONObject(siteDatas);
            JSONObject infoObj = dataObj.optJSONObject("info");
            JSONArray siteListArray = null;
            if (infoObj != null) {
                siteListArray = infoObj.optJSONArray("mobile");
                JSONArray metalSiteArray = infoObj.optJSONArray("metal_siteid");
                siteIds = metalSiteArray != null ? metalSiteArray.toString() : "";
            }
            // Entries are parsed when the mobile array exists and either no user id is stored or
            // the data holds at least one entry. With an empty array and a stored user id, nothing
            // is added.
            if (siteListArray != null && ("".equalsIgnoreCase(userId) || null != siteDatas && !siteDatas.equalsIgnoreCase("")
                    && siteListArray.length() != 0)) {
                JSONObject subItem;
                for (int i = 0; i < siteListArray.length(); i++) {
                    subItem = siteListArray.getJSONObject(i);
                    SiteInfo si = new SiteInfo();

                    si.setSiteId(subItem.getInt("site_id")
                            + "");
                    si.setClassId(subItem.getInt("class_id")
                            + "");
                    si.setClassName(subItem.getString("class_name"));

                    si.setSiteName(subItem
                            .getString("site_name"));
                    // Each entry is appended to its site's list, and the list is created the first
                    // time a site_id appears. The ids are turned into strings so the keys match
                    // the getSiteId values.
                    List<SiteInfo> cs = siteChildrenMap.get(subItem.getInt("site_id")
                            + "");

                    if (cs == null) {
                        cs = new ArrayList<SiteInfo>();
                        siteChildrenMap.put(subItem.getInt("site_id")
                                + "", cs);
                    }

                    cs.add(si);
                    ClassInfo ci = new ClassInfo();
                    ci.setId(subItem.getInt("site_id")
                            + "");
                    ci.setName(subItem.getString("site_name"));
                    // The ClassInfo is added only when contains finds no match, so getting one
                    // header per site depends on how ClassInfo defines equality.
                    if (!sectionList.contains(ci)) {
                        sectionList.add(ci);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from views without a SiteInfo tag are ignored.
        if (v.getTag() == null || !(v.getTag() instanceof SiteInfo))
            return;
        // A RadioGroup only manages RadioButtons that are its direct children, and these sit
        // inside row layouts and in separate groups. This loop therefore unchecks and recolors
        // every other button, keeping a single selection across all sections.
        for (RadioButton button : radioButtons) {
            if (v != button) {
                button.setChecked(false);
                button.setTextColor(Color.parseColor("#333333"));
            } else {
                button.setTextColor(Color.parseColor("#ffffff"));
            }
        }
        // set title text
        selectedSite = (SiteInfo) v.getTag();
        titleText.setText(selectedSite.getClassName());
        // close popup window
        menuPopup.dismiss();
        loadChannelList(selectedSite.getClassId(), selectedSite.getSiteId(),
                this);
    }

    /** Whether the selected site's id is one of the ids in siteIds (the metal_siteid array as text). */
    boolean isMetalSite() {
        // Stripping brackets, quotes and whitespace and then wrapping the text in commas matches
        // whole ids only. For example, [12,"34"] becomes ",12,34,", so site 34 matches and site 3
        // does not.
        return selectedSite != null
                && ("," + siteIds.replaceAll("[\\[\\]\"\\s]", "") + ",").contains("," + selectedSite.getSiteId() + ",");
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The left arrow shows whenever the strip is scrolled away from its start.
        if (l == 0) {
            leftArrow.setVisibility(View.GONE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);

        }
        // The strip's first child spans all the tabs, so its width minus the strip's width is the
        // largest scroll offset. The right arrow hides only at exactly that offset.
        if (l == tabStrip.getChildAt(0).getWidth() - tabStrip.getWidth()) {
            rightArrow.setVisibility(View.GONE);
        } else {
            rightArrow.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 加载栏目列表
     */
    void loadChannelList(String classId, String siteId, Activity activity) {
        // With no network, the error layout is shown with a reload listener and nothing is
        // requested.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            errorContainer.setVisibility(View.VISIBLE);
            showErrorLayout(errorContainer, new News2ReloadClickListener(
                            this), 3
            );

        } else {
            errorContainer.setVisibility(View.GONE);
            String userId = PrefsUtils.getString2(activity, "USER_PRIVATE_DATA",
                    "USER_ID_KEY", "");
            // An empty stored user id opens the login screen instead of sending the request.
            if ("".equalsIgnoreCase(userId)) {
                startActivity(new Intent(this, LoginActivity.class));
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
            } else {

                // The signature covers exactly the params that go into the query string, so the
                // two must change together.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("user_id", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
                params.put("product_type", "9");
                params.put("class_id", classId);
                params.put("access_token", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
                params.put("site_id", siteId);

                InitApp initApp = (InitApp) activity.getApplication();
                String sign = initApp.signParams(params);

                try {
                    // Encoding keeps the signature intact inside the query string.
                    sign = URLEncoder.encode(sign, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                String url = String.format("https://api.example/nm/2/info/columnlist?user_id=%s&product_type=%s&access_token=%s&class_id=%s&site_id=%s&sign=%s",
                        PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "USER_ID_KEY", ""),
                        "9", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""),
                        classId, siteId, sign);
                // The class id is passed to the response listener along with this activity.
                News2ChannelResponseListener listener = new News2ChannelResponseListener(this, classId);
                News2ErrorListener listener2 = new News2ErrorListener(this);
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                        listener, listener2);
                InitApp application = (InitApp) activity.getApplication();
                application.addDefaultRequest(stringRequest);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map and the pager references after the superclass teardown. childPager and
        // tabStrip are null afterwards, so nothing may use them once the activity is destroyed.
        siteChildrenMap.clear();
        childPager.removeAllViews();
        childAdapter = null;
        childPager = null;
        tabStrip = null;
    }


    /////////////////////////////////////////////////////////////////
    // 内部类
    public class ChildPagerAdapter extends FragmentCachingAdapter {

        /**
         * Holds the columns shown as tabs. Each column's name is its tab title, and its position
         * decides which fragment getItem builds.
         */
        public final ArrayList<Column> tabInfos =
                new ArrayList<Column>();
        /**
         * columns refers to the same list object as tabInfos, so a change made through either name
         * shows in both.
         */
        public final ArrayList<Column> columns = tabInfos;

        public ChildPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Only empties the list; the pager reflects the change once it is told the data set
         * changed.
         */
        public void clearColumns() {
            tabInfos.clear();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabInfos.get(position).getName();
        }

        /**
         * 返回 POSITION_NONE，数据变化时重建所有页面
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return tabInfos.size();
        }

        @Override
        public Fragment getItem(int position) {
            NewsListFragment2 newsFragment;
            // For a metal site whose id is longer than one character, the first two positions get
            // PriceNewsListFragment, each with its own code argument, and the rest get plain
            // lists. Otherwise only position 0 gets the true flag. Both branches read
            // selectedSite, so it must be set before pages are created.
            if (isMetalSite()
                    && selectedSite.getSiteId().length() > 1) {
                switch (position) {
                    case 0:
                        newsFragment = PriceNewsListFragment.newInstance(false, tabInfos.get(position), selectedSite, "25");
                        break;
                    case 1:
                        newsFragment = PriceNewsListFragment.newInstance(false, tabInfos.get(position), selectedSite, "24");
                        break;
                    default:
                        newsFragment = NewsListFragment2.newInstance(false, tabInfos.get(position), selectedSite);
                }
            } else {
                switch (position) {
                    case 0:
                        newsFragment = NewsListFragment2.newInstance(true, tabInfos.get(position), selectedSite);
                        break;
                    default:
                        newsFragment = NewsListFragment2.newInstance(false, tabInfos.get(position), selectedSite);
                }
            }
            return newsFragment;
        }
    }

    /**
     * Records, by position, each fragment the state adapter instantiates and drops it when it is
     * destroyed. getFragment therefore returns the live fragment, or null for a position that is
     * not currently instantiated.
     */
    public abstract class FragmentCachingAdapter extends FragmentStatePagerAdapter {

        private SparseArray<Fragment> fragments =
                new SparseArray<Fragment>();

        public FragmentCachingAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment f =
                    (Fragment) super.instantiateItem(container, position);
            fragments.put(position, f);
            return f;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        public void clearPages() {
            // Empties only this record; fragments held by the fragment manager are not touched.
            fragments.clear();
        }

        public Fragment getFragment(int position) {
            return fragments.get(position);
        }
    }
}
