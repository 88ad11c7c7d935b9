/*
 * Drives the account tab: it shows the stored user's name, contact line and sign and logout
 * buttons, loads a paged message box and an activity reminder banner from the server, and routes
 * taps to other screens. Many taps check login first, most by reading the stored user name and two
 * by asking InitApp.instance.isLoggedIn(). Network replies come back through listener classes in
 * this package, which hold the fragment and write into its package-visible fields such as
 * rootView, msgViewPager and currentPage. onCreateView runs before onStart, so the views it finds
 * are ready for onStart and its helpers. The auto-scroll ticker is started in onStart and torn
 * down in onPause.
 */
package com.ixrelor.nonferrous.account.fragment;

import com.android.volley.Request;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.MainActivity;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.account.AccountCollectActivity;
import com.ixrelor.nonferrous.activity.account.PersonalActivity;
import com.ixrelor.nonferrous.activity.account.PushNewsListActivity;
import com.ixrelor.nonferrous.activity.account.SettingActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.activity.message.MessageActivity;
import com.ixrelor.nonferrous.activity.web.MyPrivilegeActivity;
import com.ixrelor.nonferrous.adapter.LinkedPagerAdapter;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.view.LoadingHelper;
import com.ixrelor.nonferrous.view.MsgVerticalViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltalia.integral.mymodule.app2.activity.IntegralMainActivity;
import com.meltalia.news.payproject.agri.NewOrdersActivity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AccountFragment  extends Fragment implements View.OnClickListener{
	
	android.support.v4.content.LocalBroadcastManager localBroadcastManager;

	private ImageView moreImageView = null;

	/**
	 * The pager, its adapter and msgViews are wired together in onCreateView: the adapter is built
	 * over msgViews, and loadMessageBox clears that same list and passes it back through setPages.
	 */
	MsgVerticalViewPager msgViewPager = null;
	LinkedPagerAdapter adapter = null;
	LinkedList<View> msgViews = null;
	
	private TextView usernameText = null;
	private TextView signText = null;
	private TextView phoneText = null;
	private TextView contactText = null;
	
	/**
	 * Kept so the reply listeners in this package can look up views such as the reminder banner
	 * after a request returns.
	 */
	View rootView = null;
	
	private ImageLoader imageLoader = null;
	
	/**
	 * Moves the more icon in from a tenth of its own width to the left to its resting place, and
	 * slideOutAnimation runs the reverse; both objects are reused, so their duration, offset and
	 * listener are set again on each play.
	 */
	private TranslateAnimation slideInAnimation = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, -0.1f,
			Animation.RELATIVE_TO_SELF, 0.0f,
			Animation.RELATIVE_TO_SELF, 0.0f,
			Animation.RELATIVE_TO_SELF, 0.0f);
	private TranslateAnimation slideOutAnimation = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0.0f,
			Animation.RELATIVE_TO_SELF, -0.1f, 
			Animation.RELATIVE_TO_SELF, 0.0f,
			Animation.RELATIVE_TO_SELF, 0.0f);
	/**
	 * Counts slide-ins since the last setMoreChecked(false), and every third one is delayed by one
	 * second.
	 */
	private long animationCount = 0;
	/**
	 * Created in a field initializer with no Looper argument, so it is bound to the looper of the
	 * thread that constructs the fragment; it moves the pager to currentPage when it gets message
	 * 0.
	 */
	Handler handler = new ScrollHandler(this);
	/**
	 * Page that ScrollHandler moves the pager to; onPause resets it to 0.
	 */
	int currentPage = 0;
	/**
	 * Null before any ticker is started and after onPause stops one; onStart treats null or shut
	 * down as the signal to start a new one.
	 */
	private ScheduledExecutorService scheduler = null;
	
	//自动滚动
	final void startAutoScroll(){
		if(scheduler != null) scheduler.shutdownNow();// one ticker at a time
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// First tick comes after 1 second, then every 3 seconds, on the executor's single
		// background thread; at a fixed rate a slow tick delays later ones rather than overlapping
		// them.
		scheduler.scheduleAtFixedRate(new AutoScrollTask(this), 1, 3, TimeUnit.SECONDS);
	}

	
	@Override
	public void onPause() {
		super.onPause();
		
		// Stops the ticker, trying to interrupt a tick in progress, and puts the pager back on the
		// first page without animation, so the next onStart scrolls from page 0 again.
		if(scheduler != null && !scheduler.isShutdown()){
			scheduler.shutdownNow();
			scheduler= null;
			currentPage= 0;
			msgViewPager.setCurrentItem(0, false);
		}
	}
	
	
	public static AccountFragment newInstance(String param1, String param2) {
	    AccountFragment fragment = new AccountFragment();
	    Bundle args = new Bundle();
	    fragment.setArguments(args);
	    return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Runs once per activity creation, unlike the message box and user info, which onStart
		// reloads on every start.
		loadActiveRemind();
	}
	
	@Override
	    public void onStart() {
	       super.onStart();
	       // A new ticker starts only when none is running and the pager already has more than one
	       // child view; with one page or none there is nothing to scroll through.
	       if(scheduler == null || scheduler.isShutdown()){
	    	   if(msgViewPager.getChildCount() > 1) startAutoScroll();
			}
	       localBroadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(getActivity());
	       refreshUserInfo();
	       // The message box is reloaded on every start, so its pages follow the current login
	       // state.
	       loadMessageBox();
	       // The sign button looks enabled when a user name is stored and greyed out when it is
	       // empty; this changes only its look.
	       setSignButtonEnabled(!"".equals(PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "USER_NAME_KEY", "")));
	    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		// Inflated without attaching to container, as a fragment's view must be, because the
		// framework adds it.
		rootView =  inflater.inflate(R.layout.fragment_account, container, false);
		
        moreImageView = (ImageView)rootView.findViewById(R.id.messageMoreImageView);
        msgViewPager = (MsgVerticalViewPager)rootView.findViewById(R.id.msgViewPager);
        
        usernameText = (TextView) rootView.findViewById(R.id.usernameTextView);
        signText = (TextView) rootView.findViewById(R.id.signTextView);
        phoneText = (TextView) rootView.findViewById(R.id.phoneTextView);
        contactText = (TextView) rootView.findViewById(R.id.contactTextView);
       
        msgViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
       
        msgViews = new LinkedList<View>();
        adapter = new LinkedPagerAdapter(msgViews);
        msgViewPager.setAdapter(adapter);
        
        // The fragment itself is the click listener for all these views, and onClick dispatches on
        // the view id.
        rootView.findViewById(R.id.settingImageView).setOnClickListener(this);
        rootView.findViewById(R.id.mySubContainer).setOnClickListener(this);
        rootView.findViewById(R.id.pushSettingContainer).setOnClickListener(this);
        rootView.findViewById(R.id.collectContainer).setOnClickListener(this);
        rootView.findViewById(R.id.integralContainer).setOnClickListener(this);
        rootView.findViewById(R.id.privilegeContainer).setOnClickListener(this);
        rootView.findViewById(R.id.myOrderContainer).setOnClickListener(this);
        
        rootView.findViewById(R.id.messageContainer).setOnClickListener(this);
        rootView.findViewById(R.id.signTextView).setOnClickListener(this);
        rootView.findViewById(R.id.logoutTextView).setOnClickListener(this);
        
        rootView.findViewById(R.id.usernameTextView).setOnClickListener(this);
        rootView.findViewById(R.id.phoneContainer).setOnClickListener(this);
        
        msgViewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
        
        return rootView;
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mySubContainer:{//我的订阅
			// Whichever screen is opened, login or target, the same slide transition follows.
			if(PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "USER_NAME_KEY", "").equals("")){
				startActivity(new Intent(getActivity(),LoginActivity.class));
			}else{
				startActivity(new Intent(getActivity(),PersonalActivity.class));
			}
			getActivity().overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
			break;
		}
		case R.id.pushSettingContainer:{//我的推送
			if(PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "USER_NAME_KEY", "").equals("")){
				startActivity(new Intent(getActivity(),LoginActivity.class));
			}else{
				startActivity(new Intent(getActivity(),PushNewsListActivity.class));
			}
			getActivity().overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
			break;
		}
		case R.id.collectContainer:{//我的收藏
			if(PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "USER_NAME_KEY", "").equals("")){
				startActivity(new Intent(getActivity(),LoginActivity.class));
			}else{
				startActivity(new Intent(getActivity(),AccountCollectActivity.class));
			}
			getActivity().overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
			break;
		}
		case R.id.integralContainer:{//我的积分
			if(!InitApp.instance.isLoggedIn()){
				Intent intent = new Intent(getActivity(),LoginActivity.class);
				startActivity(intent);
			}else{
				// A logged-in user does not go straight to the screen: checkTokenAndStart first
				// sends a token check and hands this intent to its listener.
				Intent intent=new Intent(getActivity(),IntegralMainActivity.class);
				checkTokenAndStart(intent);
			}
			break;
		}
		case R.id.privilegeContainer:{//我的特权
			if(!InitApp.instance.isLoggedIn()){
				Intent intent = new Intent(getActivity(),LoginActivity.class);
				startActivity(intent);
			}else{
				Intent intent=new Intent(getActivity(),MyPrivilegeActivity.class);
				checkTokenAndStart(intent);
			}
			break;
		}
		case R.id.myOrderContainer:{//我的订单
			if(PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "USER_NAME_KEY", "").equals("")){
				startActivity(new Intent(getActivity(),LoginActivity.class));
			}else{
				Intent intent= new Intent(getActivity(), NewOrdersActivity.class);
				intent.putExtra("flag", "metal");
				checkTokenAndStart(intent);
	    	}
			break;
		}
		case R.id.messageContainer:{//更多
			// Opening the message list resets the more icon to its plain image and stops its
			// animation.
			setMoreChecked(false);
			startActivity(new Intent(getActivity(),MessageActivity.class).putExtra("type", 0));
			getActivity().overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
			break;
		}
		case R.id.usernameTextView:
			// A tap on the name acts only while logged out, when the label shows the login prompt
			// set by refreshUserInfo.
			if(PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "USER_NAME_KEY", "").equals("")){
				startActivity(new Intent(getActivity(), LoginActivity.class));
				getActivity().overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
			}
			break;
		case R.id.signTextView:
			// Sign-in and logout are ignored while no user name is stored, and refreshUserInfo
			// also hides both labels in that state.
			if(!"".equals(PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "USER_NAME_KEY", ""))){
				signIn();
			}
			break;
		case R.id.phoneContainer:
			((MainActivity) getActivity()).call("tel:"+phoneText.getText().toString().trim());
			break;
		case R.id.logoutTextView:
			if(!"".equals(PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "USER_NAME_KEY", ""))){
				logout();
			}
			break;
		case R.id.settingImageView:
			startActivity(new Intent(getActivity(),SettingActivity.class));
			getActivity().overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
			break;
		default:
			break;
		}
	}

	
	//更多动画显示
	public void slideIn() {
		startSlideInAnimation();
	}
	
	final void startSlideInAnimation() {
		// Each slide-in increments animationCount, and when the count is a multiple of 3 the
		// animation waits 1000 ms before it starts, so of counts 1, 2, 3 and 4 only the third is
		// delayed.
		slideInAnimation.setDuration(30);
		animationCount++;
		if(animationCount % 3 == 0){
			slideInAnimation.setStartOffset(1000);
		}else{
			slideInAnimation.setStartOffset(0);
		}
		moreImageView.startAnimation(slideInAnimation);
		// The listener is set right after startAnimation, before the next frame is drawn, so the
		// end callback still reaches it.
		slideInAnimation.setAnimationListener(new ShowAnimationEndListener(this));
	}
	final void startSlideOutAnimation(){
		slideOutAnimation.setDuration(30);
		moreImageView.startAnimation(slideOutAnimation);
		slideOutAnimation.setAnimationListener(new HideAnimationEndListener(this));
	}
	
	
	/**
	 * Passing true plays the slide-in and shows the checked icon; passing false resets the delay
	 * count, clears the icon's animation until getAnimation returns null, and restores the plain
	 * icon.
	 */
	void setMoreChecked(boolean flag){
		if(flag){
			slideIn();
			moreImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_account_more_check));
		}else{
			animationCount = 0;
			while(moreImageView.getAnimation() != null){
				moreImageView.clearAnimation();
			}
			moreImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_account_more));
		}
	}
	
	final void loadMessageBox(){
		// Emptying msgViews and handing it to the adapter drops the old pages before the request
		// goes out, so stale messages are not shown while it is pending.
		if(msgViews.size() != 0){
			msgViews.clear();
			adapter.setPages(msgViews);
		}
		
		// An empty stored user name selects the logged-out box, which sends only the last viewed
		// announcement time, even when that value is empty.
		if(PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "USER_NAME_KEY", "").equals("")){//collect last_viewed_*_dt 
			HashMap<String ,String> argsHashMap = new HashMap<String, String>();
			argsHashMap.put("last_viewed_announcement_dt", PrefsUtils.getString2(getActivity(), "MESSAGE_CAHCE_DATA", "LAST_VIEWED_ANNOUNCEMENT_DT", ""));
			InitApp app = (InitApp)getActivity().getApplication();
			String url= InitApp.buildSignedUrl("http://mapi.service.example/nm/2/msgbox_no_login?", argsHashMap, false);
			// The logged-out and logged-in boxes use different listener pairs, so each reply is
			// parsed by its own listener.
			PriorityRequest request = new PriorityRequest(Request.Method.GET,url,new NewsLoadResponseListener(this) , new NewsLoadErrorListener(this));
			((InitApp) getActivity().getApplication()).addDefaultRequest(request);
		}else{
			//用户信息
			HashMap<String ,String> argsHashMap = new HashMap<String, String>();
			// The logged-in box sends user id, access token and product_type 9, and adds the last
			// viewed payment id, deadline time and announcement time each only when a non-empty
			// value is stored.
			argsHashMap.put("user_id", PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
			argsHashMap.put("access_token", PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
			argsHashMap.put("product_type", "9");
			
			//collect last_viewed_*_dt 
			if(!"".equals(PrefsUtils.getString2(getActivity(), "MESSAGE_CAHCE_DATA", "LAST_VIEWED_PAYMENT_ID", ""))){
				argsHashMap.put("last_viewed_payment_id", PrefsUtils.getString2(getActivity(), "MESSAGE_CAHCE_DATA", "LAST_VIEWED_PAYMENT_ID", ""));
			}
			
			if(!"".equals(PrefsUtils.getString2(getActivity(), "MESSAGE_CAHCE_DATA", "LAST_VIEWED_DEADLINE_DT", ""))){
				argsHashMap.put("last_viewed_deadline_dt", PrefsUtils.getString2(getActivity(), "MESSAGE_CAHCE_DATA", "LAST_VIEWED_DEADLINE_DT", ""));
			}
			
			if(!"".equals(PrefsUtils.getString2(getActivity(), "MESSAGE_CAHCE_DATA", "LAST_VIEWED_ANNOUNCEMENT_DT", ""))){
				argsHashMap.put("last_viewed_announcement_dt", PrefsUtils.getString2(getActivity(), "MESSAGE_CAHCE_DATA", "LAST_VIEWED_ANNOUNCEMENT_DT", ""));
			}
			
			InitApp app = (InitApp)getActivity().getApplication();
			String url= InitApp.buildSignedUrl("http://mapi.service.example/nm/2/msgbox?", argsHashMap, true);
			PriorityRequest request = new PriorityRequest(Request.Method.GET,url,new MessageLoadResponseListener(this) , new MessageLoadErrorListener(this));
			((InitApp) getActivity().getApplication()).addDefaultRequest(request);
		}
	}
	
	private void signIn(){
		// With no network a short toast is shown and no request is sent.
		if(!NetworkUtils.isNetworkAvailable(getActivity())){
			Toast.makeText(getActivity(), "您的网络不给力哦~", Toast.LENGTH_SHORT).show();
		}else{
			// SignInRequest builds the POST form fields itself when the request is sent, so this
			// URL carries no query parameters.
			SignInRequest signInRequest = new SignInRequest(this, Request.Method.POST, "http://mapi.service.example/integral/addscore?", new SignInSuccessListener(this), new SignInErrorListener(this));
			((InitApp) getActivity().getApplication()).addDefaultRequest(signInRequest);
		}
	}
	
	private void loadActiveRemind(){
		// Images are cached in memory and on disk and decoded as RGB_565, two bytes per pixel
		// instead of four; these options are handed to ActiveRemindListener.
		DisplayImageOptions displayOptions =new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
		HashMap<String ,String> argsHashMap = new HashMap<String, String>();
		argsHashMap.put("product_type", "9");//产品类型
		argsHashMap.put("device_type", "0");;//设备类型
		// The query string is filled by String.format with product_type 9 and device_type 0 and is
		// not signed, unlike the message box URLs.
		String url = String.format("http://mapi.service.example/nm/2/activeremind?product_type=%s&device_type=%s", 
				"9",//产品类型
				"0"//设备类型
				);
		// Replies go to ActiveRemindListener, which shows or hides the banner, and errors go to
		// SilentErrorListener.
		PriorityRequest request = new PriorityRequest(Request.Method.GET, url, new ActiveRemindListener(this,displayOptions), new SilentErrorListener(this));
		((InitApp)getActivity().getApplication()).addDefaultRequest(request);
    }
	
	private void logout(){
		// Does nothing once the fragment is no longer attached to an activity.
		if(getActivity() != null){
			if(!NetworkUtils.isNetworkAvailable(getActivity())){
    			LoadingHelper.show(getActivity(), "当前无网络连接，请稍后重试",R.drawable.no_network_error);
	    	}else{
	    		// The dialog can't be cancelled by back or by a touch outside, so it stays until
	    		// code dismisses it; both listeners are given it.
	    		final ProgressDialog dialog = new ProgressDialog(getActivity());
	    		dialog.setMessage("正在退出,请稍候...");
	    		dialog.setCanceledOnTouchOutside(false);
	    		dialog.setCancelable(false);
	    		dialog.setIndeterminate(false);
	    		dialog.show();
	    		SignedPostRequest logoutRequest = new SignedPostRequest(this,1,"http://mapi.service.example/nm/2/logout?",new ClearUserResponseListener(this,dialog),new ProgressDismissErrorListener(this,dialog));
		    	((InitApp) getActivity().getApplication()).addDefaultRequest(logoutRequest);
	    	}
		}
	}
	
	final void refreshUserInfo(){
		String username = PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "USER_NAME_KEY", "");
    	String phone = PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", "400-555-0199");
    	String superviseName = PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "PREF_CONTACT_NAME_KEY", "");
        usernameText.setText(username.equals("")?"您好，请登录":username);
        phoneText.setText("".equals(phone)?"400-555-0199": phone);
        // The hotline label is shown when no manager name is stored or the phone contains 400
        // anywhere, so the default 400-555-0199 gives the hotline label even with a name stored;
        // only a number without 400 together with a name shows the call-manager text.
        contactText.setText("".equals(superviseName) || phone.indexOf("400") != -1?"全国统一服务热线" :"致电客户经理("+superviseName+")");
        // When logged out the sign label stays in the layout but is invisible, while the logout
        // label is removed from the layout with GONE.
        signText.setVisibility(username.equals("")?View.INVISIBLE:View.VISIBLE);
        rootView.findViewById(R.id.logoutTextView).setVisibility(username.equals("")?View.GONE:View.VISIBLE);
    }
	
   /**
    * Changes only the background and text colour: clicks are still handled, and onClick decides by
    * the stored user name. SignInSuccessListener calls it with false on reply code 1001.
    */
   final void setSignButtonEnabled(boolean enabled){
       signText.setBackgroundDrawable(getResources().getDrawable(
    		   enabled?R.drawable.bg_sign_btn_shape:R.drawable.bg_sign_btn_no_click_shape));
       signText.setTextColor(getResources().getColor(
    		   enabled?R.color.white:R.color.grey));
   }
	
	// after logout the sign button follows the login state, as onStart sets it
	final void setLoggedOut(boolean loggedOut){
		setSignButtonEnabled(!loggedOut);
	}

	/**
	 * Shows a modal wait dialog and sends a signed GET to the token check with product_type, user
	 * id and access token; the intent and dialog go to SessionCheckResponseListener, and the
	 * dialog also goes to ProgressDismissVolleyListener. With no network it shows the no-network
	 * notice, and no request is sent and no activity started.
	 */
	private void checkTokenAndStart(final Intent intent){
		if(getActivity() != null){
			if(!NetworkUtils.isNetworkAvailable(getActivity())){
    			LoadingHelper.show(getActivity(), "当前无网络连接，请稍后重试",R.drawable.no_network_error);
	    	}else{
	    		final ProgressDialog dialog = new ProgressDialog(getActivity());
				dialog.setMessage("请稍候...");
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.setIndeterminate(false);
				dialog.show();
				
				HashMap<String, String> requestParams = new HashMap<String, String>();
				requestParams.put("product_type", "9");
				requestParams.put("user_id", PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
				requestParams.put("access_token", PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
				InitApp app = InitApp.instance;
				String signedUrl = InitApp.buildSignedUrl("http://mapi.service.example/integral/checktoken?",requestParams,false);
				StringRequest checktokenRequest = new StringRequest(Request.Method.GET,signedUrl, new SessionCheckResponseListener(this,intent,dialog), new ProgressDismissVolleyListener(this,dialog));
				((InitApp) getActivity().getApplication()).addDefaultRequest(checktokenRequest);
	    	}
		}
	}

}
