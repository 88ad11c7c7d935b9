/*
 * Base screen for the pay flow that answers top-bar clicks, opens and closes screens with fixed
 * transition animations, and fills a shared error layout from an error code. A subclass passes its
 * own root view and retry listener to showErrorView, which picks an image and two text lines for
 * the code and hands them to fillErrorView. The back key and the top-bar left button both close
 * the screen with the same exit animation.
 */
package com.meltalia.news.payproject.agri;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvedex.ui.TopBar;

public class BaseActivity extends FragmentActivity implements
		TopBar.OnTopBarClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onTitleClick() {

	}

	@Override
	public void onLeftClick() {
		// The left top-bar button closes the screen with the exit animation.
		this.finishWithAnim();
	}

	@Override
	public void onRightClick() {
		// The right top-bar button opens HelpActivity through the animated start.
		startActivityWithAnim(new Intent(this, HelpActivity.class));
	}

	public void showErrorView(View rootView, View.OnClickListener listener, int errorType) {
		// Codes 0 to 5 each pick an image and a text pair, and any other code leaves the view
		// unchanged. Codes 4 and 5 share one image and differ only in the detail text.
		switch (errorType) {
		case 0:
			fillErrorView(rootView, ResourceIds.Drawables.no_server_error, "服务器开小差了，请稍后再试", "点击屏幕刷新", listener);
			break;
		case 1:
			fillErrorView(rootView, ResourceIds.Drawables.no_data_error, "抱歉，没有相关搜索结果", "", listener);
			break;
		case 2:
			fillErrorView(rootView, ResourceIds.Drawables.no_network_instability_error, "网络不给力，请稍后重试", "点击屏幕刷新", listener);
			break;
		case 3:
			fillErrorView(rootView, ResourceIds.Drawables.no_network_error, "没有连接网络", "请连接之后，点击屏幕刷新", listener);
			break;
		case 4:
			fillErrorView(rootView, ResourceIds.Drawables.no_collect_error, "无相关内容展示", "", listener);
			break;
		case 5:
			fillErrorView(rootView, ResourceIds.Drawables.no_collect_error, "您尚未收藏内容", "", listener);
			break;
		}
	}

	private void fillErrorView(View rootView, int drawable, String detail, String error, View.OnClickListener listener) {
		((ImageView)rootView.findViewById(ResourceIds.PayIds.errorImageView)).setImageDrawable(getResources().getDrawable(drawable));
		((TextView)rootView.findViewById(ResourceIds.PayIds.detailTextView)).setText(detail);
		((TextView)rootView.findViewById(ResourceIds.PayIds.errorTextView)).setText(error);
		// The error line is hidden only for the no-data image. Every other image makes it
		// visible again, so a later call on the same root shows it.
		if (drawable == ResourceIds.Drawables.no_data_error) {
			((TextView)rootView.findViewById(ResourceIds.PayIds.errorTextView)).setVisibility(View.INVISIBLE);
		} else {
			((TextView)rootView.findViewById(ResourceIds.PayIds.errorTextView)).setVisibility(View.VISIBLE);
		}
		// A null listener leaves any click listener set earlier on the root in place.
		if (listener != null) {
			rootView.setOnClickListener(listener);
		}
	}
	
	public void startActivityWithAnim(Intent intent) {
		this.startActivity(intent);
		// overridePendingTransition is called right after startActivity so it applies to this
		// transition.
		this.overridePendingTransition(ResourceIds.Anims.in_from_right, ResourceIds.Anims.stay_screen);
	}
	
	public void startActivityForResultWithAnim(Intent intent, int requestCode) {
		this.startActivityForResult(intent, requestCode);
		this.overridePendingTransition(ResourceIds.Anims.in_from_right, ResourceIds.Anims.stay_screen);
	}
	
	public void finishWithAnim() {
		this.finish();
		// The animation pair is set right after finish so it applies to this screen's exit.
		this.overridePendingTransition(ResourceIds.Anims.stay_screen, ResourceIds.Anims.out_to_right);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bl = false;
		// The back key repeats the steps of finishWithAnim and returns true, so the default back
		// handling does not run; every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			this.overridePendingTransition(ResourceIds.Anims.stay_screen, ResourceIds.Anims.out_to_right);
			bl = true;
		}else {
			bl = super.onKeyDown(keyCode, event);
		}
		return bl;
	}

}
