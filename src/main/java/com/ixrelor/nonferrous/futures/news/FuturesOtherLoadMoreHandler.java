package com.ixrelor.nonferrous.futures.news;

import com.ixrelor.nonferrous.model.NewsItem;

import in.srain.cube.views.loadmore.a_2;
import in.srain.cube.views.loadmore.g;

class FuturesOtherLoadMoreHandler implements g {

    final FuturesOtherFragment fragment;

    FuturesOtherLoadMoreHandler(FuturesOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(a_2 frame) {
        NewsItem item = (NewsItem) fragment.adapter.getItem(fragment.adapter.getCount() - 1);
        String newsKey = item.getNewsKey() + "";
        fragment.loadNews(newsKey);
    }
}
