package com.ixrelor.nonferrous.activity.news;

import com.a.a.t.a_2;
import com.a.a.y;
import com.ixrelor.nonferrous.R;

/**
 * A transport failure resets praise the same way a rejected reply does.
 */
class DetailPraiseErrorListener implements a_2 {
    final DetailActivity activity;

    DetailPraiseErrorListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y volleyError) {
        this.activity.goodState = "0";
        this.activity.goodIcon.setImageIcon(R.drawable.ic_nav_praise_normal);
        volleyError.printStackTrace();
    }
}
