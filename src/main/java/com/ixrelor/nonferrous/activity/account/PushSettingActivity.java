/*
 * Push settings screen. onCreate builds the views and then requests push status for info type 5.
 * loadPushStatus checks connectivity, signs a URL built from the stored user id and token, and
 * queues a PushInfoRequest whose listeners handle the reply. The do-not-disturb toggle goes
 * through updateDisturbStatus, which either queues a PushStatusRequest or, when offline, sets the
 * toggle directly. Pager fragments live in PushSettingPagerAdapter and are recreated whenever it
 * is notified of changes.
 */
package com.ixrelor.nonferrous.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.model.PushClassInfo;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.view.CustomTitleBar;
import com.ixrelor.nonferrous.view.LoadingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushSettingActivity extends BaseActivity {

	ToggleButton disturbToggle = null;
	int pageIndex=1;
	ViewPager viewPager = null;
	List<PushClassInfo> settingList = new ArrayList<PushClassInfo>();
	List<PushClassInfo> allSettings = new ArrayList<PushClassInfo>();
	PushSettingPagerAdapter pagerAdapter = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_setting);
		
		initViews();
		
		loadPushStatus(5);
	}
	
	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected String getPageTitle() {
		return "推送设置";
	}
	
	/**
	 * Wires the toggle, title bar, radio group and pager listeners, then checks the news radio
	 * last, so the checked-change listener set just above sees that first selection.
	 */
	private void initViews(){
		disturbToggle = (ToggleButton)findViewById(R.id.disturbBtn);
		viewPager = (ViewPager)findViewById(R.id.currentViewPager);
		pagerAdapter = new PushSettingPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		
		disturbToggle.setOnClickListener(new PushDndToggleListener(this));
		((CustomTitleBar) findViewById(R.id.titleBar)).setTitleTextView("推送设置");
		((CustomTitleBar) findViewById(R.id.titleBar)).setLeftImageOnClickListener(new PushSettingCloseListener(this));
		((RadioGroup) findViewById(R.id.topRadioGroup)).setOnCheckedChangeListener(new PushTabCheckListener(this));
		viewPager.setOnPageChangeListener(new PushPageChangeListener(this));  
		
		((RadioButton)findViewById(R.id.newsRadioButton)).setChecked(true);
	}
	
	/**
	 * Queues a push-status request for one info type. infoType travels into the URL, both
	 * listeners and the request, so each reply can be tied to its type.
	 */
	void loadPushStatus(int infoType) { 
		if(NetworkUtils.isNetworkAvailable(PushSettingActivity.this)==false){
			//没有网络的时候显示提示信息
			findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
			// When offline, the error layout (mode 3) gets a retry that reloads the same info
			// type, and no request is sent.
			showErrorLayout(findViewById(R.id.errorContainer), new PushInfoTypeClickListener(this, infoType), 3);
			return;
		}else{
			findViewById(R.id.errorContainer).setVisibility(View.GONE);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("product_type", "9");
		// user_id and access_token default to empty strings when nothing is stored; the request is
		// still sent.
		params.put("user_id", PrefsUtils.getString(this, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
		params.put("info_type", "" + infoType);
		params.put("access_token", PrefsUtils.getString(this, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
		
		InitApp app = (InitApp)this.getApplication();
		String urlString = InitApp.buildSignedUrl("http://mapi.infoportal.example/nm/2/user/getpushstatus?" , params, true);
		
		PushInfoRequest request = new PushInfoRequest(this,
				0, urlString, new PushInfoResponseListener(this, infoType), new PushInfoErrorListener(this, infoType), infoType);
		
		((InitApp) getApplication()).addDefaultRequest(request);
	}
	
	/**
	 * Sends the new do-not-disturb value. string must be a decimal integer, since the offline
	 * branch parses it with Integer.valueOf.
	 */
	final void updateDisturbStatus(String string) {
		if(NetworkUtils.isNetworkAvailable(PushSettingActivity.this)==false){
			LoadingHelper.show(PushSettingActivity.this, "当前无网络连接，请稍后重试", R.drawable.no_network_error);
			// When offline, the toggle is set from string instead: it is checked only when string
			// parses to 0, so "1" leaves it unchecked.
			disturbToggle.setChecked(Integer.valueOf(string) == 0);
		} else {
			PushStatusRequest updateRequest = new PushStatusRequest(this, 
					1, "http://mapi.infoportal.example/nm/2/user/pushdisturbset", new PushDndSetResponseListener(this, string),  new PushSettingEmptyErrorListener(this), string);
			
			((InitApp) getApplication()).addDefaultRequest(updateRequest);
		}
	}
	
	/**
	 * Returns true when at least one entry has status "1"; an empty list gives false, and a null
	 * status throws NullPointerException. The loop keeps scanning after a match.
	 */
	boolean hasEnabledSetting(List<PushClassInfo> settingList) {
		boolean isOn = false;
		for (PushClassInfo classInfo: settingList) {
			if (classInfo.getStatus().equals("1")) {
				isOn = true;
			}
		}
		return isOn;
	}
	
	/**
	 * Left empty without calling super, so nothing is written into outState on save.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	
	/**
	 * Pager adapter backed by a plain fragment list that callers fill with addFragment and
	 * clearFragments.
	 */
	class PushSettingPagerAdapter extends android.support.v4.app.FragmentPagerAdapter{

		public List<Fragment> fragments=new ArrayList<Fragment>();

		public PushSettingPagerAdapter(android.support.v4.app.FragmentManager fm) {
			super(fm);
		}

		public void addFragment(Fragment fragment){
			this.fragments.add(fragment);
		}

		public void clearFragments(){
			this.fragments.clear();
		}

		@Override
		public Fragment getItem(int pos) {
            return this.fragments.get(pos);
		}
		
		@Override
        public int getCount() {
            return this.fragments.size();
        }
		
		// 始终返回 -2，让页面在数据变化时重新创建
		@Override
		public int getItemPosition(Object object) {
			// -2 is PagerAdapter.POSITION_NONE.
			return -2;
		}
	}
}
