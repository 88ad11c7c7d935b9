/*
 * Opens a push news item in the detail screen, or sends the user to the login screen first when
 * the app reports no logged-in session.
 */
package com.ixrelor.nonferrous.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.activity.news.DetailActivity;

/**
 * 推送列表项点击事件
 *
 */
class PushNewsItemClickListener implements AdapterView.OnItemClickListener {
    
    final PushNewsListActivity activity;
    
    PushNewsItemClickListener(PushNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        
    	// Logged-out users only get the login screen; the item is not marked read.
    	if (!(((InitApp) activity.getApplication()).isLoggedIn())) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
		} else {
			// The item is marked read and handed to the adapter again before leaving, so the list
			// shows it as read on return.
			activity.newsItems.get(position).setReadStatus(1);//标记为已读
			activity.adapter.setItems(activity.newsItems);
			
			Intent intent = new Intent(activity, DetailActivity.class); 
			intent.putExtra("title",activity.newsItems.get(position).getTitle());
			intent.putExtra("pubTime",activity.newsItems.get(position).getPubTimeText());
			// newsKey is converted to a string; the detail extras also carry type "7" and
			// clickSource "2" as fixed strings.
			intent.putExtra("newsKey",activity.newsItems.get(position).getNewsKey()+"");
			intent.putExtra("type", "7");
			
			intent.putExtra("clickSource", "2");
			activity.startActivity(intent);
	        activity.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
		}
    }
}
