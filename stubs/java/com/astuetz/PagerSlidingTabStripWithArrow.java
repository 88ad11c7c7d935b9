// Stand-in for PagerSlidingTabStripWithArrow, the outside library class (astuetz's PagerSlidingTabStrip, in a variant
// with arrows) that the news screens name: a tab row bound to a ViewPager, with only the members the app calls.
package com.astuetz;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A horizontally scrolling row of radio-button tabs, one per page of a ViewPager. Child 0 is the
 * RadioGroup holding the tabs; the checked tab follows the pager, a tap selects its page. Scroll
 * changes go to a {@link OnTabStripScrollListener} (the hosts show left/right arrows with it), tab taps to a
 * {@link OnTabClickListener}, and page changes to the listener set with setOnPageChangeListener.
 */
public class PagerSlidingTabStripWithArrow extends HorizontalScrollView {

    /** Told about every scroll of the strip. */
    public interface OnTabStripScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /** Told about every tap on a tab, before its page is selected. */
    public interface OnTabClickListener {
        void onTabClick(View tab, int position);
    }

    private final RadioGroup tabsContainer;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private OnTabStripScrollListener scrollListener;
    private OnTabClickListener delegateClickListener;
    private ColorStateList tabTextColor;
    private int tabTextSize;
    private int tabBackgroundResId;
    private final int tabPadding;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    };

    public PagerSlidingTabStripWithArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        tabsContainer = new RadioGroup(context);
        tabsContainer.setOrientation(RadioGroup.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Binds the strip to the pager and builds one tab per page title. */
    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setScrollListener(OnTabStripScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setDelegateClickListener(OnTabClickListener listener) {
        this.delegateClickListener = listener;
    }

    public void setTabTextColorStateList(ColorStateList colors) {
        this.tabTextColor = colors;
        updateTabStyles();
    }

    /** @param px text size in pixels */
    public void setTextSize(int px) {
        this.tabTextSize = px;
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
        updateTabStyles();
    }

    /** Shows the drawable at the right of the tab's title (its bounds are set by the caller). */
    public void setTabRightDrawable(int position, Drawable drawable) {
        if (position >= 0 && position < tabsContainer.getChildCount()) {
            ((RadioButton) tabsContainer.getChildAt(position)).setCompoundDrawables(null, null, drawable, null);
        }
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        updateTabStyles();
        selectTab(pager.getCurrentItem());
    }

    private void addTab(final int position, CharSequence title) {
        RadioButton tab = new RadioButton(getContext());
        tab.setId(View.generateViewId());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setButtonDrawable(null);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegateClickListener != null) {
                    delegateClickListener.onTabClick(v, position);
                }
                pager.setCurrentItem(position);
                selectTab(position);
            }
        });
        tabsContainer.addView(tab, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.MATCH_PARENT));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            if (tabTextColor != null) {
                tab.setTextColor(tabTextColor);
            }
            if (tabBackgroundResId != 0) {
                tab.setBackgroundResource(tabBackgroundResId);
            }
        }
    }

    private void selectTab(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        final View tab = tabsContainer.getChildAt(position);
        ((RadioButton) tab).setChecked(true);
        post(new Runnable() {
            @Override
            public void run() {
                // Keeps the selected tab in view.
                if (tab.getLeft() < getScrollX()) {
                    smoothScrollTo(tab.getLeft(), 0);
                } else if (tab.getRight() > getScrollX() + getWidth()) {
                    smoothScrollTo(tab.getRight() - getWidth(), 0);
                }
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
