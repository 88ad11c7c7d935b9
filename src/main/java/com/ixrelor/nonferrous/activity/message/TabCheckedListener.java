/*
 * Reacts when the checked radio button in MessageActivity's navigation group changes. It colors
 * the checked button with the highlight color and the other two white, and shows the matching
 * pager page. It also updates the indicator views, clears that tab's badge and asks the tab's
 * fragment to refresh. MessageActivity.onClick decides whether a button gets checked; this
 * listener only applies the result.
 */
package com.ixrelor.nonferrous.activity.message;

import android.widget.RadioGroup;

import com.ixrelor.nonferrous.R;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener{

    final MessageActivity activity;

    TabCheckedListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.payMentsRadioButton:
                activity.payRadioButton.setTextColor(activity.getResources()
                        .getColor(R.color.collect_radiobtn_check_text));
                activity.deadlinesRadioButton.setTextColor(activity
                        .getResources().getColor(R.color.white));
                activity.announceRadioButton.setTextColor(activity
                        .getResources().getColor(R.color.white));
                // Page 0 holds the payments fragment, matching TAB_PAYMENTS. Passing false
                // switches without the scroll animation.
                activity.viewPager.setCurrentItem(0, false);
                activity.updateTabIndicators(0);
                // Passing null hides the payments badge.
                activity.setPayPoint(null);
                // The fragment reloads every time its tab becomes checked, not just the first
                // time.
                activity.paymentsFragment.refresh();
                break;
            case R.id.deadlinesRadioButton:
                activity.payRadioButton.setTextColor(activity.getResources()
                        .getColor(R.color.white));
                activity.deadlinesRadioButton
                        .setTextColor(activity.getResources().getColor(
                                R.color.collect_radiobtn_check_text));
                activity.announceRadioButton.setTextColor(activity.getResources()
                        .getColor(R.color.white));
                // Same steps for deadlines, at page 1.
                activity.viewPager.setCurrentItem(1, false);
                activity.updateTabIndicators(1);
                activity.setDeadlinesPoint(null);
                activity.deadlinesFragment.refresh();
                break;
            case R.id.announceMentsRadioButton:
                activity.payRadioButton.setTextColor(activity.getResources()
                        .getColor(R.color.white));
                activity.deadlinesRadioButton.setTextColor(activity.getResources()
                        .getColor(R.color.white));
                activity.announceRadioButton
                        .setTextColor(activity.getResources().getColor(
                                R.color.collect_radiobtn_check_text));
                // Same steps for announcements, at page 2. This is the tab onClick falls back to
                // when login is required.
                activity.viewPager.setCurrentItem(2, false);
                activity.updateTabIndicators(2);
                activity.setAnnouncePoint(null);
                activity.announceFragment.refresh();
                break;
            // Any other id changes nothing.
            default:
                break;
        }
    }
}
