/*
 * Hosts the favourites screen. Three CollectFragment pages sit in a swipeable pager, with a
 * radio-button tab strip that TabCheckedListener and TabPageChangeListener keep in step with it,
 * and a placeholder replaces the pager while nobody is logged in. Setup runs in a fixed order:
 * onCreateView inflates rootView, then onActivityCreated binds the views, builds the pages and
 * picks the logged-in or logged-out layout. The edit label drives a select-and-delete mode whose
 * state lives in the label text and selectedCount, and that mode is forwarded to the visible page.
 * Login and logout arrive as EventBus events, registered in onCreate and unregistered in
 * onDestroy.
 */
package com.ixrelor.nonferrous.collect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.MainActivity;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.event.CloseEvent;
import com.ixrelor.nonferrous.event.CollectChangedEvent;
import com.ixrelor.nonferrous.event.LoginEvent;
import com.ixrelor.nonferrous.view.CollectViewPager;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment2 extends android.support.v4.app.Fragment implements
        View.OnClickListener {

    /**
     * Pager indexes shared with the tab listeners; they also choose which of radioBtn1 and
     * radioBtn2 updateRadioButtons shows.
     */
    public static final int TAB_INFO = 0;
    public static final int TAB_PRICE = 1;
    public static final int TAB_NEWS = 2;
    /**
     * The listener classes in this package read these public and package-level view and adapter
     * fields directly, so the fields are only valid after onCreateView and onActivityCreated have
     * run.
     */
    public CollectViewPager viewPager = null;
    View rootView = null;
    private TextView editText = null;
    private boolean editMode = false;
    private int tabIndex = TAB_INFO;

    CollectPagerAdapter adapter = null;
    private CollectFragment infoFragment = null;
    private CollectFragment priceFragment = null;
    private CollectFragment newsFragment = null;

    private TextView titleText = null;

    // lets the tab listener reach the private updateRadioButtons
    static void callUpdateRadioButtons(CollectFragment2 fragment, int index) {
        fragment.updateRadioButtons(index);
    }

    public static CollectFragment2 newInstance(String param1, String param2) {
        CollectFragment2 fragment = new CollectFragment2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public CollectFragment2() {
    }

    /**
     * Shows radioBtn1 only for TAB_NEWS and radioBtn2 only for TAB_INFO. TAB_PRICE hides both, and
     * any other index changes nothing.
     */
    private void updateRadioButtons(int index) {
        switch (index) {
            case TAB_INFO:
                rootView.findViewById(R.id.radioBtn1).setVisibility(View.GONE);
                rootView.findViewById(R.id.radioBtn2).setVisibility(View.VISIBLE);
                break;
            case TAB_PRICE:
                rootView.findViewById(R.id.radioBtn1).setVisibility(View.GONE);
                rootView.findViewById(R.id.radioBtn2).setVisibility(View.GONE);
                break;
            case TAB_NEWS:
                rootView.findViewById(R.id.radioBtn1).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.radioBtn2).setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_collect, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before the adapter is set, because it looks up viewPager in rootView, which
        // onCreateView has already inflated by this point in the lifecycle.
        bindViews();

        // Each page is created with this fragment and its own tab index.
        infoFragment = CollectFragment.newInstance(this, false, TAB_INFO);
        newsFragment = CollectFragment.newInstance(this, true, TAB_NEWS);
        priceFragment = CollectFragment.newInstance(this, false, TAB_PRICE);


        // The pages are added through the activity's fragment manager, not a child manager of this
        // fragment.
        adapter = new CollectPagerAdapter(getActivity()
                .getSupportFragmentManager());
        adapter.addFragment(infoFragment);
        adapter.addFragment(newsFragment);
        adapter.addFragment(priceFragment);
        viewPager.setAdapter(adapter);

        // The first layout follows the login state at creation time; later changes arrive through
        // the onEvent methods.
        if (((MainActivity) getActivity()).checkLoginStatus(getActivity())) {
            showLoggedIn();
        } else {
            showLoggedOut();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An exception from register is swallowed, so the fragment keeps running without event
        // delivery instead of crashing.
        try {
            de.greenrobot.event.EventBus.getDefault().register(this);
        } catch (Exception ex) {
        }
    }

    private void bindViews() {
        viewPager = (CollectViewPager) rootView.findViewById(R.id.currentViewPager);

        editText = (TextView) rootView.findViewById(R.id.editTextView);

        titleText = (TextView) rootView.findViewById(R.id.titleTextView);

        editText.setOnClickListener(this);
        rootView.findViewById(R.id.cancelTextView).setOnClickListener(this);
        rootView.findViewById(R.id.loginTextView).setOnClickListener(new LoginClickListener(this));
        // There are three pages, and a limit of two on each side covers every page, so switching
        // tabs never destroys one.
        viewPager.setOffscreenPageLimit(2);
        RadioGroup radioGroup = (RadioGroup) rootView
                .findViewById(R.id.currentRadioGroup);
        radioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

        // The page listener checks the matching tab after a swipe. Checking infoRadioBtn next
        // fires TabCheckedListener once, which styles the info tab and applies
        // updateRadioButtons(TAB_INFO).
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        ((RadioButton) rootView.findViewById(R.id.infoRadioBtn)).setChecked(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editTextView:
                // Editing needs a logged-in user and a non-empty current page; otherwise the tap
                // is ignored.
                if (!((MainActivity) getActivity()).checkLoginStatus(getActivity())) {
                    return;
                }
                //防止空列表的情况
                if (!((CollectFragment) adapter.getItem(viewPager.getCurrentItem())).hasItems()) {
                    return;
                }
                //进入编辑模式
                if (editText.getText().toString().trim().equals("编辑")) {
                    setEditMode(true);

                    //删除
                } else {
                    // A delete tap with nothing selected does nothing. Otherwise the confirmation
                    // goes to DeleteConfirmListener, which acts on the current page.
                    if (selectedCount != 0) {
                        InitApp.showConfirmDialog(getActivity(), "确定删除选中的信息", "确定", "取消",
                                new DeleteConfirmListener(this));
                    }
                }
                break;
            case R.id.cancelTextView:

                // Resetting the count before leaving edit mode stops a later delete tap from
                // acting on a stale count, because setEditMode(true) resets only the label.
                selectedCount = 0;
                setEditMode(false);
                break;
            default:
                break;
        }

    }

    /**
     * Number of items selected on the current page; only a non-zero value lets a delete tap open
     * the confirm dialog.
     */
    private int selectedCount = 0;

    /**
     * Updates the count and the label together; for example, 3 selected shows 删除(3).
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
        editText.setText("删除(" + this.selectedCount + ")");
    }

    /**
     * Entering edit mode titles the screen with the current page's name, shows the cancel label,
     * locks swiping and hides the tab strip so the user stays on the page being edited. Leaving
     * restores the default title, hides cancel, unlocks swiping and shows the tabs.
     */
    public void setEditMode(boolean isEdit) {
        if (isEdit) {
            editText.setText("删除(0)");
            rootView.findViewById(R.id.titleTextView).setVisibility(View.VISIBLE);
            String title = ((CollectFragment) adapter.getItem(viewPager
                    .getCurrentItem())).getTitle();
            titleText.setText("编辑" + title);
            rootView.findViewById(R.id.cancelTextView).setVisibility(View.VISIBLE);
            viewPager.setScrollble(false);
            ((RadioGroup) rootView.findViewById(R.id.currentRadioGroup)).setVisibility(View.GONE);
        } else {
            editText.setText("编辑");
            titleText.setText("云收藏");
            rootView.findViewById(R.id.cancelTextView).setVisibility(View.GONE);
            viewPager.setScrollble(true);
            ((RadioGroup) rootView.findViewById(R.id.currentRadioGroup)).setVisibility(View.VISIBLE);

        }
        // The mode goes only to the page now visible; the other pages are not told.
        if (adapter.getItem(viewPager.getCurrentItem()) instanceof CollectFragment) {
            ((CollectFragment) adapter.getItem(viewPager.getCurrentItem())).setEditMode(isEdit);
        }
    }

    /**
     * Positions follow the order in which pages are added to the list.
     */
    public class CollectPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<Fragment>();

        // pages are recreated on every data change
        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE.
            return -2;
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        public void clearFragments() {
            fragments.clear();

        }

        public CollectPagerAdapter(
                android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the pager's layout space while it is hidden. The tabs stay
     * on screen but cannot be clicked.
     */
    public void showLoggedOut() {
        rootView.findViewById(R.id.includeUnLogin).setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.INVISIBLE);


        ((RadioButton) rootView.findViewById(R.id.infoRadioBtn)).setClickable(false);
        ((RadioButton) rootView.findViewById(R.id.newsRadioBtn)).setClickable(false);
        ((RadioButton) rootView.findViewById(R.id.priceRadioBtn)).setClickable(false);

    }


    public void showLoggedIn() {
        rootView.findViewById(R.id.includeUnLogin).setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);

        ((RadioButton) rootView.findViewById(R.id.infoRadioBtn)).setClickable(true);
        ((RadioButton) rootView.findViewById(R.id.newsRadioBtn)).setClickable(true);
        ((RadioButton) rootView.findViewById(R.id.priceRadioBtn)).setClickable(true);
        // Posted after the layout switch, so subscribers react once the pager is already visible.
        de.greenrobot.event.EventBus.getDefault().post(new CollectChangedEvent());


    }

    /**
     * EventBus calls this for a LoginEvent, matching it by the onEvent name and the parameter
     * type.
     */
    public void onEvent(LoginEvent event) {
        showLoggedIn();
    }

    /**
     * The selection is cleared and edit mode left before the placeholder is shown, so a logged-out
     * screen never stays in edit mode.
     */
    public void onEvent(CloseEvent event) {

        selectedCount = 0;
        setEditMode(false);
        showLoggedOut();

    }

    @Override
    public void onDestroy() {
        // Balances the registration in onCreate so the bus stops holding this fragment.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
