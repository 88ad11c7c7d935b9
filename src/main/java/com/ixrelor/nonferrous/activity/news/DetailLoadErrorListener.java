package com.ixrelor.nonferrous.activity.news;

import com.a.a.t.a_2;
import com.a.a.y;

/**
 * Load failures are only logged; the screen stays as it is.
 */
class DetailLoadErrorListener implements a_2 {
    final DetailActivity activity;

    DetailLoadErrorListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y volleyError) {
        volleyError.printStackTrace();
    }
}
