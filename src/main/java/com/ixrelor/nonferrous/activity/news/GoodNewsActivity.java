/*
 * Hosts a two-tab news screen with one NewsListFragment per entry in titles, paged by a ViewPager
 * and labelled by a TabLayout. onCreate first wires the title bar's back button. initData must run
 * before initViews, because initViews hands the already-built pagerAdapter to the pager.
 */
package com.ixrelor.nonferrous.activity.news;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.news.list.NewsListFragment;
import com.ixrelor.nonferrous.view.CustomTitleBar;

public class GoodNewsActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    String[] titles = {"钢铁", "有色",};

    /**
     * Sized from titles so that each tab title has a fragment slot at the same index.
     */
    NewsListFragment[] categories = new NewsListFragment[titles.length];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodnews_list_activity);
        CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
        titleBar.setLeftImageOnClickListener(new GoodNewsCloseListener(this));
        initData();
        initViews();
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected String getPageTitle() {
        return "精选资讯";
    }

    private void initData() {
        for (int i = 0; i < titles.length; i++) {
            categories[i] = NewsListFragment.newInstance(titles[i]);
        }
        pagerAdapter = new GoodNewsPagerAdapter(GoodNewsActivity.this, getSupportFragmentManager());
    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.id_tablayout);
        viewPager = (ViewPager) findViewById(R.id.id_viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Runs after the adapter is set, so the tab layout can build its tabs from the pager's
        // pages.
        tabLayout.setupWithViewPager(viewPager);

    }
}
