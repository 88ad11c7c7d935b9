/*
 * Keyword search screen for short news items. The keyword field, search icon, pull-to-refresh,
 * load-more and retry handlers all lead into loadData, which sends a signed GET;
 * SearchResponseListener appends the reply to the items list that backs the adapter. The listener
 * classes reach the package-private fields directly, so page and items are shared state that each
 * trigger resets or advances before calling loadData. Tapping a row opens a bottom sheet to
 * collect or copy the item, and an OK return from login reruns the search from page one.
 */
package com.ixrelor.nonferrous.activity.sms;

import com.android.volley.Request;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.adapter.SearchAdapter;
import com.ixrelor.nonferrous.model.NewsItem2;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.util.ToastUtil2;
import com.ixrelor.nonferrous.view.ClearEditText;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SmsSearchActivity extends BaseActivity {
	PtrClassicFrameLayout refreshLayout;
	ListView resultList;
	LoadMoreListViewContainer loadMoreContainer;
	ClearEditText keywordEdit;
	private ImageView searchIcon;
	/**
	 * Handed to the adapter at creation; the listeners change this list in place and then call
	 * notifyDataSetChanged.
	 */
	List<NewsItem2> items;
	SearchAdapter adapter;
	/**
	 * The page last requested: load-more increments it before requesting, and every fresh search,
	 * retry or refresh sets it back to 1.
	 */
	int page =1;
	/**
	 * Request code used by both re-login dialogs and matched in onActivityResult.
	 */
	public final static int REQUEST_LOGIN_CODE = 2000;
	/**
	 * Holds only the most recently shown action sheet; the collect, copy and cancel handlers close
	 * whichever dialog it refers to.
	 */
	AlertDialog bottomDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smssearch_act);
		initViews();
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected String getPageTitle() {
		return "短讯搜索";
	}
	
	private void initViews() {
		((TextView)findViewById(R.id.titleName)).setText("短讯搜索");
		findViewById(R.id.backImage).setOnClickListener(new BackClickListener2(this));
		items = new ArrayList<NewsItem2>();
		adapter = new SearchAdapter(SmsSearchActivity.this, items);

		resultList = (ListView) findViewById(R.id.newsListView);
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pullRefreshContainer);
		refreshLayout.setLoadingMinTime(1000);
		// The key is built from the current minute, so launches in different minutes use different
		// keys.
		refreshLayout.setLastUpdateTimeKey(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		refreshLayout.setPtrHandler(new PtrRefreshHandler(SmsSearchActivity.this));
		
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadMoreListViewContainer);
		integralUseDefaultHeader(loadMoreContainer);
		loadMoreContainer.setLoadMoreHandler(new  LoadMoreHandler(SmsSearchActivity.this));
		
		resultList.setAdapter(adapter);
		resultList.setOnItemClickListener(new ItemClickListener(this));
		
		keywordEdit = (ClearEditText)findViewById(R.id.filter_edit);
		keywordEdit.setOnKeyListener(new SearchKeyListener(this));
		keywordEdit.addTextChangedListener(new KeywordTextWatcher(this));
		
		searchIcon = (ImageView)findViewById(R.id.searchI);
		searchIcon.setOnClickListener(new SearchClickListener(this));
	}
	
	/**
	 * Requests one page of results, falling back to page 1 when p is null. When offline it sends
	 * nothing and shows the error layout with a retry handler instead.
	 */
	final void loadData(String p){
		if (!NetworkUtils.isNetworkAvailable(this)) {
			refreshLayout.setVisibility(View.GONE);
			findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
			showErrorLayout(findViewById(R.id.errorContainer),new ErrorRetryClickListener(SmsSearchActivity.this),3);
		}else{
			findViewById(R.id.errorContainer).setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("product_type", "9");
			params.put("user_id",PrefsUtils.getString(SmsSearchActivity.this,"USER_PRIVATE_DATA", "USER_ID_KEY",""));
			params.put("access_token",PrefsUtils.getString(SmsSearchActivity.this,"USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY",""));
			if(p!=null){
				params.put("page", p);
			}else{
				params.put("page", "1");
			}
			params.put("keyword", keywordEdit.getText().toString().trim());
			// The map is signed while the keyword is still plain and before sign exists; only
			// afterwards are sign and keyword URL-encoded in place, so the signature covers the
			// raw keyword.
			String sign = ((InitApp)getApplication()).signParams(params);
			// UTF-8 is always supported by Java, so this catch is not expected to run.
			try {
				params.put("sign", URLEncoder.encode(sign,"utf-8"));
				params.put("keyword", URLEncoder.encode(keywordEdit.getText().toString().trim(),"utf-8"));
			} catch (Exception e2) {
			}
			String url =  "https://mapi.service.example/nm/2/search/searchsms?";
			url = InitApp.buildSignedUrl(url, params,false);
			// GET request wired to the search reply and error handlers, then passed to the
			// application's addDefaultRequest.
			com.android.volley.toolbox.StringRequest request =new com.android.volley.toolbox.StringRequest(Request.Method.GET, url, new SearchResponseListener(this), new SearchErrorListener(this));
			((InitApp)getApplication()).addDefaultRequest(request);
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK return from the login screen opened by either re-login dialog reruns the
		// search; the list is cleared and the adapter notified first, so old rows vanish before
		// page one arrives.
		if(requestCode==REQUEST_LOGIN_CODE&&resultCode==RESULT_OK){
			//重新登录成功后，重新查询
			items.clear();
			adapter.notifyDataSetChanged();
			page = 1;
			loadData("1");
		}
	}
	
	void showActionDialog(int classId, String oid, String content) {
		//底部弹窗：收藏、复制、取消
		View view = LayoutInflater.from(SmsSearchActivity.this).inflate(R.layout.bottomdialog, null);
	    bottomDialog = new android.app.AlertDialog.Builder(this).create();
	    bottomDialog.setCanceledOnTouchOutside(true);//设置窗口外点击取消
	    // The window content is set after show() so that the inflated sheet replaces the content
	    // AlertDialog builds when it is shown.
	    bottomDialog.show();
	    android.view.Window window = bottomDialog.getWindow();
	    window.setContentView(view);
	    // Full width, wrapped height and bottom gravity make the dialog sit as a sheet along the
	    // bottom edge.
	    window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    window.setGravity(Gravity.BOTTOM);
	    //设置窗口动画
	    window.setWindowAnimations(R.style.AnimBottom);
	    TextView collect = (TextView) view.findViewById(R.id.collectT);
		TextView copy = (TextView) view.findViewById(R.id.copyT);
		TextView cancel = (TextView) view.findViewById(R.id.cancelT);
		collect.setOnClickListener(new CollectClickListener(SmsSearchActivity.this,classId,oid));
		copy.setOnClickListener(new CopyClickListener(SmsSearchActivity.this,content));
		cancel.setOnClickListener(new CancelClickListener(SmsSearchActivity.this));
	}
	
	/**
	 * When offline it only shows a toast; otherwise it posts a CollectRequest whose body is
	 * assembled later in getParams.
	 */
	void collectSms(int classId, String oid) {
		//收藏
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil2.showToast("当前无网络连接，请稍后重试", this);
		}else{
			CollectRequest collectRequest = new CollectRequest(this, Request.Method.POST, "http://mapi.service.example/nm/2/nms/collectnms", new CollectResponseListener(this), new CollectErrorListener(this),classId,oid);
			((InitApp)getApplication()).addDefaultRequest(collectRequest);
		}
	}
	
	/**
	 * Hides the soft keyboard of the focused view's window; the search and back handlers call it
	 * before searching or closing.
	 */
	final void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
