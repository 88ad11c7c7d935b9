/*
 * Shows news columns as pages of a ViewPager under a scrolling tab strip, together with a region
 * filter grid for the current column, a no-permission overlay and header shortcuts.
 * ColumnPagerAdapter builds one list page per column and shares the selectedRegions map, keyed by
 * column id, with expandRegions. The fragment registers with the default EventBus in onCreate and
 * unregisters in onDestroy. Column changes collapse the region grid, and login changes refresh the
 * login view. loadColumns requests the column list once a user id is stored, and otherwise opens
 * the login screen.
 */
package com.ixrelor.nonferrous.news.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStripWithArrow;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.adapter.ExpandableMenuAdapter;
import com.ixrelor.nonferrous.fragment.BaseFragment;
import com.ixrelor.nonferrous.event.ColumnChangeEvent;
import com.ixrelor.nonferrous.event.LoginStateEvent;
import com.ixrelor.nonferrous.model.Column;
import com.ixrelor.nonferrous.model.SiteInfo;
import com.ixrelor.nonferrous.util.DisplayUtil;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsFragment extends BaseFragment implements
		View.OnClickListener, PagerSlidingTabStripWithArrow.OnTabStripScrollListener {

	// keeps a reference to each fragment the pager currently holds
	public abstract class TrackedFragmentPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

		/**
		 * Maps each pager position to the fragment that is live there. A position has an entry
		 * only between instantiateItem and destroyItem.
		 */
		private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

		public TrackedFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			registeredFragments.put(position, fragment);
			return fragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			registeredFragments.remove(position);
			super.destroyItem(container, position, object);
		}

		/**
		 * Returns null for a position whose page has not been created yet or has already been
		 * destroyed.
		 */
		public Fragment getRegisteredFragment(int position) {
			return registeredFragments.get(position);
		}
	}
	
	public class ColumnPagerAdapter extends TrackedFragmentPagerAdapter {
		
		/**
		 * Clears the region choices along with the columns, because the map is keyed by column id
		 * and the next column list may hold different columns.
		 */
		public void clearColumns() {
			selectedRegions.clear();
			columns.clear();
		} 
		
		public final ArrayList<Column> columns = new ArrayList<Column>();
		public ColumnPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return columns.get(position).getTitle();
		}

		@Override
		public int getItemPosition(Object object) {
			//所有的Fragment都进行刷新，每次列表需要刷新。
			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			return columns.size();
		}

		/**
		 * Only the first page gets true as its first argument. Each page is built from its own
		 * column and the shared presenter.
		 */
		@Override
		public Fragment getItem(int position) {
			return NewsListFragment2.newInstance(position == 0,
					columns.get(position),presenter);
		}
		
		/**
		 * Forgets the column's chosen region when its page is destroyed. The size check covers
		 * pages torn down after clearColumns has emptied the list. ViewPager raises the offscreen
		 * limit of 0 set in initViews to 1, so moving two pages away from a column resets that
		 * column's filter.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		
			super.destroyItem(container, position, object);
			if(columns.size() > position) {
			   selectedRegions.remove(columns.get(position).getSccId());
			}
		}
	}

	// the fragment initialization parameters
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	PagerSlidingTabStripWithArrow tabs;
	ColumnPagerAdapter columnAdapter;
	
	ViewPager newsPager;

	private String firstArg;
	private String secondArg;
	NewsFragmentListener listener;
	View rootView;
	int currentPosition;


	public SiteInfo presenter;
	
	ImageView leftArrow;
	ImageView rightArrow;
	

	public static NewsFragment newInstance(String param1, String param2) {
		NewsFragment fragment = new NewsFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			firstArg = getArguments().getString(ARG_PARAM1);
			secondArg = getArguments().getString(ARG_PARAM2);
		}
		de.greenrobot.event.EventBus.getDefault().register(this);
	}

	private boolean userVisible;
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		this.userVisible = isVisibleToUser;
		super.setUserVisibleHint(isVisibleToUser);
	}

	public void onEvent(ColumnChangeEvent event) {
		this.collapseRegions();
	}
	
	/**
	 * A new LoginStatusListener is built for each event. The logged-in state comes from whether a
	 * user id is stored, not from the event's contents.
	 */
	public void onEvent(LoginStateEvent event) {
		String userID = PrefsUtils.getString2(getActivity(),
				"USER_PRIVATE_DATA",
				"USER_ID_KEY", "");
		LoginStatusListener listener = new LoginStatusListener(this,getActivity(),tabContainer);
		listener.updateLoginView(!("".equalsIgnoreCase(userID)));
	}
	
	/**
	 * Shows the no-permission overlay for a logged-in user whose stored permission data has no
	 * usable info_mobile entries, and hides it in every other case.
	 */
	public void updatePermissionView() {
		try {
			String userID = PrefsUtils.getString2(getActivity(),
					"USER_PRIVATE_DATA",
					"USER_ID_KEY", "");
			String infoType = PrefsUtils.getString2(getActivity(),
					"USER_PRIVATE_DATA",
					"USER_PERMISSION_KEY3", "");
			// A stored string that is not valid JSON leaves json null. The next lookup then throws
			// and is caught as well, so infos stays null in both failure cases.
			JSONObject json=null;
			try{
				json= new JSONObject(infoType);
			}catch(Exception e){			
			}
			JSONArray infos = null;
			try{
				 infos = json.getJSONArray("info_mobile");
			}catch(Exception e){				
			}

	// Example: a stored user id with permission data {"info_mobile":[]} gives an empty array, so
	// the overlay is shown and made clickable, which stops touches from reaching the views beneath
	// it. With no stored user id, the overlay is hidden.
	if("".equalsIgnoreCase(userID)==false
					&& (infoType == null 
                      || infoType.equalsIgnoreCase("")
                      || infos==null 
                      || infos.length()==0)) {				
				rootView.findViewById(R.id.noNewsPermissionLayout).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.noNewsPermissionLayout).setClickable(true);
				rootView.findViewById(R.id.telephoneTV).setOnClickListener(new TelephoneClickListener(this));
				
				// The telephone text is replaced only when a non-empty contact number is stored;
				// otherwise the layout's own text stays.
				if(!TextUtils.isEmpty(PrefsUtils.getString2(getActivity(),
						"USER_PRIVATE_DATA",
						"PREF_CONTACT_TEL_KEY", ""))) {
					((TextView)rootView.findViewById(R.id.telephoneTV)).setText(PrefsUtils.getString2(getActivity(),
							"USER_PRIVATE_DATA",
							"PREF_CONTACT_TEL_KEY", ""));
				}
				
			}else  if("".equalsIgnoreCase(userID)==true){
				 rootView.findViewById(R.id.noNewsPermissionLayout).setVisibility(View.GONE);
			}else {
				 rootView.findViewById(R.id.noNewsPermissionLayout).setVisibility(View.GONE);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_news, container, false);
		
		// rootView must be assigned before initViews runs, because updatePermissionView inside it
		// reads the field rather than the parameter.
		initViews(rootView);
		initData();
		return rootView;
	}

	 private LinearLayout titleLayout;
	 private TextView titleText;

	 private FrameLayout tabContainer;
	 public boolean regionsExpanded;
	
	 private GridLayout regionsGrid;
	private void initViews(View rootView) {
		tabContainer = (FrameLayout) rootView.findViewById(R.id.colomnTabLayout);
		titleLayout = (LinearLayout) rootView.findViewById(R.id.titleL);
		titleText = (TextView) rootView.findViewById(R.id.productNameTextView);
		leftArrow= (ImageView) rootView.findViewById(R.id.leftArrowImage);
		rightArrow= (ImageView) rootView.findViewById(R.id.rightArrowImage);
		newsPager = (ViewPager) rootView.findViewById(R.id.childNewsPager);
		rootView.findViewById(R.id.calendarI).setOnClickListener(this);

		columnAdapter = new ColumnPagerAdapter(getChildFragmentManager());
		newsPager.setAdapter(columnAdapter);
		// ViewPager treats a limit below 1 as 1, so it keeps one page on each side of the current
		// one.
		newsPager.setOffscreenPageLimit(0);
		tabs = (PagerSlidingTabStripWithArrow) rootView
				.findViewById(R.id.tabs);
		tabs.setTabTextColorStateList(getResources().getColorStateList(R.color.news_tab_text_selector));
		tabs.setTextSize((int) DisplayUtil.spToPx(18, getActivity()));
		tabs.setScrollListener(this);
		tabs.setTabBackground(R.drawable.bg_news_tab_selector);
		rootView.findViewById(R.id.menuImage).setOnClickListener(new LoginGateClickListener(this));
		rootView.findViewById(R.id.searchNewsImageView).setOnClickListener(new SearchClickListener(this));
		rootView.findViewById(R.id.videoImageView).setOnClickListener(new PodcastClickListener(this,rootView));
		tabs.setOnPageChangeListener(new PageChangeListener(this));
		tabs.setDelegateClickListener(new TabSelectListener(this));
		regionsGrid = (GridLayout) rootView.findViewById(R.id.regionsGridLayout);
		updatePermissionView();
		updateCalendarDot(rootView);
		updateVideoDot(rootView);
	}
	
	/**
	 * The red dot stays visible until the stored calendar flag is true. With no stored flag, the
	 * default of false keeps the dot shown.
	 */
	private void  updateCalendarDot(View rootView) {
		boolean isCalendarViewed =  PrefsUtils.getBoolean2(getActivity(),
				"USER_PRIVATE_DATA",
				"NEWS_CALENDER_STATUS_KEY", false);
		rootView.findViewById(R.id.calendarRedPoint).setVisibility(isCalendarViewed ? View.GONE : View.VISIBLE);
	}
	
	void  updateVideoDot(View rootView) {
		boolean isVideoViewed =  PrefsUtils.getBoolean2(getActivity(),
				"USER_PRIVATE_DATA",
				"NEWS_VIDEO_STATUS_KEY", false);
		rootView.findViewById(R.id.videoRedPoint).setVisibility(isVideoViewed ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * Marks the grid as closed, puts the down arrow back on the current tab when that column has
	 * regions, and then empties the grid. The size check keeps get from failing when the pager's
	 * current item is past the end of the column list, such as after clearColumns.
	 */
	final void collapseRegions() {
	
		regionsExpanded = false;
		if(columnAdapter.columns.size()>newsPager.getCurrentItem() && columnAdapter.columns.get(newsPager.getCurrentItem()).getRegions()!=null
				&& columnAdapter.columns.get(newsPager.getCurrentItem()).getRegions().size() > 0) {
			Drawable down = getResources().getDrawable(R.drawable.ic_nav_under);
			down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
			tabs.setTabRightDrawable(newsPager.getCurrentItem(),down);
		}
		regionsGrid.removeAllViews();
		
	}
	/**
	 * Holds the chosen region label for each column, keyed by getSccId(). expandRegions reads it,
	 * and destroyItem and clearColumns remove entries from it.
	 */
	Map<String, String> selectedRegions = new HashMap<String, String>();
	/**
	 * Rebuilds the grid with one label per region of the current column. It leaves the grid empty
	 * when the column is out of range or has no regions, but regionsExpanded is set to true even
	 * then.
	 */
	final void expandRegions() {
		regionsExpanded = true;
		regionsGrid.removeAllViews();
		if(columnAdapter.columns.size()<=newsPager.getCurrentItem()) 
			return;
		
		if( columnAdapter.columns.get(newsPager.getCurrentItem()).getRegions()==null
				|| columnAdapter.columns.get(newsPager.getCurrentItem()).getRegions().size() == 0) {
			return;
		}
		
		List<String> regions  = columnAdapter.columns.get(newsPager.getCurrentItem()).getRegions();
		for(int i=0;i<regions.size();i++) {
			 TextView  regionView = new TextView(getActivity());
			 regionView.setText(regions.get(i));
			 // A column with no stored choice falls back to the fixed default label, so that label
			 // is highlighted when it is one of the regions. Example: regions [X, Y] with Y stored
			 // for this column give Y white and X grey.
			 String col = selectedRegions.get(columnAdapter.columns.get(newsPager.getCurrentItem()).getSccId());
			 if(col==null)
				 col = "全部";

			 if(regions.get(i).equals(col)) {
				 regionView.setTextColor(Color.parseColor("#ffffff"));
			 }else {
				 regionView.setTextColor(Color.parseColor("#B2AFAF"));
			 }
			 regionView.setTextSize(17);
			 regionView.setPadding((int) DisplayUtil.dpToPx(16, getActivity()) ,(int) DisplayUtil.dpToPx(12, getActivity()), (int) DisplayUtil.dpToPx(32, getActivity()),(int) DisplayUtil.dpToPx(12, getActivity()) );
			 regionView.setGravity(Gravity.LEFT);
			 GridLayout.LayoutParams lp = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			 // Integer.MIN_VALUE is the value of GridLayout.UNDEFINED, so the column is placed
			 // automatically. The weight of 1 spreads spare width evenly between the columns.
			 lp.columnSpec = GridLayout.spec(Integer.MIN_VALUE, 1f);
			 regionView.setOnClickListener(new FilterOptionClickListener(this,regionView));
			 regionsGrid.addView(regionView, lp);
		}

	}

	private void initData() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void deliverUri(Uri uri) {
		if (listener != null) {
			listener.onUriSelected(uri);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onDestroy() {
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * The left arrow hides only when l is 0. The right arrow hides only when l equals the first
	 * child's width minus the strip's width. Example: a 1200 px child in a 720 px strip hides the
	 * right arrow at exactly l = 480.
	 */
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		if(l == 0 ) {
			leftArrow.setVisibility(View.GONE);
		}else {
			leftArrow.setVisibility(View.VISIBLE);
	    }
		
		if(l == tabs.getChildAt(0).getWidth() - tabs.getWidth() ) {
			rightArrow.setVisibility(View.GONE);
		}else {
			rightArrow.setVisibility(View.VISIBLE);
	    }
		
	}
	

	
	public interface NewsFragmentListener {
		void onUriSelected(Uri uri);

		void onRegionsCollapsed();
		
		ExpandableMenuAdapter getProductAdapter();

		void toggleMenu();

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.calendarI:
			break;
	     case R.id.titleL:
	    	break;
		}
	
	}


	public void setTitle(String productName) {
		titleText.setText(productName);
	}
	
	/**
	 * Resets currentPosition to the first column. The login check reads the stored user id, not
	 * the userId argument. With no stored id, it opens the login screen with a slide-in animation
	 * and stops. Otherwise it queues a NewsListRequest that carries the URL template, a success
	 * callback and an error callback.
	 */
	public void loadColumns(String userId,String permission,final Activity context) {
		currentPosition=0;
		
		if("".equalsIgnoreCase(PrefsUtils.getString2(context,
				"USER_PRIVATE_DATA",
				"USER_ID_KEY", ""))) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
			context.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
			return;
		}

		NewsListRequest request = new NewsListRequest(this,1,
				"https://api.pricefeed.example/nm/2/info/columnlist?user_id=%s&product_type=%s&access_token=%s&class_id=%s&site_id=%s&sign=%s",
				new CategoryListCallback(this,getActivity(),tabContainer,4,userId),
				new ReloadOnErrorCallback(this, getActivity(),tabContainer),context, userId,permission);
		((InitApp) context.getApplication()).addDefaultRequest(request); 
	}


}
