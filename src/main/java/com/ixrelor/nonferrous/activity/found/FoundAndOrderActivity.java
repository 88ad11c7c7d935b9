/*
 * Shows an expandable product list with pinned group headers, plus a right-hand drawer that holds
 * the subscription list built from it. A selection is a string "group--item": buildOrderGroups
 * folds selectedItems into orderGroups, one OrderGroup per group name, and these feed the drawer's
 * adapter. Edit mode marks entries to drop, and removeDeselected applies the marks. Commit sends
 * the item parts through SubscribeRequest. The back key saves the product adapter's selection to
 * preferences, and initViews restores it on the next start. Login comes back with request code 1
 * and rebuilds the drawer and the contact footers.
 */
package com.ixrelor.nonferrous.activity.found;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.adapter.FoundAndOrderAdapter;
import com.ixrelor.nonferrous.adapter.PairedExpandableAdapter;
import com.ixrelor.nonferrous.model.OrderGroup;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.view.OrderCountView;
import com.ixrelor.nonferrous.view.PinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoundAndOrderActivity extends BaseActivity implements View.OnClickListener,PinnedHeaderExpandableListView.PinnedHeaderAdapter{
	
	PinnedHeaderExpandableListView productList;
	private ExpandableListView orderList;
	FoundAndOrderAdapter productAdapter;
	private PairedExpandableAdapter orderAdapter; //自定义适配器1
	
	OrderCountView orderCountView;	//订阅产品（分类）个数
	/**
	 * In every branch below that sets these four drawer states, exactly one is made VISIBLE and
	 * the other three GONE.
	 */
	RelativeLayout contentLayout,loadingLayout,emptyLayout,networkErrorLayout;
	private Button lookButton,sureButton,loginButton;
	RelativeLayout errorLayout;
	ImageView errorImage;
	TextView detailText,errorText;
	private TextView behalfPhoneView;
	private TextView behalfPersonView;
	private TextView serviceHotlineView; //客服专线文本框
	/**
	 * Number dialed from the manager line. It is replaced by the stored PREF_CONTACT_TEL_KEY
	 * whenever the stored contact name is not "服务热线".
	 */
	private String contactPhone = ("400-000-0000");
	private String hotlineHtml = "全国统一服务热线:<font color='#e85349'><u>400-000-0000</u></font>";

	public DrawerLayout drawerLayout;
	
	TextView editButton, commitButton;
	private TextView titleText;
	private RelativeLayout	orderLayout;
	private View orderView;
	private View productFooter;
	
	ArrayList<OrderGroup> productGroups = new ArrayList<OrderGroup>();	//产品大类名称数据源
	private ArrayList<OrderGroup> orderGroups = new ArrayList<OrderGroup>();;	//订阅的产品分类(大类和二级分类都有)数据源
	/**
	 * Each entry is "group--item": split("--")[0] is the group name and [1] is the item sent to
	 * the server, so every entry must contain "--".
	 */
	ArrayList<String> selectedItems = new ArrayList<String>();
	
	//点击回调函数
	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. Ids not listed fall through and do nothing.
		switch (v.getId()) {
		case R.id.orderLayout:
			
			try {
				//订阅清单
				if (drawerLayout.isDrawerOpen(Gravity.END)) {
					drawerLayout.closeDrawer(Gravity.END);
				} else {
					drawerLayout.openDrawer(Gravity.END);
					
					// When logged out, the open drawer shows only networkErrorLayout and not the
					// order content.
					if (!((InitApp) getApplication()).isLoggedIn()) {
						contentLayout.setVisibility(View.GONE);
						loadingLayout.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.GONE);
						networkErrorLayout.setVisibility(View.VISIBLE);
					}
				}
			} catch (Exception e) {
				
			}
			
			break;
		case R.id.editT:
			//取消选中的订阅产品,继续添加
			if (editButton.getText().toString().trim().equals("编辑")) {
				// Mode 1 starts selection with an empty tag list, so marks from an earlier edit do
				// not carry over.
				orderAdapter.setSelectMode(1);
				orderAdapter.setSelectedTags(new ArrayList<String>());
				editButton.setText("完成");
				commitButton.setBackgroundColor(Color.parseColor("#E1E1E1"));
				commitButton.setTextColor(Color.parseColor("#7C7C7C"));
				editButton.setBackgroundColor(Color.parseColor("#F19504"));
				editButton.setTextColor(Color.parseColor("#ffffff"));
			} else {
				// Leaving edit mode applies the marks: tagged entries leave selectedItems and
				// orderGroups is rebuilt.
				orderAdapter.setSelectMode(0);
				editButton.setText("编辑");
				commitButton.setBackgroundColor(Color.parseColor("#F19504"));
				commitButton.setTextColor(Color.parseColor("#ffffff"));
				editButton.setBackgroundColor(Color.parseColor("#f3f3f3"));
				editButton.setTextColor(Color.parseColor("#F19504"));
				removeDeselected();
			}
			// buildOrderGroups assigns a new list to orderGroups, so the adapter must be handed
			// the new reference before its groups are re-expanded and redrawn.
			orderAdapter.setGroups(orderGroups);
			for (int i = 0; i < orderGroups.size(); i++) {
				orderList.expandGroup(i);
			}
			orderAdapter.notifyDataSetChanged();
			// If the list is empty after editing, a logged-out user sees the error layout and a
			// logged-in user sees the empty layout, with the label reset to "编辑".
			if (orderGroups.size() == 0) {
				//用户未登录
				if (!((InitApp) getApplication()).isLoggedIn()) {
					contentLayout.setVisibility(View.GONE);
					loadingLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.GONE);
					networkErrorLayout.setVisibility(View.VISIBLE);
				} else {
					editButton.setText("编辑");
					contentLayout.setVisibility(View.GONE);
					loadingLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
					networkErrorLayout.setVisibility(View.GONE);
				}
				
			}
			break;
		case R.id.commitT:
			//取消选中的订阅产品按钮,提交处理
			if (!editButton.getText().toString().trim().equals("完成")) {
				removeDeselected();
				// Joins the item halves. For example, ["A--x","A--y","B--z"] builds "x,y,z," and
				// the trailing comma is then removed to give "x,y,z".
				StringBuffer productIds = new StringBuffer();
				for (int i = 0; i < selectedItems.size(); i++) {
					String[] products = selectedItems.get(i).split("--");
					productIds.append(products[1]);
					productIds.append(",");
				}
				if (productIds.length() > 0) {
					productIds.deleteCharAt(productIds.length() - 1);
				}
				// With nothing left, no request is sent and the empty layout is shown.
				if (selectedItems.size() == 0) {
					contentLayout.setVisibility(View.GONE);
					loadingLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
					networkErrorLayout.setVisibility(View.GONE);
				} else {
					subscribeProducts(productIds.toString(), "0");
				}
			}
			break;
		case R.id.sure:
			//确定
			if (drawerLayout.isDrawerOpen(Gravity.END)) {
				drawerLayout.closeDrawer(Gravity.END);
			}
			break;
		case R.id.look:
			//再看看
			if (drawerLayout.isDrawerOpen(Gravity.END)) {
				drawerLayout.closeDrawer(Gravity.END);
			}
			break;
		case R.id.loginB:
			//立即登陆
			Intent intent2 = new Intent(this, LoginActivity.class);
			// Request code 1 is the one onActivityResult checks for a successful login.
			startActivityForResult(intent2,1);
			overridePendingTransition(R.anim.in_from_right,R.anim.stay_screen);
			break;
		case R.id.nsTv:
			//拨打服务专线
			String phoneTel = PrefsUtils.getString2(FoundAndOrderActivity.this, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", "");
			// An empty stored contact number falls back to the fixed hotline number.
			if(TextUtils.isEmpty(phoneTel)){
				Intent phoneIntent =  new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "400-000-0000")); 
	            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            startActivity(phoneIntent);
			}else{
				Intent phoneIntent =  new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneTel)); 
	            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            startActivity(phoneIntent);
			}
			break;
			//拨打客户经理电话
		case R.id.behalfPersonTextView:
			Intent phoneIntent1 =  new Intent("android.intent.action.DIAL", Uri.parse("tel:" + contactPhone)); 
            phoneIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(phoneIntent1);
			break;
			//拨打服务热线电话
		case R.id.behalfPhoneTextView:
			Intent phoneIntent2 =  new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "400-000-0000")); 
            phoneIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(phoneIntent2);
			break;
		}
	}
	
	//请求产品列表数据
	final void loadProductList() {
		// When offline, the error panel replaces the product list and no request is queued.
		if (NetworkUtils.isNetworkAvailable(this) == false) {
			errorLayout.setVisibility(View.VISIBLE);
			productList.setVisibility(View.GONE);
			errorImage.setImageResource(R.drawable.no_network_error);
			detailText.setText("没有连接网络");
			errorText.setText("请连接之后,点击屏幕刷新");
		} else {
			HashMap<String,String> params = new HashMap<String, String>();
			params.put("product_type", "9");
			InitApp app = InitApp.instance;
			// The parameters are signed into the URL by InitApp.buildSignedUrl. product_type "9"
			// matches the value SubscribeRequest posts.
			String url = InitApp.buildSignedUrl("http://mapi.example/nm/2/app/getproductlist?", params, true);
			Log.e("FoundAndOrder:",url);
			// 0 is passed as the request method, which is Volley's GET value. The response goes to
			// ProductListResponseListener and failures go to FoundErrorListener.
			FoundRequest getProductListRequest = new FoundRequest(this,
					0, url, new ProductListResponseListener(this),
					new FoundErrorListener(this));
			((InitApp) getApplication()).addDefaultRequest(getProductListRequest);
		}
	}
	
	//订购产品
	public void subscribeProducts(String productIds, String isExpert) {
		// Method 1 is Volley's POST. productIds becomes the class_name form field, isExpert is
		// handed to ProductSubmitResponseListener, and errors go to FoundEmptyErrorListener.
		Log.e("classname:", productIds);
		SubscribeRequest request = new SubscribeRequest(this,
				1, "http://mapi.example/nm/2/user/subscribe",
				new ProductSubmitResponseListener(this, isExpert),
				new FoundEmptyErrorListener(this), productIds);
		((InitApp) getApplication()).addDefaultRequest(request);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_found_order);
		
		// The views must be bound before initData, because loadProductList writes to errorLayout,
		// productList and the error texts.
		initViews();	//初始化视图
		initErrorViews();
		initData();	//初始化数据
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("ResourceAsColor")
	private void initViews() {
		titleText = (TextView) findViewById(R.id.titleName);
		findViewById(R.id.backImage).setOnClickListener(new BackClickListener(this));
		editButton = (TextView) findViewById(R.id.editT);
		editButton.setOnClickListener(this);
		commitButton = (TextView) findViewById(R.id.commitT);
		commitButton.setOnClickListener(this);
		contentLayout = (RelativeLayout) findViewById(R.id.layout1);
		loadingLayout = (RelativeLayout) findViewById(R.id.layout2);
		emptyLayout = (RelativeLayout) findViewById(R.id.layout3);
		networkErrorLayout = (RelativeLayout) findViewById(R.id.layout4);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		drawerLayout.setDrawerListener(new FoundDrawerListener(this));
		lookButton = (Button) findViewById(R.id.look);
		lookButton.setOnClickListener(this);
		sureButton = (Button) findViewById(R.id.sure);
		sureButton.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.loginB);
		loginButton.setOnClickListener(this);
		//订阅清单按钮
		orderLayout = (RelativeLayout) findViewById(R.id.orderLayout);
		orderLayout.setOnClickListener(this);
		orderView = (View) orderLayout.findViewById(R.id.order);
		// OrderCountView is attached to the drawer toggle and shows how many products are
		// selected.
		orderCountView = new OrderCountView(this, orderLayout);
		
		//客服专线
		productFooter = LayoutInflater.from(this).inflate(R.layout.product_footview, null);
		behalfPhoneView = (TextView) productFooter.findViewById(R.id.behalfPhoneTextView);
		behalfPersonView = (TextView) productFooter.findViewById(R.id.behalfPersonTextView);
		//通过PREF_CONTACT_NAME_KEY有多个值判断用户显示哪个客服专线
		if("服务热线".equals(PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "PREF_CONTACT_NAME_KEY", ""))){
			behalfPhoneView.setText(Html.fromHtml(hotlineHtml));
			behalfPhoneView.setVisibility(View.VISIBLE);
		}else{
			String behalfPersonX = "客户经理:<font color='#e85349'><u>"+PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", "")+"</u></font>"
					+"<font color='#e85349'>("+PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "PREF_CONTACT_NAME_KEY", "")+")</font>";
			// The manager branch also updates contactPhone, so tapping behalfPersonView dials the
			// same stored number shown in its text.
			contactPhone = PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", "");
			behalfPersonView.setText(Html.fromHtml(behalfPersonX));
			behalfPersonView.setVisibility(View.VISIBLE);
		}
		
		// A logged-out user always sees the hotline line, whatever contact name is stored.
		if(!InitApp.instance.isLoggedIn()){
			behalfPhoneView.setText(Html.fromHtml(hotlineHtml));
			behalfPhoneView.setVisibility(View.VISIBLE);
			behalfPersonView.setVisibility(View.GONE);
		}
		
		behalfPersonView.setOnClickListener(this);
		behalfPhoneView.setOnClickListener(this);
		
		//产品列表
		productList = (PinnedHeaderExpandableListView) findViewById(R.id.productExpandableListView);
		productList.addFooterView(productFooter);
		productList.setGroupIndicator(null);
		// The product adapter is handed the count view, the toggle icon and the four drawer state
		// layouts alongside the group data.
		productAdapter = new FoundAndOrderAdapter(this, productGroups,orderCountView, orderView,
				(RelativeLayout) findViewById(R.id.contentRelativeLayout), contentLayout, loadingLayout, emptyLayout, networkErrorLayout);
		// Restores the comma-joined selection saved by onKeyDown. For example, "A--x,B--z" splits
		// into two entries, and the count shows "2".
		String strGetHistoryData = PrefsUtils.getString2(FoundAndOrderActivity.this, "PRODUCT_HISTORY_DATA", "PRODUCT_HISTORY_LIST", "");
		if(!TextUtils.isEmpty(strGetHistoryData)){
			int size=strGetHistoryData.split(",").length;//分割逗号数
			ArrayList<String> productList = new ArrayList<String>();
			for (int i = 0; i < size; i++) {
				productList.add(strGetHistoryData.split(",")[i]);//逐个取出分割后的数据
			}
			productAdapter.setSelectedItems(productList);//设置添加进产品列表
			orderCountView.setText(productList.size()+"");// 订阅产品（分类）个数
			orderCountView.updateCount();
		}
		productList.setAdapter(productAdapter);
		
		for (int i = 0; i < productGroups.size(); i++){
			productList.expandGroup(i);
		}
		
		//订阅清单列表--客服电话
		View footView = LayoutInflater.from(this).inflate(R.layout.order_footview, null);
		serviceHotlineView = (TextView) footView.findViewById(R.id.nsTv);
		serviceHotlineView.setOnClickListener(this);
		// Uses the same contact-name rule as the product footer: the hotline text when the stored
		// name is "服务热线", otherwise the stored manager number and name.
		String serviceHotline = "服务热线".equals(PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "PREF_CONTACT_NAME_KEY", ""))?
				"提交订阅成功后,会由您的专属客户经理为您开通该产品的试用权限。如有疑问请致电全国统一服务热线:<u>400-000-0000</u>":("提交订阅成功后,会由您的专属客户经理为您开通该产品的试用权限。如有疑问请致电您的专属客户经理:<u>"+PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", "")+"</u>("+PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "PREF_CONTACT_NAME_KEY", "")+")");
		serviceHotlineView.setText(Html.fromHtml(serviceHotline));
		
		//订阅产品列表
		orderList = (ExpandableListView) findViewById(R.id.orderExpandableListView);
		orderList.addFooterView(footView);
		orderList.setGroupIndicator(null);
		// editButton is passed so the order adapter can reach the edit control directly.
		orderAdapter = new PairedExpandableAdapter(this, orderGroups,editButton);
		orderList.setAdapter(orderAdapter);
		
		for (int i = 0; i < orderGroups.size(); i++) {
			orderList.expandGroup(i);
		}
		
		orderList.setOnGroupClickListener(new FoundGroupClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves the product adapter's selection as one comma-joined string, or clears it when
		// empty. It then finishes with a slide-out animation and returns true, so super does not
		// handle the key again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//记录产品列表选中item
			ArrayList<String> items = productAdapter.getSelectedItems();
			if (items.size() == 0) {
				PrefsUtils.putString2(FoundAndOrderActivity.this, "PRODUCT_HISTORY_DATA", "PRODUCT_HISTORY_LIST", "");
			} else {
				StringBuffer productIds = new StringBuffer();
				for (int i = 0; i < items.size(); i++) {
					productIds.append(items.get(i));
					productIds.append(",");
				}
				if (productIds.length() > 0) {
					productIds.deleteCharAt(productIds.length() - 1);
				}
				PrefsUtils.putString2(FoundAndOrderActivity.this, "PRODUCT_HISTORY_DATA", "PRODUCT_HISTORY_LIST", productIds.toString());
			}
			finish();
			overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Tags from the order adapter are full "group--item" entries. removeAll drops every equal
	 * entry, and the product adapter is updated to the trimmed list before the groups are rebuilt.
	 */
	private void removeDeselected() {
		ArrayList<String> deselected = orderAdapter.getSelectedTags();
		selectedItems.removeAll(deselected);
		productAdapter.setSelectedItems(selectedItems);
		buildOrderGroups();
	}
	
	/**
	 * Groups entries by prefix, keeping groups in first-seen order. For example,
	 * ["A--x","B--z","A--y"] gives A:[x,y] and B:[z]. An entry without "--" throws on pair[1].
	 */
	private void buildOrderGroups() {
		orderGroups = new ArrayList<OrderGroup>();
		for (int i = 0; i < selectedItems.size(); i++) {
			String pair[] = selectedItems.get(i).split("--");
			if (orderGroups.size() != 0) {
				boolean flag = true;
				for (int j = 0; j < orderGroups.size(); j++) {
					OrderGroup order = orderGroups.get(j);
					List<String> strs = order.getItems();
					if (pair[0].equals(order.getName())) {
						strs.add(pair[1]);
						order.setItems(strs);
						// Removing and re-adding at j puts the updated group back at the same
						// index, so group order is unchanged.
						orderGroups.remove(j);
						orderGroups.add(j, order);
						flag = false;
						break;
					}
				}
				if (flag) {
					OrderGroup order = new OrderGroup();
					order.setName(pair[0]);
					ArrayList<String> strs = new ArrayList<String>();
					strs.add(pair[1]);
					order.setItems(strs);
					orderGroups.add(order);
				}
			} else {
				OrderGroup order = new OrderGroup();
				order.setName(pair[0]);
				ArrayList<String> strs = new ArrayList<String>();
				strs.add(pair[1]);
				order.setItems(strs);
				orderGroups.add(order);
			}
		}
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected String getPageTitle() {
		return "订单查询";
	}
	
	//由startActivityForResult启动的页面finish()后回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		//登录之成功后返回，刷新订阅清单页面
		if(requestCode==1&&resultCode==Activity.RESULT_OK){
			refreshAfterLogin();
	        
	      //通过PREF_CONTACT_NAME_KEY有多个值判断用户显示哪个客服专线
	        String serviceHotlindY = "服务热线".equals(PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "PREF_CONTACT_NAME_KEY", ""))?
					"提交订阅成功后,会由您的专属客户经理为您开通该产品的试用权限。如有疑问请致电全国统一服务热线:<u>400-000-0000</u>":("提交订阅成功后,会由您的专属客户经理为您开通该产品的试用权限。如有疑问请致电您的专属客户经理:<u>"+PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", "")+"</u>("+PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "PREF_CONTACT_NAME_KEY", "")+")");
	        serviceHotlineView.setText(Html.fromHtml(serviceHotlindY));
	        
	        // Unlike initViews, both branches here also hide the other contact line, so only one
	        // of the two stays visible.
	        if("服务热线".equals(PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "PREF_CONTACT_NAME_KEY", ""))){
				behalfPhoneView.setText(Html.fromHtml(hotlineHtml));
				behalfPhoneView.setVisibility(View.VISIBLE);
				behalfPersonView.setVisibility(View.GONE);
			}else{
				String behalfPerson = "客户经理:<font color='#e85349'><u>"+PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", "")+"</u></font>"
						+"<font color='#e85349'>("+PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "PREF_CONTACT_NAME_KEY", "")+")</font>";
				contactPhone = PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", "");
				behalfPersonView.setText(Html.fromHtml(behalfPerson));
				behalfPersonView.setVisibility(View.VISIBLE);
				behalfPhoneView.setVisibility(View.GONE);
			}
		}
	}

	//登录之后刷新订阅清单页面
	final void refreshAfterLogin() {
		// The branch depends on whether the count view is currently shown. If it is, the selection
		// is taken from the product adapter and regrouped. If not, the empty layout is shown.
		if (orderCountView.isShown()) {
			selectedItems = productAdapter.getSelectedItems();
			buildOrderGroups();
			// Select mode follows the button label: "编辑" means normal mode 0, otherwise selection
			// mode 1. Marks are cleared either way.
			if (editButton.getText().toString().trim().equals("编辑")) {
				orderAdapter.setSelectMode(0);
			} else {
				orderAdapter.setSelectMode(1);
			}
			orderAdapter.setSelectedTags(new ArrayList<String>());
			orderAdapter.setGroups(orderGroups);
			for (int i = 0; i < orderGroups.size(); i++) {
				orderList.expandGroup(i);
			}
			orderAdapter.notifyDataSetChanged();
			contentLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			networkErrorLayout.setVisibility(View.GONE);
		} else {
			contentLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			networkErrorLayout.setVisibility(View.GONE);
		}
	}
	
	//处理errorlayout
	private void initErrorViews(){
		errorLayout = (RelativeLayout) findViewById(R.id.layoutError);
		errorImage = (ImageView) errorLayout.findViewById(R.id.errorImageView);
		detailText = (TextView) errorLayout.findViewById(R.id.detailTextView);
		errorText = (TextView) errorLayout.findViewById(R.id.errorTextView);
		// Taps on errorText are handled by FoundClickListener.
		errorText.setOnClickListener(new FoundClickListener(this));
	}
	
	private void initData(){
		//请求产品列表数据
		loadProductList();
	}

	@Override
	public View createGroupHeaderView() {
		ViewGroup layout = (ViewGroup) getLayoutInflater().inflate(
				R.layout.found_order_item1, null);
		layout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return layout;
	}

	@Override
	public void updateGroupHeader(View headerView, int groupPosition) {
		// With no groups there is no title to show, so the header is left untouched.
		if (productAdapter.getGroupCount() != 0) {
			String title = (String) productAdapter.getGroup(groupPosition);
			TextView textView = (TextView) headerView
					.findViewById(R.id.textView);
			textView.setText(title);
			ImageView arrowI = (ImageView) headerView.findViewById(R.id.arrowI);
			Map<Integer, Boolean> states = new HashMap<Integer, Boolean>();
			states = productAdapter.getExpandedStates();
			
			// The arrow icon reflects the adapter's expanded-state map for this group position.
			if (states.get(groupPosition)) {
				arrowI.setImageResource(R.drawable.ic_found_on);
			} else {
				arrowI.setImageResource(R.drawable.ic_found_under);
			}
		}
	}
	
}
