/*
 * Shows a paged, filterable list of metal prices under a header of up to three price cards.
 * onCreateView picks a layout, wires the list and filter bars, and fetches the header cards,
 * falling back to a cached response when offline. Tapping a filter bar stores its layout id in
 * currentFilter and opens a selection dialog. The dialog's callback updates fields here and calls
 * loadPage, which hands that id to the request callback. applyFilterData uses the same ids to
 * decide which dependent option lists to rebuild. Refresh, load-more, retry and filter handlers
 * are separate classes that read and reset this fragment's package-visible fields.
 */
package com.ixrelor.nonferrous.news.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.activity.news.News2Activity;
import com.ixrelor.nonferrous.adapter.PriceListAdapter;
import com.ixrelor.nonferrous.event.LoginStateEvent;
import com.ixrelor.nonferrous.model.Column;
import com.ixrelor.nonferrous.model.FilterItem;
import com.ixrelor.nonferrous.model.PriceItem;
import com.ixrelor.nonferrous.model.SiteInfo;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PinyinHelper;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.util.SortKeyComparator;
import com.ixrelor.nonferrous.view.DateRangePickerDialog;
import com.ixrelor.nonferrous.view.ListSelectDialog;
import com.ixrelor.nonferrous.view.MarketFilterDialog;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceNewsListFragment extends NewsListFragment2 implements
		View.OnClickListener {

	/**
	 * Backing list handed to PriceListAdapter; the refresh handler checks whether it is empty, and
	 * onDestroy clears it.
	 */
	List<PriceItem> items;
	PriceListAdapter adapter;

	/**
	 * Once rebuilt, the product, area, standards and brand lists start with a 全部 entry with id -1;
	 * the market list gets that entry only when the response carries a Market array.
	 */
	private List<FilterItem> productList = new ArrayList<FilterItem>();
	private List<FilterItem> areaList = new ArrayList<FilterItem>();
	private List<FilterItem> marketList = new ArrayList<FilterItem>();
	private List<FilterItem> standardsList = new ArrayList<FilterItem>();
	private List<FilterItem> brandList = new ArrayList<FilterItem>();

	private String keyword = "";
	/**
	 * Page counter; the brand and standards callbacks and pull-to-refresh set it back to 0 before
	 * reloading.
	 */
	int pageIndex = 0;
	/**
	 * Starts at -1; the brand and standards callbacks overwrite it with 4 and 5 respectively.
	 */
	String filterType = "-1";
	/**
	 * Both times are read in seconds from the filter response and passed to DateRangePickerDialog;
	 * they stay 0 until a response has been applied.
	 */
	private long currentTime;// 现在时间
	private long beforeYearTime;// 一年前的时间
	/**
	 * Holds whichever list dialog onClick opened last; the brand and standards callbacks dismiss
	 * it and set it back to null.
	 */
	ListSelectDialog filterDialog;
	MarketFilterDialog marketDialog;
	/**
	 * The brand and standards callbacks tag their label with an empty string for 全部, or with the
	 * selected String[] otherwise.
	 */
	TextView productText, areaText, dateText, marketText, standardsText,
			brandText;
	/**
	 * Whole inflated layout holding the filter bars, price cards and error container; rootView is
	 * the list container inside it.
	 */
	LinearLayout rootView2;
	/**
	 * Layout id of the last tapped filter bar, or 1000 before any tap. It changes on every tap
	 * even if the dialog is cancelled, and refresh, retry and the filter callbacks pass it to
	 * loadPage.
	 */
	int currentFilter;
	private static final String TAG = "PriceNewsListFragment";
	PriceItem selectedItem;
	String priceType;

	/**
	 * The site id is stored under both SITE_ID and siteId; onCreateView reads siteId, classId and
	 * priceType from these arguments.
	 */
	public static PriceNewsListFragment newInstance(boolean isAllChannel,
			Column c, SiteInfo siteInfo, String priceType) {
		PriceNewsListFragment result = new PriceNewsListFragment();
		Bundle args = new Bundle();
		args.putString("COLUMN_ID", c.getId());
		args.putString("SITE_ID", siteInfo.getSiteId());
		args.putBoolean("IS_ALL_CHANNEL", isAllChannel);
		args.putBoolean("FORBIDDEN_DETAIL", false);
		args.putString("priceType", priceType);
		args.putString("classId", siteInfo.getClassId());
		args.putString("siteId", siteInfo.getSiteId());
		result.setArguments(args);
		return result;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = getArguments();
		priceType = args.getString("priceType");
		// Price type 24 uses another layout; both layouts must contain framelayoutContainer plus
		// the filter, card and error views looked up later.
		if (!TextUtils.isEmpty(priceType) && "24".equals(priceType)) {
			rootView2 = (LinearLayout) inflater.inflate(
					R.layout.fragment_outprice_news_list, null);
		} else {
			rootView2 = (LinearLayout) inflater.inflate(
					R.layout.fragment_price_news_list, null);
		}
		// rootView2 must be assigned before initViews, which finds the filter labels through it.
		rootView = (FrameLayout) rootView2
				.findViewById(R.id.framelayoutContainer);
		initViews(rootView);
		setupListeners();
		loadData(getActivity(), args.getString("siteId"),
				args.getString("classId"));
		return rootView2;
	}

	@Override
	protected void initViews(View view) {
		// 1000 表示首次加载，重置全部筛选项
		currentFilter = 1000;
		items = new ArrayList<PriceItem>();
		adapter = new PriceListAdapter(getActivity(), items);

		listView = (ListView) view.findViewById(R.id.newsListView);
		refreshLayout = (PtrClassicFrameLayout) view
				.findViewById(R.id.pullRefreshContainer);
		refreshLayout.setLoadingMinTime(-1);
		refreshLayout.setLastUpdateTimeKey(new SimpleDateFormat(
				"yyyy-MM-dd HH:mm").format(new Date()));
		refreshLayout.setPtrHandler(new PriceNewsRefreshHandler(this));
		refreshLayout.setEnabledNextPtrAtOnce(true);

		loadMoreContainer = (LoadMoreListViewContainer) view
				.findViewById(R.id.loadMoreListViewContainer);
		((News2Activity) getActivity())
				.integralUseDefaultHeader(loadMoreContainer);
		loadMoreContainer.setLoadMoreHandler(new PageLoadListener(this));
		loadMoreContainer.setAutoLoadMore(true);
		listView.setAdapter(adapter);

		productText = (TextView) rootView2.findViewById(R.id.productTv);
		areaText = (TextView) rootView2.findViewById(R.id.areaTv);
		dateText = (TextView) rootView2.findViewById(R.id.dateTv);
		marketText = (TextView) rootView2.findViewById(R.id.marketTv);
		standardsText = (TextView) rootView2.findViewById(R.id.standardsTv);
		brandText = (TextView) rootView2.findViewById(R.id.brandTv);
	}

	@Override
	protected void setupListeners() {
		listView.setOnItemClickListener(new PriceItemClickListener(this));
		rootView2.findViewById(R.id.productLayout).setOnClickListener(this);
		rootView2.findViewById(R.id.areaLayout).setOnClickListener(this);
		rootView2.findViewById(R.id.dateLayout).setOnClickListener(this);
		rootView2.findViewById(R.id.marketLayout).setOnClickListener(this);
		rootView2.findViewById(R.id.standardsLayout)
				.setOnClickListener(this);
		rootView2.findViewById(R.id.brandLayout).setOnClickListener(this);
	}

	/**
	 * 加载首页数据
	 */
	private void loadData(Activity activity, String siteid, String classid) {
		// Offline, the header is rebuilt from the response cached under INDEX_DATA_KEY and any
		// parse failure is dropped; online, a signed request fetches it.
		if (!NetworkUtils.isNetworkAvailable((Context) activity)) {
			if (activity != null) {
				try {
					showPriceCards(
							PrefsUtils.getString2(activity, "USER_PRIVATE_DATA",
									"INDEX_DATA_KEY", ""), activity);
				} catch (Exception e) {
					// 缓存数据解析失败时忽略
				}
			}
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("product_type", "9");
			params.put("cmd", "3");
			params.put("site_id", siteid);
			params.put("class_id", classid);
			// The signature is computed over these four parameters, and the URL below repeats the
			// same values.
			String sign = ((InitApp) activity.getApplication())
					.signParams(params);
			try {
				// Encoded because it goes into a query string; UTF-8 is a required charset in
				// Java, so the catch only keeps the raw value as a fallback.
				sign = URLEncoder.encode(sign, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String url = String.format(
					"http://mapi.metals-info.example/nm/2/info/appraisal?product_type=%s&cmd=%s&sign=%s",
					"9", "3", sign)
					+ "&site_id="
					+ siteid
					+ "&class_id=" + classid;

			// Method 0 is Volley's GET; both listeners receive this fragment and the activity.
			com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(
					0, url, new IndexResponseListener(
							this, activity), new IndexCacheErrorListener(this,
							activity));
			((InitApp) activity.getApplication())
					.addDefaultRequest(stringRequest);
		}
	}

	/**
	 * Fills up to three price cards from the info array: entry 0 goes to the views ending in 1,
	 * entry 1 to those ending in 2, and entry 2 to those ending in 3. A missing entry leaves its
	 * card unchanged. Unparsable text throws JSONException, and a non-numeric change value raises
	 * NumberFormatException from parseFloat.
	 */
	void showPriceCards(String response, Activity activity)
			throws JSONException {
		TextView tv;
		LayoutInflater mInflater = activity.getLayoutInflater();
		JSONObject json = new JSONObject(response);
		JSONArray array = json.optJSONArray("info");
		JSONObject obj = array.optJSONObject(0);
		if (obj != null) {
			tv = (TextView) rootView2.findViewById(R.id.changeTv1);
			tv.setText(obj.optString("change"));
			tv = (TextView) rootView2.findViewById(R.id.priceTv1);
			tv.setText(obj.optString("price"));
			tv = (TextView) rootView2.findViewById(R.id.nameTv1);
			tv.setText(obj.optString("name"));
			tv = (TextView) rootView2.findViewById(R.id.perTv1);
			tv.setText(obj.optString("per"));
			// Change and percent are colored by the sign of change: positive and negative get
			// their own colors and zero is gray, while an empty value or -- keeps the current
			// color. For example, 1.5 counts as positive, -0.8 as negative and 0.00 as gray.
			String num = obj.optString("change");
			if (!TextUtils.isEmpty(num) && !"--".equals(num)) {
				if (Float.parseFloat(num) > 0) {
					tv = (TextView) rootView2.findViewById(R.id.changeTv1);
					tv.setTextColor(Color.parseColor("#a93124"));
					tv = (TextView) rootView2.findViewById(R.id.perTv1);
					tv.setTextColor(Color.parseColor("#a93124"));
				} else if (Float.parseFloat(num) < 0) {
					tv = (TextView) rootView2.findViewById(R.id.changeTv1);
					tv.setTextColor(Color.parseColor("#54822b"));
					tv = (TextView) rootView2.findViewById(R.id.perTv1);
					tv.setTextColor(Color.parseColor("#54822b"));
				} else {
					tv = (TextView) rootView2.findViewById(R.id.changeTv1);
					tv.setTextColor(Color.parseColor("#808080"));
					tv = (TextView) rootView2.findViewById(R.id.perTv1);
					tv.setTextColor(Color.parseColor("#808080"));
				}
			}
		}

		// Same mapping for the second card.
		obj = array.optJSONObject(1);
		if (obj != null) {
			tv = (TextView) rootView2.findViewById(R.id.changeTv2);
			tv.setText(obj.optString("change"));
			tv = (TextView) rootView2.findViewById(R.id.priceTv2);
			tv.setText(obj.optString("price"));
			tv = (TextView) rootView2.findViewById(R.id.nameTv2);
			tv.setText(obj.optString("name"));
			tv = (TextView) rootView2.findViewById(R.id.perTv2);
			tv.setText(obj.optString("per"));
			String num = obj.optString("change");
			if (!TextUtils.isEmpty(num) && !"--".equals(num)) {
				if (Float.parseFloat(num) > 0) {
					tv = (TextView) rootView2.findViewById(R.id.changeTv2);
					tv.setTextColor(Color.parseColor("#a93124"));
					tv = (TextView) rootView2.findViewById(R.id.perTv2);
					tv.setTextColor(Color.parseColor("#a93124"));
				} else if (Float.parseFloat(num) < 0) {
					tv = (TextView) rootView2.findViewById(R.id.changeTv2);
					tv.setTextColor(Color.parseColor("#54822b"));
					tv = (TextView) rootView2.findViewById(R.id.perTv2);
					tv.setTextColor(Color.parseColor("#54822b"));
				} else {
					tv = (TextView) rootView2.findViewById(R.id.changeTv2);
					tv.setTextColor(Color.parseColor("#808080"));
					tv = (TextView) rootView2.findViewById(R.id.perTv2);
					tv.setTextColor(Color.parseColor("#808080"));
				}
			}
		}

		// Same mapping for the third card.
		obj = array.optJSONObject(2);
		if (obj != null) {
			tv = (TextView) rootView2.findViewById(R.id.changeTv3);
			tv.setText(obj.optString("change"));
			tv = (TextView) rootView2.findViewById(R.id.priceTv3);
			tv.setText(obj.optString("price"));
			tv = (TextView) rootView2.findViewById(R.id.nameTv3);
			tv.setText(obj.optString("name"));
			tv = (TextView) rootView2.findViewById(R.id.perTv3);
			tv.setText(obj.optString("per"));
			String num = obj.optString("change");
			if (!TextUtils.isEmpty(num) && !"--".equals(num)) {
				if (Float.parseFloat(num) > 0) {
					tv = (TextView) rootView2.findViewById(R.id.changeTv3);
					tv.setTextColor(Color.parseColor("#a93124"));
					tv = (TextView) rootView2.findViewById(R.id.perTv3);
					tv.setTextColor(Color.parseColor("#a93124"));
				} else if (Float.parseFloat(num) < 0) {
					tv = (TextView) rootView2.findViewById(R.id.changeTv3);
					tv.setTextColor(Color.parseColor("#54822b"));
					tv = (TextView) rootView2.findViewById(R.id.perTv3);
					tv.setTextColor(Color.parseColor("#54822b"));
				} else {
					tv = (TextView) rootView2.findViewById(R.id.changeTv3);
					tv.setTextColor(Color.parseColor("#808080"));
					tv = (TextView) rootView2.findViewById(R.id.perTv3);
					tv.setTextColor(Color.parseColor("#808080"));
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (getActivity() != null) {
			// Recorded before the switch, so the dialog callbacks and later reloads pass this
			// bar's id as the flag.
			currentFilter = v.getId();
			try {
				switch (currentFilter) {
				case R.id.productLayout:
					filterDialog = new ListSelectDialog(getActivity(),
							new ProductFilterCallback(this), "", "产品",
							productList);
					filterDialog.show();
					StatService.onEvent(getActivity(), "infoFilter_product",
							"资讯筛选-点击产品");
					break;
				case R.id.areaLayout:
					filterDialog = new ListSelectDialog(getActivity(),
							new AreaFilterCallback(this), "", "区域", areaList);
					filterDialog.show();
					StatService.onEvent(getActivity(), "infoFilter_area",
							"资讯筛选-点击区域");
					break;
				// The date picker gets the time bounds from the last filter response and the
				// label's current text.
				case R.id.dateLayout:
					DateRangePickerDialog dialog = new DateRangePickerDialog(
							getActivity(), currentTime, beforeYearTime,
							dateText.getText().toString());
					dialog.show(new DateFilterCallback(this));
					StatService.onEvent(getActivity(), "infoFilter_time",
							"资讯筛选-点击日期");
					break;
				// Market uses its own dialog type and field, so filterDialog is left unchanged.
				case R.id.marketLayout:
					marketDialog = new MarketFilterDialog(getActivity(),
							new MarketFilterCallback(this), "", "市场",
							marketList);
					marketDialog.show();
					StatService.onEvent(getActivity(), "infoFilter_market",
							"资讯筛选-点击市场");
					break;
				case R.id.standardsLayout:
					filterDialog = new ListSelectDialog(getActivity(),
							new StandardsFilterCallback(this), "", "规格",
							standardsList);
					filterDialog.show();
					StatService.onEvent(getActivity(), "infoFilter_model",
							"资讯筛选-点击型号");
					break;
				case R.id.brandLayout:
					filterDialog = new ListSelectDialog(getActivity(),
							new BrandFilterCallback(this), "", "厂家",
							brandList);
					filterDialog.show();
					StatService.onEvent(getActivity(), "infoFilter_factory",
							"资讯筛选-点击工厂");
					break;
				default:
				}
			} catch (Exception e) {
				Log.e(getClass().getSimpleName(), "-----" + e.getMessage()
						+ "------");
			}
		}
	}

	/**
	 * 加载价格列表，无网络时显示错误页
	 */
	protected void loadPage(int flag) {
		if (getActivity() != null) {
			if (!NetworkUtils.isNetworkAvailable((Context) getActivity())) {
				rootView2.findViewById(R.id.errorContainer)
						.setVisibility(View.VISIBLE);
				// Ends the pull-to-refresh indicator here because no request is sent on this path.
				refreshLayout.refreshComplete();
				((News2Activity) getActivity()).showErrorLayout(
						rootView2.findViewById(R.id.errorContainer),
						new FilterRetryListener(this), 3);
			} else {
				rootView2.findViewById(R.id.errorContainer).setVisibility(
						View.GONE);
				// 未登录时清除用户缓存
				if ("".equals(PrefsUtils.getString2(getActivity(),
						"USER_PRIVATE_DATA", "USER_ID_KEY", ""))) {
					((BaseActivity) getActivity()).clearUserCache(getActivity());
					de.greenrobot.event.EventBus.getDefault()
							.post(new LoginStateEvent());
				}
				// Method 1 is Volley's POST; flag is handed to PriceListCallback together with the
				// list container.
				PriceListRequest priceRequest = new PriceListRequest(this,
						1, "http://mapi.metals-info.example/nm/2/price/list",
						new PriceListCallback(this, getActivity(),
								rootView, 4, flag), new ListErrorListener(this,
								getActivity(), rootView), rootView);
				((InitApp) getActivity().getApplication())
						.addDefaultRequest(priceRequest);
			}
		}
	}

	/**
	 * Rebuilds option lists from a filter response, cascading down from the changed bar. Product
	 * rebuilds area, market, brand and standards; area rebuilds market, brand and standards;
	 * market rebuilds brand and standards; brand rebuilds standards. 1000 rebuilds all five and
	 * sets the date label. Any other flag, such as the standards or date bar, leaves the lists
	 * alone, although the time bounds are still updated. A null json does nothing.
	 */
	void applyFilterData(JSONObject json, int flag) {
		if (json != null) {
			JSONArray areaArray = json.optJSONArray("Area");
			JSONArray productArray = json.optJSONArray("Product");
			JSONArray brandArray = json.optJSONArray("Factory");
			JSONArray standardsArray = json.optJSONArray("Model");
			JSONArray marketsArray = json.optJSONArray("Market");
			currentTime = json.optLong("Current_Time");
			beforeYearTime = json.optLong("Before_Year_Time");
			switch (flag) {
			case R.id.productLayout:
				areaList.clear();
				brandList.clear();
				marketList.clear();
				standardsList.clear();
				// The 全部 entries are added before filling so they stay first; the market list gets
				// its own entry inside fillSortedItems after sorting.
				areaList.add(new FilterItem("全部", "-1"));
				brandList.add(new FilterItem("全部", "-1"));
				standardsList.add(new FilterItem("全部", "-1"));
				fillItems(areaArray, areaList);
				fillSortedItems(marketsArray, marketList);
				fillItems(brandArray, brandList);
				fillItems(standardsArray, standardsList);
				break;
			case R.id.areaLayout:
				brandList.clear();
				marketList.clear();
				standardsList.clear();
				brandList.add(new FilterItem("全部", "-1"));
				standardsList.add(new FilterItem("全部", "-1"));
				fillSortedItems(marketsArray, marketList);
				fillItems(brandArray, brandList);
				fillItems(standardsArray, standardsList);
				break;
			case R.id.marketLayout:
				brandList.clear();
				standardsList.clear();
				brandList.add(new FilterItem("全部", "-1"));
				standardsList.add(new FilterItem("全部", "-1"));
				fillItems(brandArray, brandList);
				fillItems(standardsArray, standardsList);
				break;
			case R.id.brandLayout:
				standardsList.clear();
				standardsList.add(new FilterItem("全部", "-1"));
				fillItems(standardsArray, standardsList);
				break;
			case 1000:
				areaList.clear();
				productList.clear();
				brandList.clear();
				marketList.clear();
				standardsList.clear();
				Calendar calendar = Calendar.getInstance();
				// Current_Time is in seconds, so it is scaled to milliseconds before formatting.
				calendar.setTimeInMillis(currentTime * 1000);
				String timeStr = new SimpleDateFormat("yyyy/MM/dd")
						.format(calendar.getTime());
				dateText.setText(timeStr);
				areaList.add(new FilterItem("全部", "-1"));
				productList.add(new FilterItem("全部", "-1"));
				brandList.add(new FilterItem("全部", "-1"));
				standardsList.add(new FilterItem("全部", "-1"));
				fillItems(productArray, productList);
				fillItems(areaArray, areaList);
				fillSortedItems(marketsArray, marketList);
				fillItems(brandArray, brandList);
				fillItems(standardsArray, standardsList);
				break;
			default:
			}
		}
	}

	/**
	 * Appends one FilterItem per entry, where each entry is an [id, name] array, and keeps server
	 * order. Entries with an empty or missing id or name are skipped, and a null array adds
	 * nothing.
	 */
	private void fillItems(JSONArray jsonArray, List<FilterItem> itemList) {
		if (jsonArray != null && jsonArray != null) {
			for (int m = 0; m < jsonArray.length(); m++) {
				JSONArray e = jsonArray.optJSONArray(m);
				if (TextUtils.isEmpty(e.optString(0))
						|| TextUtils.isEmpty(e.optString(1))) {
					continue;
				}
				FilterItem item = new FilterItem();
				item.setId(e.optString(0));
				item.setName(e.optString(1));
				itemList.add(item);
			}
		}
	}

	/**
	 * Works like fillItems, but also gives each item a sort letter, sorts the whole list with
	 * SortKeyComparator and then puts a 全部 entry with id -1 at the front. A null array leaves the
	 * list untouched, with no 全部 entry.
	 */
	private void fillSortedItems(JSONArray jsonArray, List<FilterItem> itemList) {
		if (jsonArray != null && jsonArray != null) {
			PinyinHelper pinyin = PinyinHelper.getInstance();
			SortKeyComparator comparator = new SortKeyComparator();
			for (int m = 0; m < jsonArray.length(); m++) {
				JSONArray e = jsonArray.optJSONArray(m);
				if (TextUtils.isEmpty(e.optString(0))
						|| TextUtils.isEmpty(e.optString(1))) {
					continue;
				}
				FilterItem item = new FilterItem();
				item.setId(e.optString(0));
				item.setName(e.optString(1));
				// The sort letter is the first character of the name's pinyin, upper-cased;
				// anything outside A-Z becomes #. For example, pinyin shanghai gives S.
				String namePingYin = pinyin.toPinyin(e.optString(1))
						.substring(0, 1).toUpperCase();
				if (namePingYin.matches("[A-Z]")) {
					item.setSortLetter(namePingYin.toUpperCase());
				} else {
					item.setSortLetter("#");
				}
				itemList.add(item);
			}
			Collections.sort(itemList, comparator);
			// Inserted after sorting so it stays first whatever letter the comparator would assign
			// it.
			itemList.add(0, new FilterItem("全部", "-1"));
		}
	}

	@Override
	public void onDestroy() {
		// Clearing items also empties the adapter's data, since the adapter was built over this
		// same list.
		super.onDestroy();
		items.clear();
		adapter = null;
		listView = null;
	}
}
