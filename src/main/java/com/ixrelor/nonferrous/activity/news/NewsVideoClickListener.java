/*
 * Opens the podcast list in a web view screen on click, after setting the video status flag to
 * true and refreshing the red point.
 */
package com.ixrelor.nonferrous.activity.news;

import android.content.Intent;
import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.web.WebviewNewViewActivity;
import com.ixrelor.nonferrous.util.PrefsUtils;

class NewsVideoClickListener implements View.OnClickListener {

    final NewsActivity activity;

    NewsVideoClickListener(NewsActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // Stored before updateVideoRedPoint is called, so that call runs after the flag is true.
        PrefsUtils.putBoolean2(
                this.activity, "USER_PRIVATE_DATA", "NEWS_ACT_VIDEO_STATUS_KEY", true);
        this.activity.updateVideoRedPoint();

        Intent i = new Intent(this.activity, WebviewNewViewActivity.class);
        i.putExtra("title", "示例播客");
        // The product's class id is appended as the classid query value.
        i.putExtra("url",
                "http://mapi.news.example/agri/1/podcastList?classid="
                        + this.activity.product.getClassId());
        this.activity.startActivity(i);
        this.activity.overridePendingTransition(R.anim.in_from_right,
                R.anim.stay_screen);
    }

}
