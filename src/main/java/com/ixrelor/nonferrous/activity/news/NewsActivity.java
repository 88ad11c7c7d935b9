/*
 * Shows one product's news columns as swipeable tabs with a region filter grid. onCreate reads the
 * product from the intent, builds the pager and tab strip, and loadColumnList queues a signed
 * column-list request whose handlers receive the result. selectedRegions holds each column's
 * chosen region, and regionsShown records whether showRegions or clearRegions ran last; a
 * ColumnChangeEvent from the event bus clears the grid. Tab-strip scrolling toggles the edge
 * arrows.
 */
package com.ixrelor.nonferrous.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayout;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStripWithArrow;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.adapter.ExpandableMenuAdapter;
import com.ixrelor.nonferrous.event.ColumnChangeEvent;
import com.ixrelor.nonferrous.model.Column;
import com.ixrelor.nonferrous.model.SiteInfo;
import com.ixrelor.nonferrous.news.list.PriceNewsFragment;
import com.ixrelor.nonferrous.util.DisplayUtil;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsActivity extends BaseActivity implements
		PagerSlidingTabStripWithArrow.OnTabStripScrollListener {
	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected String getPageTitle() {
		return "资讯";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		// getExtras() must be non-null here; a missing currentProduct leaves the screen without
		// views and unregistered.
		product = (SiteInfo) getIntent().getExtras().getSerializable(
				"currentProduct");
		if (product != null) {
			initViews();
			// Registering only when a product exists pairs with the same check in onDestroy, so
			// unregister never runs for an unregistered subscriber.
			de.greenrobot.event.EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		if (product != null) {
			de.greenrobot.event.EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	// 频道切换
	public void onEvent(ColumnChangeEvent e) {
		// 切换资讯分类后 关闭导航页
		clearRegions();
	}

	private TextView productNameView;
	PagerSlidingTabStripWithArrow tabStrip;
	ImageView leftArrow, rightArrow;
	ViewPager newsPager;
	private FrameLayout columnTabLayout;

	private GridLayout regionGridLayout;

	NewsPagerAdapter pagerAdapter;
	SiteInfo product;
	/**
	 * True after showRegions, false after clearRegions.
	 */
	public boolean regionsShown;
	// Maps column id to the selected region name
	Map<String, String> selectedRegions = new HashMap<String, String>();

	private void initViews() {
		columnTabLayout = (FrameLayout) findViewById(R.id.colomnTabLayout);
		productNameView = (TextView) findViewById(R.id.productNameTextView);
		leftArrow = (ImageView) findViewById(R.id.leftArrowImage);
		rightArrow = (ImageView) findViewById(R.id.rightArrowImage);
		newsPager = (ViewPager) findViewById(R.id.childNewsPager);
		pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager());
		newsPager.setAdapter(pagerAdapter);
		// ViewPager treats limits below 1 as 1, so the neighbours of the current page are still
		// kept.
		newsPager.setOffscreenPageLimit(0);
		tabStrip = (PagerSlidingTabStripWithArrow) findViewById(R.id.tabs);
		tabStrip.setTabTextColorStateList(getResources().getColorStateList(
				R.color.news_tab_text_selector));
		tabStrip.setTextSize((int) DisplayUtil.spToPx(18, this));
		tabStrip.setScrollListener(this);
		tabStrip.setTabBackground(R.drawable.bg_news_tab_selector);

		findViewById(R.id.backImage).setOnClickListener(
				new NewsBackClickListener(this));
		tabStrip.setOnPageChangeListener(new NewsPageChangeListener(this));

		tabStrip.setDelegateClickListener(new NewsTabClickListener(this));

		regionGridLayout = (GridLayout) findViewById(R.id.regionsGridLayout);
		findViewById(R.id.videoImageView).setOnClickListener(
				new NewsVideoClickListener(this));
		updateVideoRedPoint();
		setProductName(product.getName());
		// The column list arrives asynchronously; until then columns is empty and the pager has no
		// pages.
		loadColumnList(product.getClassId(), product.getSiteId(), this);
	}

	final void updateVideoRedPoint() {
		// The dot shows until NEWS_ACT_VIDEO_STATUS_KEY is true; a missing key counts as unseen.
		boolean hasSeen = PrefsUtils.getBoolean2(this, "USER_PRIVATE_DATA",
				"NEWS_ACT_VIDEO_STATUS_KEY", false);
		findViewById(R.id.videoRedPoint).setVisibility(
				hasSeen ? View.GONE : View.VISIBLE);
	}

	// Restores the down arrow on the current tab and clears the region grid
	final void clearRegions() {
		// Lowered first so the flag resets even when the current column has no regions.
		regionsShown = false;
		// The size check guards against an empty column list, where index 0 would fail; columns
		// without regions keep their tab icon untouched.
		if (pagerAdapter.columns.size() > newsPager.getCurrentItem()
				&& pagerAdapter.columns.get(newsPager.getCurrentItem()).getRegions() != null
				&& pagerAdapter.columns.get(newsPager.getCurrentItem()).getRegions()
						.size() > 0) {
			Drawable drawable = getResources().getDrawable(
					R.drawable.ic_nav_under);// 向下 图标
			// A drawable needs bounds before the tab can draw it, taken here from its minimum
			// size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tabStrip.setTabRightDrawable(newsPager.getCurrentItem(), drawable);
		}
		regionGridLayout.removeAllViews();
	}

	final void showRegions() {
		regionsShown = true;
		// Cleared first so repeated calls do not stack duplicate entries.
		regionGridLayout.removeAllViews();
		if (pagerAdapter.columns.size() > newsPager.getCurrentItem()
				&& pagerAdapter.columns.get(newsPager.getCurrentItem()).getRegions() != null
				&& pagerAdapter.columns.get(newsPager.getCurrentItem()).getRegions()
						.size() > 0) {
			List<String> regionNames = pagerAdapter.columns.get(
					newsPager.getCurrentItem()).getRegions();
			for (int i = 0; i < regionNames.size(); i++) {
				TextView textView = new TextView(this);
				textView.setText(regionNames.get(i));
				// A column with no entry in selectedRegions is treated as "全部", so that region is
				// highlighted by default.
				String selectedRegion = selectedRegions.get(pagerAdapter.columns.get(
						newsPager.getCurrentItem()).getId());
				if(selectedRegion == null){
					selectedRegion = "全部";
				}
				// Only the name equal to the selection is white; all others are grey.
				if (regionNames.get(i).equals(selectedRegion)) {
					textView.setTextColor(Color.parseColor("#ffffff"));
				} else {
					textView.setTextColor(Color.parseColor("#B2AFAF"));
				}
				textView.setTextSize(17);
				textView.setPadding((int) DisplayUtil.dpToPx(16, this),
						(int) DisplayUtil.dpToPx(12, this),
						(int) DisplayUtil.dpToPx(32, this),
						(int) DisplayUtil.dpToPx(12, this));
				textView.setGravity(Gravity.LEFT);
				GridLayout.LayoutParams spec = new GridLayout.LayoutParams(
						new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
				// Integer.MIN_VALUE is GridLayout.UNDEFINED, so cells are placed automatically,
				// and weight 1 shares spare width evenly among columns.
				spec.columnSpec = GridLayout.spec(Integer.MIN_VALUE, 1.0F);
				textView.setOnClickListener(new NewsFilterClickListener(this,
						textView));
				regionGridLayout.addView(textView, spec);
			}
		}
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// l is the strip's horizontal scroll offset; at 0 there is nothing hidden to the left.
		if (l == 0) {
			leftArrow.setVisibility(View.GONE);
		} else {
			leftArrow.setVisibility(View.VISIBLE);
		}
		// The right arrow hides only at the exact maximum offset, content width minus strip width,
		// e.g. 1200 − 720 = 480 px.
		if (l == tabStrip.getChildAt(0).getWidth() - tabStrip.getWidth()) {
			rightArrow.setVisibility(View.GONE);
		} else {
			rightArrow.setVisibility(View.VISIBLE);
		}
	}

	public void setProductName(String name) {
		productNameView.setText(name);
	}

	public interface NewsFragmentListener {
		void onSelectionUri(Uri uri);

		void onFragmentRefresh();

		ExpandableMenuAdapter getColumns();
	}

	/**
	 * Pager adapter over columns; each page is a PriceNewsFragment built from its Column and the
	 * product, with position == 0 passed as the first argument.
	 */
	public class NewsPagerAdapter extends CachedFragmentPagerAdapter {
		public final ArrayList<Column> columns = new ArrayList<Column>();

		public NewsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public void clearColumns() {
			// Region selections are keyed by column id, so they are dropped together with the
			// columns.
			selectedRegions.clear();
			columns.clear();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return columns.get(position).getName();
		}

		@Override
		public Fragment getItem(int position) {
			return PriceNewsFragment.newInstanceWithDetail(position == 0
					, columns.get(position), product,
					null, null, true);
		}

		@Override
		public int getCount() {
			return columns.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged rebuild every page, so a new column list
			// replaces stale fragments.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// super also removes the page from the fragment cache.
			super.destroyItem(container, position, object);
			// Guarded because columns may already be shorter when an old page is destroyed after a
			// refresh.
			if (columns.size() > position) {
				selectedRegions.remove(columns.get(position).getId());
			}
		}
	}

	public void loadColumnList(String classId, String siteId,
			final Activity activity) {
		selectedNewsId = 0;
		String uid = PrefsUtils.getString2(activity, "USER_PRIVATE_DATA",
				"USER_ID_KEY", "");
		// An empty stored user id means no login; LoginActivity opens instead and no request is
		// sent.
		if ("".equalsIgnoreCase(uid)) {
			Intent intent = new Intent(this, com.ixrelor.nonferrous.activity.login.LoginActivity.class);
			startActivity(intent);
			activity.overridePendingTransition(R.anim.in_from_right,
					R.anim.stay_screen);
		} else {

			// Method 1 is Volley's POST; NewsChannelLoadTask and NewsErrorAwareTask receive the
			// outcome, both with columnTabLayout, and the request is queued through the
			// application.
			NewsSignedRequest signedRequest = new NewsSignedRequest(this,
					1,
					"https://api.example/nm/2/info/columnlist",
					new NewsChannelLoadTask(this, this, columnTabLayout,
							4, classId),
					new NewsErrorAwareTask(this, this, columnTabLayout),
					activity, classId, siteId);
			((InitApp)activity.getApplication()).addDefaultRequest(signedRequest);
		}

	}

	int selectedNewsId;

	// Pager adapter that keeps the created fragments by position
	public abstract class CachedFragmentPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Position-to-fragment map of live pages, kept in step by instantiateItem and destroyItem,
		 * so an absent position has no live fragment.
		 */
		private SparseArray<Fragment> fragmentCache;

		public CachedFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
			fragmentCache = new SparseArray<Fragment>();
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = (Fragment) super.instantiateItem(container,
					position);
			// super may return a fragment restored from saved state, and that one is cached too.
			fragmentCache.put(position, fragment);
			return fragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			fragmentCache.remove(position);
			super.destroyItem(container, position, object);
		}

		public void clearPages() {
			// Only empties the cache; it does not remove fragments from the pager.
			fragmentCache.clear();
		}

		public Fragment getCachedFragment(int position) {
			// Returns null for any position not instantiated or already destroyed.
			return fragmentCache.get(position);
		}
	}
}
