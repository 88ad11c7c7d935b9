/*
 * Holds int constants, grouped by kind, that copy resource ids from the R class of this package;
 * each field is named as its R field, except status_bar_color. Code that reads ids through these
 * classes gets the same values as reading R directly.
 */
package com.meltalia.integral.mymodule.app2;

/**
 * Resource ids of the points module, taken from its R (the app's ids).
 */
public final class ResourceIds {
    /**
     * View ids, for findViewById.
     */
    public static final class IdRes {
        public static final int addressTv = R.id.addressTv;
        public static final int backImage = R.id.backImage;
        public static final int errorContainer = R.id.errorContainer;
        public static final int headSlideImagePager = R.id.headSlideImagePager;
        public static final int iv_windmill = R.id.iv_windmill;
        public static final int loadMoreListViewContainer = R.id.loadMoreListViewContainer;
        public static final int newsListView = R.id.newsListView;
        public static final int phoneTv = R.id.phoneTv;
        public static final int postcodeTv = R.id.postcodeTv;
        public static final int pullRefreshContainer = R.id.pullRefreshContainer;
        public static final int pull_to_refresh_listview = R.id.pull_to_refresh_listview;
        public static final int recipientTv = R.id.recipientTv;
        public static final int slideImagePagerRL = R.id.slideImagePagerRL;
        public static final int tv_head_time = R.id.tv_head_time;
        public static final int tv_head_title = R.id.tv_head_title;
    }

    /**
     * Layout ids, for setContentView or inflating.
     */
    public static final class LayoutRes {
        public static final int activity_exchange_record = R.layout.activity_exchange_record;
        public static final int fragment_inter_good = R.layout.fragment_inter_good;
        public static final int headview_integral = R.layout.headview_integral;
        public static final int windmill_header = R.layout.windmill_header;
    }

    /**
     * Despite the group name, it holds a colour id, the same one IntegralDetailActivity passes to
     * ScreenUtils.setStatusBarColor.
     */
    public static final class StringRes {
        /** The status bar colour of the points screens (a colour resource). */
        public static final int status_bar_color = R.color.score_title_text;
    }

    /**
     * Animation ids, used as a pair when a screen closes, as IntegralDetailActivity does with
     * stay_screen and out_to_right.
     */
    public static final class AnimRes {
        public static final int out_to_right = R.anim.out_to_right;
        public static final int stay_screen = R.anim.stay_screen;
    }
}
