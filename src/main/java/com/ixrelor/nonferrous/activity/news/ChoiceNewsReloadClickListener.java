/*
 * Reloads the choice news list on click, passing null instead of a last id, as a refresh does.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

class ChoiceNewsReloadClickListener implements View.OnClickListener {

    final ChoiceNewsListActivity activity;

    ChoiceNewsReloadClickListener(ChoiceNewsListActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadNewsList(null);
    }

}
