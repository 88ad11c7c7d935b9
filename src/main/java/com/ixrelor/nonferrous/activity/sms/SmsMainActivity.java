/*
 * Lists short-message items with pull-to-refresh and load-more, filtered by sub ids and by date.
 * initPermissions first parses the stored permission JSON into class and sub-id maps, which the
 * class menu reads later. initViews then builds the list and starts a refresh. The fields subIds,
 * filterMode and currentDate hold the current selection, and refreshList and onActivityResult turn
 * it into the same loadList arguments. Listener objects built with this activity handle clicks,
 * calendar events and network responses, and they call back into loadList, showActionDialog,
 * collectSms, dismissPopups and showClearDialog.
 */
package com.ixrelor.nonferrous.activity.sms;

import com.android.volley.Request;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.adapter.NewsAdapter;
import com.ixrelor.nonferrous.adapter.SmsMenuAdapter;
import com.ixrelor.nonferrous.model.NewsItem2;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.util.ToastUtil2;
import com.ixrelor.nonferrous.view.KCalendar;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsMainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Checked in onActivityResult: after a RESULT_OK login the list is reloaded with the current
	 * filters, and any other result finishes the activity.
	 */
	public static final int REQUEST_LOGIN_CODE = 2000;

	// 权限下的sub_id和sub_name
	HashMap<Integer, String> subIdNames, classNames, subIdsByClass;

	// 下拉刷新
	PtrClassicFrameLayout refreshLayout;
	// 底部上拉加载更多
	LoadMoreListViewContainer loadMoreContainer;

	// 适配器
	NewsAdapter adapter;
	// listView
	ListView listView;
	// 日历标志
	private ImageView calendarIcon;
	// 菜单
	private LinearLayout menuLayout;
	// 搜索标志
	private ImageView searchIcon;

	private ImageView backIcon;
	// 菜单名称
	TextView menuNameView;
	// 用来存储解析道的新闻数据
	List<NewsItem2> items;
	private RelativeLayout rootLayout;
	// 菜单
	private PopupWindow menuPopup;
	// 日历
	private PopupWindow calendarPopup;

	/**
	 * Holds a yyyy-MM-dd date, set to today in initViews; it is sent as the date filter only when
	 * filterMode is 1 and it preselects the calendar.
	 */
	String currentDate = null;

	/**
	 * Comma-separated sub ids; when null or empty no sub_ids parameter is sent.
	 */
	String subIds = null;
	// 0代表搜索 1代表筛选
	int filterMode = 0;

	/**
	 * Re-read from preferences each time showClearDialog runs.
	 */
	String contactTel = "";

	/**
	 * Shared by the action dialog and the clear dialog; the cancelT click dismisses whichever one
	 * was created last.
	 */
	AlertDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smsmain_act);
		initPermissions();
		initViews();
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected String getPageTitle() {
		return "示例短讯";
	}

	// 初始化各种view
	private void initViews() {
		currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		rootLayout = (RelativeLayout) this.findViewById(R.id.layout);
		menuLayout = (LinearLayout) this.findViewById(R.id.layoutMenu);
		menuLayout.setOnClickListener(this);

		calendarIcon = (ImageView) this.findViewById(R.id.calendarI);
		calendarIcon.setOnClickListener(this);
		menuNameView = (TextView) this.findViewById(R.id.menuNameT);

		searchIcon = (ImageView) this.findViewById(R.id.searchI);
		searchIcon.setOnClickListener(this);
		
		backIcon=(ImageView) this.findViewById(R.id.backImage);
		backIcon.setOnClickListener(this);

		items = new ArrayList<NewsItem2>();
		// 这里的构造参数是本类的对象，和数据源
		adapter = new NewsAdapter(SmsMainActivity.this, items);
		listView = (ListView) this.findViewById(R.id.newsListView);
		// 下拉刷新控件
		refreshLayout = (PtrClassicFrameLayout) this.findViewById(R.id.pullRefreshContainer);
		// 设置刷新时下拉视图的最小时间
		refreshLayout.setLoadingMinTime(1000);
		// 设置上次更新时的时间
		refreshLayout.setLastUpdateTimeKey(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		// 为下拉刷新控件添加监听器
		refreshLayout.setPtrHandler(new SmsRefreshListener(this));
		// 使其开始刷新
		refreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Posted 150 ms later on the UI thread, so the automatic refresh starts only after
				// onCreate has returned.
				refreshLayout.autoRefresh();
			}
		}, 150);
		// 滚动到底部加载更多容器
		loadMoreContainer = (LoadMoreListViewContainer) this.findViewById(R.id.loadMoreListViewContainer);
		// 使用默认的加载更多视图
		this.integralUseDefaultHeader(loadMoreContainer);
		// 为上拉加载更多控件添加上拉监听器
		loadMoreContainer.setLoadMoreHandler(new LoadMoreListener(this));

		// The adapter wraps the same items list, so clearing items and calling
		// notifyDataSetChanged empties the visible list.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener2(this));
	}

	@Override
	public void onClick(View v) {
		// One handler serves the toolbar icons and also the cancelT view from showActionDialog,
		// which is registered with this listener.
		int id = v.getId();
		if (id == R.id.layoutMenu) {
			showMenu();
		} else if (id == R.id.calendarI) {
			showCalendar();
		} else if (id == R.id.searchI) {
			startActivity(new Intent(this, SmsSearchActivity.class));
		} else if (id == R.id.cancelT) {
			dialog.dismiss();
		}else if(id==R.id.backImage){
			this.finish();
		}

	}

	/**
	 * 显示菜单
	 * 
	 */

	private void showMenu() {
		// Menu entries follow HashMap key order, which is not sorted by class id; the current
		// title text is passed to the menu adapter.
		ArrayList<String> menuNames = new ArrayList<String>();
		Iterator<Integer> it = classNames.keySet().iterator();
		while (it.hasNext()) {
			int key = it.next();
			menuNames.add(classNames.get(key));
		}
		// 菜单视图
		View menuView = LayoutInflater.from(this).inflate(R.layout.menupopwindow, null);
		ListView menuList = (ListView) menuView.findViewById(R.id.menuList);
		SmsMenuAdapter menuAdapter = new SmsMenuAdapter(menuNames, this, menuNameView.getText().toString().trim());
		menuList.setAdapter(menuAdapter);
		menuList.setOnItemClickListener(new SpinnerItemClickListener(this));
		WindowManager windowManager = (WindowManager) SmsMainActivity.this.getSystemService(Context.WINDOW_SERVICE);
		// A full-screen popup placed under rootLayout; a background drawable together with
		// focusable and outside-touchable lets outside touches and back close it.
		menuPopup = new PopupWindow(menuView, WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.FILL_PARENT);
		menuPopup.setBackgroundDrawable(new ColorDrawable());
		menuPopup.setFocusable(true);
		menuPopup.setOutsideTouchable(true);
		menuPopup.showAsDropDown(rootLayout);
		menuPopup.update();
	}

	/**
	 * 显示日历popupupwindow
	 */
	private void showCalendar() {
		// The month label is first set from the calendar widget, then replaced by the month of
		// currentDate when one is set.
		View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_calendar, null);
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		calendarPopup = new PopupWindow(view, WindowManager.LayoutParams.FILL_PARENT,WindowManager.LayoutParams.FILL_PARENT);
		calendarPopup.setBackgroundDrawable(new ColorDrawable());
		calendarPopup.setFocusable(true);
		calendarPopup.setOutsideTouchable(true);
		calendarPopup.showAsDropDown(rootLayout);
		calendarPopup.update();

		final TextView popupwindow_calendar_month = (TextView) view.findViewById(R.id.popupwindow_calendar_month);
		final KCalendar calendar = (KCalendar) view.findViewById(R.id.popupwindow_calendar);
		Button popupwindow_calendar_bt_enter = (Button) view.findViewById(R.id.popupwindow_calendar_bt_enter);
		Button popupwindow_calendar_bt_cancel = (Button) view.findViewById(R.id.popupwindow_calendar_bt_cancel);

		popupwindow_calendar_month.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");

		if (currentDate != null) {
			// The year is the text before the first '-' and the month the text between the first
			// and last '-', so a middle part "05" gives month 5.
			int selectedYear = Integer.parseInt(currentDate.substring(0, currentDate.indexOf("-")));
			int selectedMonth = Integer.parseInt(currentDate.substring(currentDate.indexOf("-") + 1,
					currentDate.lastIndexOf("-")));
			popupwindow_calendar_month.setText(selectedYear + "年" + selectedMonth + "月");
			calendar.showCalendar(selectedYear, selectedMonth);
			calendar.setDateBackground(currentDate, R.drawable.calendar_date_focused);
		}

		// 这里的标记可以为后面添加的
		List<String> list = new ArrayList<String>();
		// 设置标记列表,这里的datetime应该对应的是标记的那些天的日期
		list.add("2014-04-01");
		list.add("2014-04-02");
		calendar.addMarks(list, 0);

		// The date and month listeners get the calendar itself, so they can read or change the
		// month it shows.
		calendar.setOnCalendarClickListener(new CalendarDateClickListener(this, calendar));

		calendar.setOnCalendarDateChangedListener(new CalendarMonthChangeListener(this, popupwindow_calendar_month));
		RelativeLayout popupwindow_calendar_last_month = (RelativeLayout) view
				.findViewById(R.id.popupwindow_calendar_last_month);
		popupwindow_calendar_last_month.setOnClickListener(new PrevMonthClickListener(this, calendar));

		RelativeLayout popupwindow_calendar_next_month = (RelativeLayout) view
				.findViewById(R.id.popupwindow_calendar_next_month);
		popupwindow_calendar_next_month.setOnClickListener(new NextMonthClickListener(this, calendar));

		popupwindow_calendar_bt_enter.setOnClickListener(new SmsSearchClickListener(this));

		popupwindow_calendar_bt_cancel.setOnClickListener(new SearchToggleClickListener(this));
	}

	// 隐藏菜单和日历
	final void dismissPopups() {
		// Null checks let this run whether or not either popup was ever created.
		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
		}
		if (calendarPopup != null && calendarPopup.isShowing()) {
			calendarPopup.dismiss();
		}
	}

	/**
	 * 展示操作面板,收藏，复制，取消
	 * 
	 * @param position
	 * @param oid
	 * @param content
	 */

	void showActionDialog(final int position, final String oid, final String content) {
		View view = LayoutInflater.from(this).inflate(R.layout.bottomdialog, null);
		dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		// show() comes before setContentView because an AlertDialog sets up its own window content
		// when shown, which would replace a view set earlier.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(view);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimBottom);
		TextView collectText = (TextView) view.findViewById(R.id.collectT);
		TextView copyText = (TextView) view.findViewById(R.id.copyT);
		TextView cancelText = (TextView) view.findViewById(R.id.cancelT);
		collectText.setOnClickListener(new ItemActionClickListener(this, position, oid));
		copyText.setOnClickListener(new CopyClickListener2(this, content));
		// Cancel goes through onClick, which dismisses the dialog stored in the shared field.
		cancelText.setOnClickListener(this);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Uses the same four-way choice of arguments as refreshList but keeps existing items; a
		// null oid requests from the start.
		if (requestCode == REQUEST_LOGIN_CODE) {
			if (resultCode == RESULT_OK) {
				if (!TextUtils.isEmpty(subIds)) {
					if (filterMode == 0) {// 搜索
						loadList(null, subIds, null);
					} else {// 筛选
						loadList(null, subIds, currentDate);
					}

				} else {
					if (filterMode == 0) {
						loadList(null, null, null);
					} else {
						loadList(null, null, currentDate);
					}
				}
			} else {
				this.finish();
			}
		}
	}

	// ,刷新短讯列表
	private void refreshList() {
		// Clears the rows and notifies the adapter before the new request, so old rows are gone
		// while loading.
		items.clear();
		adapter.notifyDataSetChanged();
		if (!TextUtils.isEmpty(subIds)) {
			if (filterMode == 0) {// 搜索
				loadList(null, subIds, null);
			} else {// 筛选
				loadList(null, subIds, currentDate);
			}
		} else {
			if (filterMode == 0) {
				loadList(null, null, null);
			} else {
				loadList(null, null, currentDate);
			}
		}

	}

	// 请求列表数据,参数里面，oid起始id，sub_ids权限下的sub_ids，date显示指定日期的内容列表
	void loadList(String oid, String sub_ids, String date) {
		// Without network the list is hidden and the error layout gets a FilterClickListener that
		// keeps the same sub_ids and date.
		if (!NetworkUtils.isNetworkAvailable(SmsMainActivity.this)) {
			refreshLayout.setVisibility(View.GONE);
			// 显示错误视图容器View
			findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
			// 显示错误视图
			this.showErrorLayout(findViewById(R.id.errorContainer), new FilterClickListener(this, sub_ids, date), 3);
		} else {
			findViewById(R.id.errorContainer).setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
			HashMap<String, String> params = new HashMap<String, String>();
			InitApp app = (InitApp) this.getApplication();
			params.put("product_type", "9");
			params.put("user_id", PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
			params.put("access_token",
					PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
			// oid, sub_ids and date are sent only when non-null; the response listener is also
			// given oid.
			if (oid != null) {
				params.put("oid", oid);
			}
			if (sub_ids != null) {
				params.put("sub_ids", sub_ids);
			}
			if (date != null) {
				params.put("date", date);
			}
			// is_free is always "0" for list requests.
			params.put("is_free", "0");
			String url = InitApp.buildSignedUrl("https://mapi.vendor.example/nm/2/nms/getnmslist?", params, true);
			SmsStatusRequest request = new SmsStatusRequest(this, Request.Method.GET, url,
					new SmsListResponseListener(this, oid), new SmsListErrorListener(this, sub_ids, date));
			((InitApp) this.getApplication()).addDefaultRequest(request);
		}
	}

	// 初始化权限数据
	private void initPermissions() {
		// Builds class_id to class_name, sub_id to sub_name, and class_id to comma-joined sub ids
		// (sub ids 3 and 7 give "3,7"; an empty sub_info gives ""). Repeated ids overwrite earlier
		// entries, and a JSON error keeps whatever was parsed before it, leaving empty maps when
		// nothing is stored.
		classNames = new HashMap<Integer, String>();
		subIdNames = new HashMap<Integer, String>();
		subIdsByClass = new HashMap<Integer, String>();
		String permission = PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "USER_PERMISSION_KEY3", "");
		try {
			JSONArray jarr = new JSONObject(permission).getJSONObject("info").getJSONArray("nms");
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject jclass_name = jarr.getJSONObject(i);
				classNames.put(jclass_name.getInt("class_id"), jclass_name.getString("class_name"));
				JSONArray jsubid_name = jclass_name.getJSONArray("sub_info");
				// This local string hides the subIds field, so the field is not changed here.
				String subIds = "";
				for (int j = 0; j < jsubid_name.length(); j++) {
					JSONObject jsub_name = jsubid_name.getJSONObject(j);
					subIdNames.put(jsub_name.getInt("sub_id"), jsub_name.getString("sub_name"));
					subIds += jsub_name.getInt("sub_id") + ",";
				}
				// 去掉末尾的逗号，sub_info为空时保持空串
				subIdsByClass.put(jclass_name.getInt("class_id"),
						subIds.isEmpty() ? subIds : subIds.substring(0, subIds.length() - 1));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Without network it only shows a toast; otherwise the POST request is given the list position
	 * and oid along with the response listeners.
	 */
	void collectSms(int position, String oid) {
		if (!NetworkUtils.isNetworkAvailable(SmsMainActivity.this)) {
			ToastUtil2.showToast("当前无网络连接，请稍后重试", this);
		} else {
			SmsListRequest request = new SmsListRequest(this, Request.Method.POST, "http://mapi.vendor.example/nm/2/nms/collectnms",
					new SmsSendResponseListener(this), new SmsSendErrorListener(this), position, oid);
			((InitApp) this.getApplication()).addDefaultRequest(request);
		}
	}

	/**
	 * Builds a centred dialog that touches outside cannot close, with the message on top and a
	 * contact number below; the two buttons go to DialClickListener and DismissClickListener.
	 */
	final void showClearDialog(String message) {
		contactTel = PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", "");
		View clearView = LayoutInflater.from(this).inflate(R.layout.z_clear_dialog, null);
		TextView upText = (TextView) clearView.findViewById(R.id.upT);
		TextView downText = (TextView) clearView.findViewById(R.id.downT);
		TextView leftText = (TextView) clearView.findViewById(R.id.leftT);
		TextView rightText = (TextView) clearView.findViewById(R.id.rightT);
		upText.setText(message);
		if (TextUtils.isEmpty(contactTel)) {
			// Shown when no contact number is stored in preferences.
			downText.setText("400-000-0000");
		} else {
			downText.setText(contactTel);
		}
		leftText.setText("不,谢谢");
		rightText.setText("拨打电话");
		dialog = new AlertDialog.Builder(SmsMainActivity.this).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(clearView);
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
		RelativeLayout onClearn = (RelativeLayout) clearView.findViewById(R.id.onClearn);
		RelativeLayout unClearn = (RelativeLayout) clearView.findViewById(R.id.unClearn);
		onClearn.setOnClickListener(new DialClickListener(this));
		unClearn.setOnClickListener(new DismissClickListener(this));
	}

	

}
