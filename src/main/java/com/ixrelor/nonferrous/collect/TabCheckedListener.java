/*
 * Reacts to a tab being checked in the favourites radio group. It colours the chosen tab with the
 * check colour and the other two white, and updates the radioBtn1 and radioBtn2 visibility through
 * CollectFragment2.callUpdateRadioButtons. It then moves the pager to that tab, but only for a
 * logged-in user, and records a StatService event for the tab. It also runs when
 * TabPageChangeListener checks a tab after a swipe, and the pager is then set to the page it
 * already shows.
 */
package com.ixrelor.nonferrous.collect;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.mobstat.StatService;
import com.ixrelor.nonferrous.MainActivity;
import com.ixrelor.nonferrous.R;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final CollectFragment2 owner;

    TabCheckedListener(CollectFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.infoRadioBtn:
                ((RadioButton) owner.rootView.findViewById(R.id.infoRadioBtn))
                        .setTextColor(owner.getResources().getColor(R.color.collect_radiobtn_check_text));
                ((RadioButton) owner.rootView.findViewById(R.id.priceRadioBtn))
                        .setTextColor(owner.getResources().getColor(R.color.white));
                ((RadioButton) owner.rootView.findViewById(R.id.newsRadioBtn))
                        .setTextColor(owner.getResources().getColor(R.color.white));

                // The visibility update runs even when nobody is logged in; only the pager move
                // below needs a login.
                CollectFragment2.callUpdateRadioButtons(owner, owner.TAB_INFO);
                if (((MainActivity) owner.getActivity()).checkLoginStatus(owner.getActivity())) {
                    owner.viewPager.setCurrentItem(owner.TAB_INFO);
                }
                // An event is recorded for every check, including those caused by swipes and by
                // the initial check in bindViews.
                StatService.onEvent(owner.getActivity(), "collection_info", "我的收藏-点击资讯收藏");
                break;
            case R.id.priceRadioBtn:
                ((RadioButton) owner.rootView.findViewById(R.id.infoRadioBtn))
                        .setTextColor(owner.getResources().getColor(R.color.white));
                ((RadioButton) owner.rootView.findViewById(R.id.priceRadioBtn))
                        .setTextColor(owner.getResources().getColor(R.color.collect_radiobtn_check_text));
                ((RadioButton) owner.rootView.findViewById(R.id.newsRadioBtn))
                        .setTextColor(owner.getResources().getColor(R.color.white));

                CollectFragment2.callUpdateRadioButtons(owner, owner.TAB_PRICE);
                if (((MainActivity) owner.getActivity()).checkLoginStatus(owner.getActivity())) {
                    // TAB_PRICE is a static constant read through the instance; its value is 1.
                    owner.viewPager.setCurrentItem(owner.TAB_PRICE);
                }
                StatService.onEvent(owner.getActivity(), "collection_price", "我的收藏-点击价格库收藏");
                break;
            case R.id.newsRadioBtn:
                ((RadioButton) owner.rootView.findViewById(R.id.infoRadioBtn))
                        .setTextColor(owner.getResources().getColor(R.color.white));
                ((RadioButton) owner.rootView.findViewById(R.id.priceRadioBtn))
                        .setTextColor(owner.getResources().getColor(R.color.white));
                ((RadioButton) owner.rootView.findViewById(R.id.newsRadioBtn))
                        .setTextColor(owner.getResources().getColor(R.color.collect_radiobtn_check_text));

                CollectFragment2.callUpdateRadioButtons(owner, owner.TAB_NEWS);
                if (((MainActivity) owner.getActivity()).checkLoginStatus(owner.getActivity())) {
                    // TAB_NEWS is 2, the last of the three pager positions.
                    owner.viewPager.setCurrentItem(owner.TAB_NEWS);
                }
                StatService.onEvent(owner.getActivity(), "collection_sms", "我的收藏-点击短讯收藏");
                break;
        }
    }
}
