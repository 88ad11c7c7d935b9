package com.ixrelor.nonferrous.activity.web;

import android.view.View;

/**
 * 返回事件监听
 */

class MetalExploreBackClickListener implements View.OnClickListener {
    private final MetalExploreActivity activity;

    MetalExploreBackClickListener(MetalExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.flag.equals("homeprice") ||
                activity.flag.equals("pricedetail") ||
                activity.flag.equals("steel") ||
                activity.flag.equals("metal") ||
                activity.flag.equals("tjj") ||
                activity.flag.equals("price_news")) {
            activity.finish();
        } else {
            //first check the page whether is a stock info page
            //if so , just do the finish method
            if ("股市信息".equals(activity.title)) {
                activity.finish();
            } else {
                //If there is history ,back page
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                } else activity.finish();
            }
        }
    }
}
