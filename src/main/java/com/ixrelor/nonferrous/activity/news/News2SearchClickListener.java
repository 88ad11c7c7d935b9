/*
 * Opens the search and order screen on click.
 */
package com.ixrelor.nonferrous.activity.news;

import android.content.Intent;
import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.search.SearchAndOrderActivity;

class News2SearchClickListener implements View.OnClickListener {

    final News2Activity activity;

    News2SearchClickListener(News2Activity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity,
                SearchAndOrderActivity.class);

        this.activity.startActivity(intent);
        // The new screen slides in from the right while this one stays, the reverse of the back
        // listeners' exit pair.
        this.activity.overridePendingTransition(R.anim.in_from_right,
                R.anim.stay_screen);
    }

}
