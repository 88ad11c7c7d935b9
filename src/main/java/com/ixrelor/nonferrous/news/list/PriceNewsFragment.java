/*
 * Price-news subclass of NewsListFragment2 that packs the column id, site id, channel flag, date
 * and detail flag into its arguments. It takes its special mode from the host NewsActivity's
 * regionsShown flag.
 */
package com.ixrelor.nonferrous.news.list;

import android.os.Bundle;

import com.ixrelor.nonferrous.activity.news.NewsActivity;
import com.ixrelor.nonferrous.model.Column;
import com.ixrelor.nonferrous.model.SiteInfo;

public class PriceNewsFragment extends NewsListFragment2 {

    /**
     * Equivalent to newInstanceWithDetail with forbiddenDetail set to false.
     */
    public static PriceNewsFragment newInstance(boolean isAllChannel, Column column, SiteInfo siteInfo, String date, String type) {
        PriceNewsFragment fragment = new PriceNewsFragment();
        Bundle args = new Bundle();
        // column and siteInfo must be non-null, since their getters are called right away.
        args.putString("COLUMN_ID", column.getId());
        args.putString("SITE_ID", siteInfo.getSiteId());
        args.putBoolean("IS_ALL_CHANNEL", isAllChannel);
        args.putString("SELECTED_DATE", date);
        args.putBoolean("FORBIDDEN_DETAIL", false);
        fragment.setArguments(args);
        return fragment;
    }

    public static PriceNewsFragment newInstanceWithDetail(boolean isAllChannel, Column column, SiteInfo siteInfo, String date, String type, boolean forbiddenDetail) {
        PriceNewsFragment fragment = new PriceNewsFragment();
        Bundle args = new Bundle();
        args.putString("COLUMN_ID", column.getId());
        args.putString("SITE_ID", siteInfo.getSiteId());
        args.putBoolean("IS_ALL_CHANNEL", isAllChannel);
        args.putString("SELECTED_DATE", date);
        args.putBoolean("FORBIDDEN_DETAIL", forbiddenDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isSpecialMode() {
        // The host must be a NewsActivity; the mode follows that activity's regionsShown field at
        // each call rather than being fixed at creation.
        return ((NewsActivity)getActivity()).regionsShown;
    }
}
