package com.meltalia.integral.mymodule.app2.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a banner ViewPager (its first child) and lets its neighbouring pages show at the sides.
 */
public class PagerContainer extends FrameLayout {
    private ViewPager viewPager;

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = (ViewPager) getChildAt(0);
        viewPager.setClipChildren(false);
        viewPager.setOffscreenPageLimit(3);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
