/*
 * Pages the choice news list by requesting the items that follow the last one already loaded.
 */
package com.ixrelor.nonferrous.activity.news;

import com.ixrelor.nonferrous.model.NewsItem;

class ChoiceNewsLoadMoreListener implements in.srain.cube.views.loadmore.LoadMoreHandler {

    final ChoiceNewsListActivity activity;

    ChoiceNewsLoadMoreListener(ChoiceNewsListActivity a) {
        this.activity = a;
    }

    @Override
    public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer loadMoreContainer) {
        // An empty list has no last id, so no request is made.
        if (this.activity.newsList.size() != 0) {
            // Concatenating "" turns the last id into a string, e.g. 42 becomes "42".
            this.activity.loadNewsList(((NewsItem) this.activity.newsList
                    .get(this.activity.newsList.size() - 1))
                    .getId()
                    + "");
        }
    }

}
