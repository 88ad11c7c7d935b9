/*
 * Keeps the three-tab collection screen in step with its radio group. Checking a tab recolours all
 * three buttons, moves the view pager to the matching page and records an analytics event. Tabs
 * map in order: info to 0, price to 1 and news to 2. The same index goes to both setCurrentItem
 * and the activity's updateRadioButtons.
 */
package com.ixrelor.nonferrous.activity.account;

import android.widget.RadioGroup;

import com.baidu.mobstat.StatService;
import com.ixrelor.nonferrous.R;

class CollectTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final AccountCollectActivity activity;

    CollectTabCheckListener(AccountCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case gives the checked button the highlight colour and the other two white, so
        // exactly one label stands out whichever tab was selected before.
        switch (checkedId) {
        case R.id.infoRadioButton:
            activity.infoRadio.setTextColor(activity.getResources().getColor(
                    R.color.collect_radiobtn_check_text));
            activity.priceRadio.setTextColor(activity.getResources().getColor(
                    R.color.white));
            activity.newsRadio.setTextColor(activity.getResources().getColor(
                    R.color.white));
            // The page index and the updateRadioButtons argument must stay equal; reordering the
            // tabs means changing both.
            activity.viewPager.setCurrentItem(0);
            activity.updateRadioButtons(0);
            // StatService.onEvent sends an event id and label to Baidu Mobstat; each tab has its
            // own id, so taps are counted per tab.
            StatService.onEvent(activity, "collection_info", "我的收藏-点击资讯收藏");
            break;
        case R.id.priceRadioButton:
            activity.infoRadio.setTextColor(activity.getResources().getColor(
                    R.color.white));
            activity.priceRadio.setTextColor(activity.getResources().getColor(
                    R.color.collect_radiobtn_check_text));
            activity.newsRadio.setTextColor(activity.getResources().getColor(
                    R.color.white));
            activity.viewPager.setCurrentItem(1);
            activity.updateRadioButtons(1);
            StatService.onEvent(activity, "collection_price", "我的收藏-点击价格库收藏");
            break;
        case R.id.newsRadioButton:
            activity.infoRadio.setTextColor(activity.getResources().getColor(
                    R.color.white));
            activity.priceRadio.setTextColor(activity.getResources().getColor(
                    R.color.white));
            activity.newsRadio.setTextColor(activity.getResources().getColor(
                    R.color.collect_radiobtn_check_text));
            activity.viewPager.setCurrentItem(2);
            activity.updateRadioButtons(2);
            StatService.onEvent(activity, "collection_sms", "我的收藏-点击短讯收藏");
            break;
        // Ids outside the three tabs are ignored, leaving the colours and the page unchanged.
        default:
            break;
        }
    }
}
