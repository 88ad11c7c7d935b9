/*
 * Abstract base for the app's activities that adds shared behavior: the back key closes with a
 * slide-out animation, each page's visible span is reported to StatService using the subclass's
 * getPageTitle and getContext, and the app announces when it leaves the foreground. It also
 * provides error-layout, login, logout and update helpers. checkUpdate queues a version request
 * whose UpdateResponseListener may show a dialog, and that dialog's confirm button calls back into
 * downloadApk. Subclasses must call super.onCreate, because onStop uses the broadcast manager
 * obtained there.
 */
package com.ixrelor.nonferrous.activity;

import com.android.volley.Request;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.event.BackgroundEvent;
import com.ixrelor.nonferrous.event.CloseEvent;
import com.ixrelor.nonferrous.util.AppUtils;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.NewsDbHelper;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.view.LoadingHelper;
import com.meltalia.integral.mymodule.app2.view.LoadMoreFooterView;

import de.greenrobot.event.EventBus;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
	LocalBroadcastManager localBroadcastManager;
	public static boolean isInBackground = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// The back key is consumed here: the activity finishes with the stay/out-to-right
		// transition and true is returned, so the default back handling does not run as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Ended in onPause with the same getPageTitle value, so each visible period of the page is
		// reported as one span.
		StatService.onPageStart(getContext(), getPageTitle());
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(getContext(), getPageTitle());
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Runs before super.onStop; when another package's activity is on top, listeners are told
		// twice, by a local broadcast with isGoToBackground=true and by a BackgroundEvent on the
		// default EventBus.
		if (isAppInBackground()) {
			Intent intent = new Intent("com.meltalia.news.REFRESH_PERMISSION");
			intent.putExtra("isGoToBackground", true);
			localBroadcastManager.sendBroadcast(intent);
			EventBus.getDefault().post(new BackgroundEvent());
		}
		super.onStop();
	}

	protected abstract String getPageTitle();

	protected abstract Context getContext();

	/**
	 * Looks only at the topmost task: the app counts as in the background when that task's top
	 * activity is from another package; an empty task list gives false.
	 */
	protected boolean isAppInBackground() {
		boolean isInBackground = false;
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(getPackageName())) {
				isInBackground = true;
			}
		}
		return isInBackground;
	}

	/**
	 * targetTel is parsed as a whole URI, so it must include its scheme, for example tel:...; DIAL
	 * opens the dialer with the number filled in and does not place the call.
	 */
	public void call(String targetTel) {
		Intent intent = new Intent("android.intent.action.DIAL",
				Uri.parse(targetTel));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * A null view is ignored. The tip line is hidden (INVISIBLE, keeping its space) only for the
	 * no-data image, and the click listener is set only when one is given, so a null listener
	 * leaves any earlier one in place.
	 */
	private void showErrorView(View view, int imageId, String detail,
			String tip, View.OnClickListener listener) {
		if (view != null) {
			ImageView errorImageView = (ImageView) view
					.findViewById(R.id.errorImageView);
			Drawable d = getResources().getDrawable(imageId);
			errorImageView.setImageDrawable(d);
			TextView detailTextView = (TextView) view
					.findViewById(R.id.detailTextView);
			detailTextView.setText(detail);
			TextView errorTextView = (TextView) view
					.findViewById(R.id.errorTextView);
			errorTextView.setText(tip);
			if (imageId == R.drawable.no_data_error) {
				errorTextView.setVisibility(View.INVISIBLE);
			} else {
				errorTextView.setVisibility(View.VISIBLE);
			}
			if (listener != null) {
				view.setOnClickListener(listener);
			}
		}
	}

	/**
	 * Codes 0 to 6 pick an image and texts: 0 server error, 1 no search results, 2 unstable
	 * network, 3 no network, 4 to 6 empty-content cases sharing one image. Only 0, 2 and 3 ask the
	 * user to tap to refresh; any other code leaves the view unchanged.
	 */
	public void showErrorLayout(View errorView, View.OnClickListener listener,
			int errorCode) {
		String detail = "";
		String tip = "";
		switch (errorCode) {
		case 0:
			detail = "服务器开小差了，请稍后再试";
			tip = "点击屏幕刷新";
			showErrorView(errorView, R.drawable.no_server_error, detail, tip,
					listener);
			break;
		case 1:
			detail = "抱歉，没有相关搜索结果";
			tip = "";
			showErrorView(errorView, R.drawable.no_data_error, detail, tip,
					listener);
			break;
		case 2:
			detail = "网络不给力，请稍后重试";
			tip = "点击屏幕刷新";
			showErrorView(errorView, R.drawable.no_network_instability_error,
					detail, tip, listener);
			break;
		case 3:
			detail = "没有连接网络";
			tip = "请连接之后，点击屏幕刷新";
			showErrorView(errorView, R.drawable.no_network_error, detail, tip,
					listener);
			break;
		case 4:
			detail = "无相关内容展示";
			tip = "";
			showErrorView(errorView, R.drawable.no_collect_error, detail, tip,
					listener);
			break;
		case 5:
			detail = "您尚未收藏内容";
			tip = "";
			showErrorView(errorView, R.drawable.no_collect_error, detail, tip,
					listener);
			break;
		case 6:
			detail = "无法查看更多相关信息";
			tip = "";
			showErrorView(errorView, R.drawable.no_collect_error, detail, tip,
					listener);
			break;
		default:
			break;
		}
	}

	/**
	 * view must be non-null and contain errorImageView and errorTextView; the detail text goes
	 * into errorTextView, not detailTextView.
	 */
	private void showSimpleErrorView(View view, int imageId, String detail,
			String hint, View.OnClickListener listener) {
		ImageView errorImageView = (ImageView) view
				.findViewById(R.id.errorImageView);
		Drawable d = getResources().getDrawable(imageId);
		errorImageView.setImageDrawable(d);
		TextView detailTextView = (TextView) view
				.findViewById(R.id.errorTextView);
		detailTextView.setText(detail);
		if (listener != null) {
			view.setOnClickListener(listener);
		}
	}

	// 使用自定义图片和文字的错误提示（hint 未使用）
	public void showErrorLayoutNew(View errorView, View.OnClickListener listener,
			int imageDrawable, String detail, String hint) {
		showSimpleErrorView(errorView, imageDrawable, detail, hint, listener);
	}

	/**
	 * Blanks the contact, id, name, token and permission entries, which checkLoginStatus then
	 * reads as logged out, runs NewsDbHelper.deleteType7News and posts a CloseEvent.
	 */
	public void clearUserCache(Context context) {
		PrefsUtils.putString2(context, "USER_PRIVATE_DATA",
				"PREF_CONTACT_TEL_KEY", "");
		PrefsUtils.putString2(context, "USER_PRIVATE_DATA",
				"PREF_CONTACT_NAME_KEY", "");
		PrefsUtils.putString2(context, "USER_PRIVATE_DATA", "USER_ID_KEY", "");
		PrefsUtils.putString2(context, "USER_PRIVATE_DATA", "USER_NAME_KEY", "");
		PrefsUtils.putString2(context, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY",
				"");
		PrefsUtils.putString2(context, "USER_PRIVATE_DATA",
				"USER_PERMISSION_KEY3", "");
		
		NewsDbHelper dbHelper = new NewsDbHelper(context);
		dbHelper.deleteType7News();

		String lastId = PrefsUtils.getString2(context, "USER_PRIVATE_DATA",
				"LAST_VIEWED_PAYMENT_ID", "");
		String deadLine = PrefsUtils.getString2(context, "USER_PRIVATE_DATA",
				"LAST_VIEWED_DEADLINE_DT", "");
		EventBus.getDefault().post(new CloseEvent());

	}

	/**
	 * context must be an Activity whose Application is InitApp, as it is cast to both. Without a
	 * network only a message is shown; otherwise a signed GET is queued with product_type "9" and
	 * device_type "0".
	 */
	public void checkUpdate(Context context, boolean showToastIfLatest) {
		boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
		if (!isNetworkAvailable) {
			LoadingHelper.show(context, "当前无网络连接，请稍后重试",
					R.drawable.no_network_error);
		} else {
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("product_type", 9 + "");
			parameters.put("device_type", 0 + "");
			InitApp application = (InitApp) getApplication();
			String url = InitApp.buildSignedUrl(
					"http://api.newsapp.example/nm/2/app/getversion?", parameters,
					true);
			PriorityRequest request = new PriorityRequest(Request.Method.GET, url,
					new UpdateResponseListener(this, context, showToastIfLatest),
					new UpdateErrorListener(this));
			InitApp app = (InitApp) ((Activity) context).getApplication();
			app.addDefaultRequest(request);
		}
	}

	void downloadApk(Context context, String apkUrl) {
		try {
			// Without mounted external storage the file has nowhere to go, so the user is told and
			// nothing starts.
			if (!"mounted".equals(Environment.getExternalStorageState())) {
				Toast.makeText(context, "存储卡暂时不可用，无法下载", Toast.LENGTH_LONG)
						.show();
				return;
			}
			PackageManager packageManager = context.getPackageManager();
			// If the system downloads provider is disabled by the app or the user, DownloadManager
			// cannot be used, so the link is opened with ACTION_VIEW instead.
			int downloadState = packageManager
					.getApplicationEnabledSetting("com.android.providers.downloads");
			if (downloadState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
					|| downloadState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(apkUrl));
				startActivity(intent);
				return;
			}
			DownloadManager downloadManager = (DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse(apkUrl));
			// The file is saved as <external storage>/scidownload/<apk name>.apk; the folder is
			// created first if absent.
			String destination = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/scidownload/";
			File dir = new File(destination);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			String destinationUrl = destination + AppUtils.getApkName(context)
					+ ".apk";
			request.setDestinationUri(Uri.fromFile(new File(destinationUrl)));
			request.setTitle("正在下载新版本星河快报客户端");
			request.setDescription("星河快报客户端升级，资讯更精彩");
			request.setMimeType("application/vnd.android.package-archive");
			// Notification visibility control exists from API 13; there the notification stays
			// after completion.
			if (Build.VERSION.SDK_INT >= 13) {
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			}
			long downloadId = downloadManager.enqueue(request);
			PrefsUtils.putLong2(context, "DOWNLOAD_TASK_PREF",
					"DOWNLOAD_TASK_ID_KEY", downloadId);
		} catch (Exception e) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(apkUrl));
			context.startActivity(intent);
		}
	}
	

	/**
	 * A missing key defaults to "" and counts as logged out.
	 */
	public boolean checkLoginStatus(Context ctx) {
		String userId = PrefsUtils.getString2(ctx, "USER_PRIVATE_DATA",
				"USER_ID_KEY", "");
		if (!userId.equals("")) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * The footer starts GONE and is both the load-more view and its UI handler, so the container's
	 * load-more callbacks update this same footer.
	 */
	public void integralUseDefaultHeader(LoadMoreListViewContainer mLoadMoreListViewContainer) {
        LoadMoreFooterView footerView = new LoadMoreFooterView(this);
        footerView.setVisibility(View.GONE);
        mLoadMoreListViewContainer.setLoadMoreView(footerView);
        mLoadMoreListViewContainer.setLoadMoreUIHandler(footerView);
    }
}
