/*
 * Runs a three-tab message box with payments, deadlines and announcements. Each tab is a list
 * fragment held by a FragmentPagerAdapter in that index order, which matches the TAB_ constants
 * and the pages TabCheckedListener selects. A tab opens when its radio button gets checked;
 * TabCheckedListener then moves the pager, hides that tab's badge and refreshes its fragment. The
 * payments and deadlines tabs need a stored user id. Without one, onClick falls back to
 * announcements, opens LoginActivity and remembers the wanted tab in currentTab. A later
 * LoginResultEvent posts a switch event that runs onClick again for that tab. The activity stays
 * registered on EventBus from onCreate to onDestroy.
 */
package com.ixrelor.nonferrous.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.event.LoginResultEvent;
import com.ixrelor.nonferrous.event.SwitchToDeadlinesEvent;
import com.ixrelor.nonferrous.event.SwitchToPaymentsEvent;
import com.ixrelor.nonferrous.message.DeadlineListFragment;
import com.ixrelor.nonferrous.message.MessageListFragment;
import com.ixrelor.nonferrous.message.MessageListFragment2;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.view.CustomTitleBar;
import com.ixrelor.nonferrous.view.StatisticsViewPager;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * These are package-private so TabCheckedListener can recolor the buttons and reach the pager
     * and fragments.
     */
    RadioButton payRadioButton = null;
    RadioButton deadlinesRadioButton = null;
    RadioButton announceRadioButton = null;
    StatisticsViewPager viewPager = null;
    private MessageFragmentAdapter pagerAdapter = null;
    private TextView payPointView = null;
    private TextView deadlinesPointView = null;
    private TextView announcePointView = null;
    MessageListFragment announceFragment = null;
    DeadlineListFragment deadlinesFragment = null;
    MessageListFragment2 paymentsFragment = null;
    /**
     * Stays true until the first window focus, when the tab chosen by the intent is opened once.
     */
    private boolean firstShow = true;
    /**
     * Holds the tab to reopen after login. It is set to payments or deadlines only when login is
     * required, and back to announcements whenever that tab is clicked.
     */
    private int currentTab = TAB_ANNOUNCEMENTS;
    /**
     * These are page indexes in the adapter and must match the order in which initViews adds the
     * fragments.
     */
    public static final int TAB_PAYMENTS = 0;
    public static final int TAB_DEADLINES = 1;
    public static final int TAB_ANNOUNCEMENTS = 2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initViews();
        // EventBus delivers events to the onEvent methods below only while this activity is
        // registered. A failure to register is swallowed here, so those events would not arrive.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity goes away so the default bus no longer holds a reference
        // to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViews() {
        payRadioButton = (RadioButton) findViewById(R.id.payMentsRadioButton);
        deadlinesRadioButton = (RadioButton) findViewById(R.id.deadlinesRadioButton);
        announceRadioButton = (RadioButton) findViewById(R.id.announceMentsRadioButton);
        payPointView = (TextView) findViewById(R.id.payMentsPonit);
        deadlinesPointView = (TextView) findViewById(R.id.deadlinesPonit);
        announcePointView = (TextView) findViewById(R.id.announceMentsPoint);
        viewPager = (StatisticsViewPager) findViewById(R.id.currentViewPager);
        // With three pages, a limit of 2 keeps every page alive whichever one is showing.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new MessageFragmentAdapter(getSupportFragmentManager());
        // Fragments are added in TAB_ order: payments at 0, deadlines at 1, announcements at 2.
        paymentsFragment = new MessageListFragment2();
        pagerAdapter.addFragment(paymentsFragment);
        deadlinesFragment = new DeadlineListFragment();
        pagerAdapter.addFragment(deadlinesFragment);
        announceFragment = new MessageListFragment();
        pagerAdapter.addFragment(announceFragment);
        viewPager.setAdapter(pagerAdapter);
        // Clicks go through onClick for the login check; the RadioGroup listener then reacts to
        // whatever button ends up checked.
        payRadioButton.setOnClickListener(this);
        deadlinesRadioButton.setOnClickListener(this);
        announceRadioButton.setOnClickListener(this);
        ((CustomTitleBar) findViewById(R.id.titleBar))
                .setLeftImageOnClickListener(new CloseClickListener(this));
        ((RadioGroup) findViewById(R.id.navRadioGroup))
                .setOnCheckedChangeListener(new TabCheckedListener(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on the first focus gain only. Intent type 1 selects deadlines, and any value other
        // than 1 or 2, including the default 0, selects announcements, as does a missing intent.
        if (hasFocus && firstShow) {
            if (getIntent() != null) {
                switch (getIntent().getIntExtra("type", 0)) {
                    case TAB_DEADLINES:
                        onClick(deadlinesRadioButton);
                        break;
                    case 2: // intent type 2 opens the payments tab
                        onClick(payRadioButton);
                        break;
                    default:
                        onClick(announceRadioButton);
                        break;
                }
            } else {
                onClick(announceRadioButton);
            }
            // Cleared after the first pass so later focus changes, such as returning from
            // LoginActivity, keep the current tab.
            firstShow = false;
        }
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected String getPageTitle() {
        return "消息盒子";
    }

    /**
     * A null or "0" count (compared ignoring case) hides the badge; any other text, such as "5",
     * is shown as is. TabCheckedListener passes null to clear the badge of the tab it opens.
     */
    public void setPayPoint(String point) {
        if (point == null || "0".equalsIgnoreCase(point)) {
            payPointView.setVisibility(View.GONE);
        } else {
            payPointView.setVisibility(View.VISIBLE);
            payPointView.setText(point);
        }
    }

    /**
     * Same rule as setPayPoint, applied to the deadlines badge.
     */
    public void setDeadlinesPoint(String point) {
        if (point == null || "0".equalsIgnoreCase(point)) {
            deadlinesPointView.setVisibility(View.GONE);
        } else {
            deadlinesPointView.setVisibility(View.VISIBLE);
            deadlinesPointView.setText(point);
        }
    }

    /**
     * Same rule as setPayPoint, applied to the announcements badge.
     */
    public void setAnnouncePoint(String point) {
        if (point == null || "0".equalsIgnoreCase(point)) {
            announcePointView.setVisibility(View.GONE);
        } else {
            announcePointView.setVisibility(View.VISIBLE);
            announcePointView.setText(point);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Returns fragments from the list by index. getItemPosition keeps the default result, so
     * existing pages are not recreated when the data set changes.
     */
    public class MessageFragmentAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();

        public MessageFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        public void clearFragments() {
            fragments.clear();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

    }

    @Override
    public void onClick(View v) {
        // A radio button is already checked by the time a tap reaches this method, because
        // compound buttons toggle before calling the click listener.
        switch (v.getId()) {
            case R.id.payMentsRadioButton:
                // No stored user id means the user is not logged in. Announcements is selected and
                // the login screen opens. currentTab is set after the nested onClick, which has
                // just set it to announcements.
                if ("".equals(PrefsUtils.getString2(MessageActivity.this,
                        "USER_PRIVATE_DATA", "USER_ID_KEY", ""))) {
                    onClick(announceRadioButton);
                    startActivity(new Intent(MessageActivity.this, LoginActivity.class));
                    overridePendingTransition(R.anim.stay_screen,
                            R.anim.out_to_right);
                    currentTab = TAB_PAYMENTS;
                } else {
                    // With a user id, checking the button triggers TabCheckedListener, which shows
                    // page 0 and refreshes the payments list.
                    payRadioButton.setChecked(true);
                }
                break;
            case R.id.deadlinesRadioButton:

                // Same login gate as payments, but it remembers TAB_DEADLINES for after login.
                if ("".equals(PrefsUtils.getString2(MessageActivity.this,
                        "USER_PRIVATE_DATA", "USER_ID_KEY", ""))) {
                    onClick(announceRadioButton);
                    startActivity(new Intent(MessageActivity.this, LoginActivity.class));
                    overridePendingTransition(R.anim.stay_screen,
                            R.anim.out_to_right);
                    currentTab = TAB_DEADLINES;
                } else {
                    deadlinesRadioButton.setChecked(true);
                }
                break;
            case R.id.announceMentsRadioButton:
                // Announcements need no login and always become the remembered tab.
                announceRadioButton.setChecked(true);
                currentTab = TAB_ANNOUNCEMENTS;
                break;
            default:
                break;
        }
    }

    /**
     * Posted from the LoginResultEvent handler; going through onClick means the login check runs
     * again.
     */
    public void onEvent(SwitchToDeadlinesEvent event) {
        onClick(deadlinesRadioButton);
    }
    
    public void onEvent(SwitchToPaymentsEvent event) {
        onClick(payRadioButton);
    }

    /**
     * Reopens the tab that led to login by posting the matching switch event, which this activity
     * receives itself. For announcements nothing is posted.
     */
    public void onEvent(LoginResultEvent event) {
        switch (currentTab) {
            case TAB_PAYMENTS:
                EventBus.getDefault().post(new SwitchToPaymentsEvent());
                break;
            case TAB_DEADLINES:
                EventBus.getDefault().post(new SwitchToDeadlinesEvent());
                break;
            default:
                break;
        }
    }

    /**
     * Sets the visibility of the radioBtn1 and radioBtn2 views by page index: 0 shows only
     * radioBtn2, 1 hides both, 2 shows only radioBtn1. Any other index changes nothing.
     */
    void updateTabIndicators(int index) {
        switch (index) {
            case 0: {
                findViewById(R.id.radioBtn1).setVisibility(View.GONE);
                findViewById(R.id.radioBtn2).setVisibility(View.VISIBLE);
            }
            break;
            case 1: {
                findViewById(R.id.radioBtn1).setVisibility(View.GONE);
                findViewById(R.id.radioBtn2).setVisibility(View.GONE);
            }
            break;
            case 2: {
                findViewById(R.id.radioBtn1).setVisibility(View.VISIBLE);
                findViewById(R.id.radioBtn2).setVisibility(View.GONE);
            }
            break;
            default:

                break;

        }
    }
}
